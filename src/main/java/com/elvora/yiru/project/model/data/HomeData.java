/*
 * Holds a page of ListBean posts with the server's total. That total is the server-wide count, not
 * the size of list.
 */
package com.elvora.yiru.project.model.data;

import java.util.List;

/**
 * One page of posts: the rows and the total count on the server.
 */
public class HomeData {

    int total;
    List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }
}
