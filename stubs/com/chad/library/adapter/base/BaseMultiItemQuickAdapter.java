// Replacement for BRVAH 2.x's BaseMultiItemQuickAdapter: a BaseQuickAdapter whose view type is each item's getItemType().
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter(List<T> data) {
        // Layouts come only from a MultiTypeDelegate; BRVAH has addItemType.
        super(0, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }
}
