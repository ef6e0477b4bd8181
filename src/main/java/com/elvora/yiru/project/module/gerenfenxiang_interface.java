package com.elvora.yiru.project.module;

import com.elvora.yiru.project.model.data.DynamicListData;

/**
 * Row actions of a share, implemented by gerenfenxiang_Activity: hide/show (隐藏) and delete (删除).
 */
public interface gerenfenxiang_interface {
    void onYc(DynamicListData.ListBean item);
    void onSc(DynamicListData.ListBean item);
}
