/*
 * Binds each MineMenuData item to the item_mine_mune row layout, setting its icon and title
 * resources and choosing between a phone text and a right arrow by the item's type.
 */
package com.elvora.yiru.project.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.MineMenuData;

import java.util.List;

public class MineMenuAdapter extends BaseQuickAdapter<MineMenuData, BaseViewHolder> {
    public MineMenuAdapter(List<MineMenuData> data) {
        super(R.layout.item_mine_mune, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuData item) {
        // Type 7 shows tv_phone and hides iv_right, and every other type does the reverse; both
        // branches set both views because recycled rows keep the last visibility.
        if(item.getType() == 7){
            helper.setGone(R.id.tv_phone,true);
            helper.setGone(R.id.iv_right,false);

        }else{
            helper.setGone(R.id.tv_phone,false);
            helper.setGone(R.id.iv_right,true);

        }



        helper.setImageResource(R.id.iv,item.getRes());
        helper.setText(R.id.tv_title,item.getTitleRes());

    }
}
