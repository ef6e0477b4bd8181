/*
 * Shows a list of image strings in item_photo rows: whenever BaseQuickAdapter binds a row, convert
 * passes that row's string to ImageLoader, which loads it into the iv ImageView.
 */
package com.elvora.yiru.project.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.qiyou.libbase.image.ImageLoader;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PhotoAdapter(List<String> data) {
        super(R.layout.item_photo,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.displayImg(mContext,item,helper.<ImageView>getView(R.id.iv));
    }
}
