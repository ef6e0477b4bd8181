/*
 * Lists group announcements, labelling each row by its type and showing the title and time exactly
 * as the data holds them.
 */
package com.elvora.yiru.project.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.QungonggaoData;

import java.util.List;

public class qungonggao_Adapter extends BaseQuickAdapter<QungonggaoData.GroupADBean, BaseViewHolder> {
    public qungonggao_Adapter(List<QungonggaoData.GroupADBean> data) {
        super(R.layout.item_qungonggao_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QungonggaoData.GroupADBean item) {
        // Type 0 gets the qgg string label; any other value, including unexpected ones, falls
        // through to the xtgg label.
        if (item.getType() == 0) {
            helper.setText(R.id.text1,mContext.getString(R.string.qgg));
        } else {
            helper.setText(R.id.text1,mContext.getString(R.string.xtgg));
        }
        // Unlike PipeijieguoAdapter, the time is shown unsplit and unformatted.
        helper.setText(R.id.text2,item.getTitle());
        helper.setText(R.id.text3,item.getTime());
    }
}
