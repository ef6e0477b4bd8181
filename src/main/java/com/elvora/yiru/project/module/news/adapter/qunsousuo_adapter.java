/*
 * Binds search results as rows of name, count and a split date. The icon value is read as a
 * date-time string: its date part shows as month-day in text11 and year in text12.
 */
package com.elvora.yiru.project.module.news.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.sousuojieguo_Bean;

import java.util.List;

public class qunsousuo_adapter extends BaseQuickAdapter<sousuojieguo_Bean,BaseViewHolder>{
    public qunsousuo_adapter(List<sousuojieguo_Bean> data) {
        super(R.layout.item_qunsousuo_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, sousuojieguo_Bean item) {
        helper.setText(R.id.text1,item.getName());
        helper.setText(R.id.text2,item.getCount()+"");
        TextView text11=helper.getView(R.id.text11);
        TextView text12=helper.getView(R.id.text12);
        // For an icon shaped yyyy-MM-dd HH:mm:ss, split(" ")[0] is yyyy-MM-dd, so substring(5)
        // gives MM-dd and substring(0,4) gives yyyy; a date part under five characters throws.
        text11.setText(item.getIcon().split(" ")[0].substring(5));
        text12.setText(item.getIcon().split(" ")[0].substring(0,4));
    }
}
