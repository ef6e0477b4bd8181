/*
 * Holds one page of promotion income records with the server's total. Rows compare by id, so a row
 * repeated across pages can be found with equals.
 */
package com.elvora.yiru.project.model.data;

import java.util.List;

/**
 * One page of promotion income records.
 */
public class RulData {

    int total;
    List<RulingJlBean> list;

    public int getTotal() {
        return total;
    }

    public List<RulingJlBean> getList() {
        return list;
    }
}
