/*
 * Holds one page of promoted users: the server's total and the tuiguangRenyuanBean rows.
 */
package com.elvora.yiru.project.model.data;

import java.util.List;

/**
 * One page of users the current user has promoted.
 */
public class TuiguangData {

    int total;
    List<tuiguangRenyuanBean> list;

    public int getTotal() {
        return total;
    }

    public List<tuiguangRenyuanBean> getList() {
        return list;
    }
}
