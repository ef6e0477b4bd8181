/*
 * Pairs a source post with the posts matched to it. It is Serializable, like ListBean, so the
 * whole result can be passed between screens.
 */
package com.elvora.yiru.project.model.data;

import java.io.Serializable;
import java.util.List;

/**
 * A match: the source post and the posts matched to it.
 */
public class MatchResultBean implements Serializable {

    ListBean src;
    List<ListBean> list;

    public ListBean getSrc() {
        return src;
    }

    public List<ListBean> getList() {
        return list;
    }
}
