/*
 * Shows image strings in item_photo_v rows: each time BaseQuickAdapter binds a row, convert hands
 * that string to ImageLoader.displayImg for the row's iv ImageView; otherwise it matches
 * PhotoAdapter.
 */
package com.elvora.yiru.project.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.qiyou.libbase.image.ImageLoader;

import java.util.List;

public class PhotoVectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PhotoVectAdapter(List<String> data) {
        super(R.layout.item_photo_v,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.displayImg(mContext,item,helper.<ImageView>getView(R.id.iv));
    }
}
