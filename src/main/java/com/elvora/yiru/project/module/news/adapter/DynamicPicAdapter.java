/*
 * Shows a list of image URLs as square tiles sized to fit three across the screen. A tap opens
 * ShowImageActivity with a copy of the whole URL list and the tapped position, so the viewer can
 * page through every image.
 */
package com.elvora.yiru.project.module.news.adapter;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DynamicPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DynamicPicAdapter(List<String> data) {
        super(R.layout.item_dy_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        // Three tiles share the screen width minus 56dp of margins and gaps; on a 1080px screen
        // where dip2px(56) gives 168, this leaves 912px and 304px tiles.
        double itemWidth = (UiUtil.getScreenWidth() - UiUtil.dip2px (56)) / 3.0;
        // The same value is used for width and height, so each card stays square; the double is
        // truncated to int.
        ConstraintLayout.LayoutParams layoutParams= new ConstraintLayout.LayoutParams((int) itemWidth,(int)itemWidth);
        holder.getView(R.id.cardview).setLayoutParams(layoutParams);

        ImageLoader.displayImg(mContext, url, holder.getView(R.id.iv_pic));
        holder.getView(R.id.iv_pic).setOnClickListener(v -> {
            // The data is copied into an ArrayList because putStringArrayList takes that type,
            // which the cast below relies on.
            List<String> picUrls = new ArrayList<>(getData());
            Bundle bundle = new Bundle();
            // Runs inside the listener, so the position is read when the tap happens, not when the
            // row is bound.
            bundle.putInt("position", holder.getPosition());
            bundle.putStringArrayList("picUrls", (ArrayList<String>) picUrls);
            ActivityUtils.startActivity(bundle, ShowImageActivity.class);
        });
    }
}
