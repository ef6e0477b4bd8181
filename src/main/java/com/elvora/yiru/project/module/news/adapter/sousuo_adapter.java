/*
 * Binds search results as rows of name, count and a circular image loaded from the icon. It uses
 * the same bean as qunsousuo_adapter but reads the icon as an image address.
 */
package com.elvora.yiru.project.module.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.sousuojieguo_Bean;
import com.qiyou.libbase.image.ImageLoader;

import java.util.List;

public class sousuo_adapter extends BaseQuickAdapter<sousuojieguo_Bean,BaseViewHolder>{
    public sousuo_adapter(List<sousuojieguo_Bean> data) {
        super(R.layout.item_sousuo_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, sousuojieguo_Bean item) {
        helper.setText(R.id.text1,item.getName());
        // The count is joined with "" so setText receives text.
        helper.setText(R.id.text2,item.getCount()+"");
        ImageView img1=helper.getView(R.id.img1);
        ImageLoader.displayCircleImg(mContext,item.getIcon(),img1);
    }
}
