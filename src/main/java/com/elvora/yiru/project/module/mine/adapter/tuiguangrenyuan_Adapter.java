/*
 * Binds each tuiguangRenyuanBean to an item_tuiguangrenyuan_layout row, loading its image as a
 * round avatar and showing the name and time in two text views.
 */
package com.elvora.yiru.project.module.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.tuiguangRenyuanBean;
import com.qiyou.libbase.image.ImageLoader;

import java.util.List;

public class tuiguangrenyuan_Adapter extends BaseQuickAdapter<tuiguangRenyuanBean, BaseViewHolder> {


    public tuiguangrenyuan_Adapter(List<tuiguangRenyuanBean> data) {
        super(R.layout.item_tuiguangrenyuan_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, tuiguangRenyuanBean item) {
        ImageView img1=helper.getView(R.id.img1);
        // The image is loaded as a circle through ImageLoader into img1.
        ImageLoader.displayCircleImg(mContext,item.getImage_stamp(),img1);
        helper.setText(R.id.text1,item.getName());
        helper.setText(R.id.text2,item.getTime());


    }
}
