/*
 * Binds each RulingJlBean record to a row of the item_rulingmingxi_layout, showing its info text,
 * time and score in three text views.
 */
package com.elvora.yiru.project.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.RulingJlBean;

import java.util.List;

public class rulingmingxi_Adapter extends BaseQuickAdapter<RulingJlBean, BaseViewHolder> {

    public rulingmingxi_Adapter(List<RulingJlBean> data) {
        super(R.layout.item_rulingmingxi_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RulingJlBean item) {
        helper.setText(R.id.text1,item.getInfo());
        helper.setText(R.id.text2,item.getTime());
        helper.setText(R.id.text3,item.getScore());


    }
}
