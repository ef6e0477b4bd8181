/*
 * Binds each group entry as one row: the date part of the entry's time fills two labels, month-day
 * and year, and the name fills the third.
 */
package com.elvora.yiru.project.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.ConnectGroupBean;

public class CommonGroupAdapter extends BaseQuickAdapter<ConnectGroupBean.ListBean, BaseViewHolder> {
    public CommonGroupAdapter() {
        super(R.layout.item_common_group);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConnectGroupBean.ListBean model) {
        // Keeps the text before the first space; for a time shaped yyyy-MM-dd HH:mm this gives
        // yyyy-MM-dd, so substring(5) is MM-dd and substring(0, 4) is yyyy, and a date part under
        // five characters throws.
        String date = model.getTime().split(" ")[0];
        holder.setText(R.id.text1, date.substring(5));
        holder.setText(R.id.text2, date.substring(0, 4));
        holder.setText(R.id.text3, model.getName());
    }
}
