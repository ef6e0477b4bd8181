/*
 * Holds a page of review rows along with the average score and count reported with them. Nothing
 * here computes the average from list, so ave_score stays whatever the backend sent.
 */
package com.elvora.yiru.project.model.data;

import java.util.List;

/**
 * One page of reviews, with the average score and the number of reviews.
 */
public class PingjiaData {

    double ave_score;
    int count;
    int total;
    List<pingjiaBean> list;

    public double getAve_score() {
        return ave_score;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public List<pingjiaBean> getList() {
        return list;
    }
}
