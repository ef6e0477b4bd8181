/*
 * Binds one feed post per row: avatar, nickname, time, text and two counters, plus a nested
 * three-column grid of the post's images. The outer adapter registers line1 as a child-click view,
 * so that tap goes to the adapter's child-click listener. Tapping a grid image opens
 * ShowImageActivity at that position with the post's image list. The grid gets a new img_adapter
 * on every bind, while its layout manager and spacing are attached once per view.
 */
package com.elvora.yiru.project.module.news.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.FriendCircleData;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.utils.SpaceItemDecoration;
import com.elvora.yiru.project.utils.StringUtils;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleAdapter  extends BaseQuickAdapter<FriendCircleData.FriendCircleBean,BaseViewHolder>{
    public FriendCircleAdapter(List<FriendCircleData.FriendCircleBean> data) {
        super(R.layout.item_pyq_layout, data);
    }

    /**
     * Gap in pixels used for both spacing arguments of the grid decoration; it is computed once
     * per adapter instance.
     */
    int spacing = UiUtil.dip2px(3 );
    @Override
    protected void convert(BaseViewHolder helper, FriendCircleData.FriendCircleBean item) {
        ImageView img1=helper.getView(R.id.img1);
        ImageLoader.displayCircleImg(mContext,item.getImage_stamp(),img1);
        helper.setText(R.id.text1,item.getNick());
        helper.setText(R.id.text2,item.getTime());
        helper.setText(R.id.text3,item.getContent());
        // Concatenating with "" turns each counter into text before it reaches setText.
        helper.setText(R.id.text4,item.getThumb()+"");
        helper.setText(R.id.text5,item.getComment()+"");

        // Only registers the view; the click is delivered through the adapter's item-child click
        // listener rather than handled here.
        helper.addOnClickListener(R.id.line1);

        RecyclerView myrecycle=helper.getView(R.id.myrecycle);
        // The layout manager doubles as a setup flag: grid and spacing are attached only on the
        // first bind of this view, so decorations do not pile up. The images are bound every time.
        if (myrecycle.getLayoutManager()==null) {
            myrecycle.setLayoutManager(new GridLayoutManager(mContext, 3));
            myrecycle.addItemDecoration(new SpaceItemDecoration(spacing, spacing));
        }
            // Each image path goes through StringUtils.contactImage to build the address shown in
            // the grid.
            List<String> urls = new ArrayList<>();
            for (String url : item.getImages()) {
                urls.add(StringUtils.contactImage(url));
            }
            // Replacing the adapter on every bind makes a recycled row show this post's images,
            // not those of the post it held before.
            img_adapter adapter = new img_adapter<>(R.layout.item_dongtai_img_layout, R.id.img1, urls);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    // The viewer gets item.getImages() as returned, not the converted urls list;
                    // the cast needs getImages() to be an ArrayList at runtime.
                    bundle.putStringArrayList("picUrls", (ArrayList<String>) item.getImages());
                    ActivityUtils.startActivity(bundle, ShowImageActivity.class);
                }
            });
            myrecycle.setAdapter(adapter);
    }
}
