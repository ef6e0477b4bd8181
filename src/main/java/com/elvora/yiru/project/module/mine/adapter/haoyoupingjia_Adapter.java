/*
 * Shows evaluations from a list of pingjiaBean: the evaluator's round avatar, name, score, time,
 * content and the two agree and disagree counts. Taps on the avatar-side button and the two count
 * areas hand the item to haoyoupingjia_interface. Each row holds a nested three-column grid of the
 * item's images. Tapping an image opens ShowImageActivity at that position.
 */
package com.elvora.yiru.project.module.mine.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.pingjiaBean;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.module.mine.haoyoupingjia_interface;
import com.elvora.yiru.project.module.news.adapter.img_adapter;
import com.elvora.yiru.project.utils.SpaceItemDecoration;
import com.elvora.yiru.project.utils.StringUtils;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class haoyoupingjia_Adapter extends BaseQuickAdapter<pingjiaBean, BaseViewHolder> {
    haoyoupingjia_interface mInterface;
    int spacing;

    public haoyoupingjia_Adapter(List<pingjiaBean> data, haoyoupingjia_interface mInterface) {
        super(R.layout.item_haoyoupingjia_layout, data);

        this.mInterface=mInterface;
        // spacing is computed once in pixels from 5 dp and used as the grid spacing on both axes.
        spacing = UiUtil.dip2px(5);

    }


    @Override
    protected void convert(BaseViewHolder helper, final pingjiaBean item) {
        ImageView img1=helper.getView(R.id.img1);
        ImageLoader.displayCircleImg(mContext,item.getEvaluater_image(),img1);
        helper.setText(R.id.text1,item.getEvaluater_name());
        // The score is joined with a string resource as its suffix, so with a score of 4 the text
        // is 4 followed by that string.
        helper.setText(R.id.text2,item.getScore()+mContext.getString(R.string.f));
        helper.setText(R.id.text3,item.getTime());
        helper.setText(R.id.text4,item.getContent());
        // The agree and disagree counts are shown in parentheses, such as (3) and (0).
        helper.setText(R.id.text5,"("+item.getOk_count()+")");
        helper.setText(R.id.text6,"("+item.getFail_count()+")");
        // The three click listeners are set only when an interface was given.
        if(mInterface!=null){
            helper.getView(R.id.img2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInterface.liaotian(item);
                }
            });

            helper.getView(R.id.line1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInterface.shushi(item);
                }
            });

            helper.getView(R.id.line2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInterface.bushushi(item);
                }
            });

        }
        RecyclerView imgRecycler = helper.getView(R.id.myrecycle);
        // A recycled row already has its layout manager and decoration, so adding them only when
        // the manager is null keeps the spacing decoration from stacking up on each rebind.
        if (null == imgRecycler.getLayoutManager()) {
            imgRecycler.addItemDecoration(new SpaceItemDecoration(spacing, spacing));
            imgRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        }
        // The grid shows each URL after StringUtils.contactImage, while the click handler passes
        // the item's unconverted image list to the viewer.
        List<String> imgList = new ArrayList<>();

        for (String url : item.getImages()) {
            imgList.add(StringUtils.contactImage(url));
        }
        // A new image adapter is built on every bind, so the grid always shows the current item's
        // images even on a recycled row.
        img_adapter imgAdapter = new img_adapter<String>(R.layout.item_dongtai_img_layout, R.id.img1, imgList);
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The viewer gets the tapped index under "position" and the URL list under
                // "picUrls".
                bundle.putInt("position", position);
                bundle.putStringArrayList("picUrls", (ArrayList) item.getImages());
                ActivityUtils.startActivity(bundle, ShowImageActivity.class);
            }
        });
        imgRecycler.setAdapter(imgAdapter);
    }
}
