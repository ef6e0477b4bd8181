/*
 * Lists PpjgBean.ppjg_mohuBean results, with each row showing its date split into month-day and
 * year, a fixed normal header background and the entry's group name.
 */
package com.elvora.yiru.project.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.PpjgBean;

import java.util.List;

public class PipeijieguoAdapter extends BaseQuickAdapter<PpjgBean.ppjg_mohuBean, BaseViewHolder> {
    public PipeijieguoAdapter(List<PpjgBean.ppjg_mohuBean> data) {
        super(R.layout.item_pipeijieguo_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PpjgBean.ppjg_mohuBean item) {
        // For a time shaped "YYYY-MM-DD hh:mm", this takes "YYYY-MM-DD", so text1 gets "MM-DD" and
        // text2 gets "YYYY". A date part shorter than five characters throws at the first
        // substring; the exception is printed and neither text is set on this bind.
        String date = item.getTime().split(" ")[0];
        try {
            helper.setText(R.id.text1,date.substring(5));
            helper.setText(R.id.text2,date.substring(0, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setBackgroundRes(R.id.linHead,R.drawable.ic_news_head_normal);
        helper.setText(R.id.text3,item.getGroup_name());
    }
}
