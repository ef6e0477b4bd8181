package com.elvora.yiru.project.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;

import java.util.List;

/**
 * One row per report type label.
 */
public class ReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReportAdapter(List<String> data) {
        super(R.layout.item_report_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text1, item);
    }
}
