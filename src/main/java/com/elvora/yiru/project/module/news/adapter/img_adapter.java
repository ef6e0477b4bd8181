/*
 * Generic adapter that loads each item as an image into the view whose id is given at
 * construction. The item's toString() is used as the image address, so it fits any layout that
 * contains that view.
 */
package com.elvora.yiru.project.module.news.adapter;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiyou.libbase.image.ImageLoader;

import java.util.List;

public class img_adapter<T>  extends BaseQuickAdapter<T, BaseViewHolder>{
    /**
     * Id of the ImageView looked up in every row; it must exist in the layout passed as
     * layoutResId.
     */
    int viewid;
    Fragment fragment;

    public img_adapter(int layoutResId, int viewid, List<T> data) {
        super(layoutResId, data);
        this.viewid=viewid;
    }
    public img_adapter(Fragment fragment,int layoutResId, int viewid, List<T> data) {
        super(layoutResId, data);
        this.fragment=fragment;
        this.viewid=viewid;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ImageView img1=helper.getView(viewid);
        // toString() must yield a loadable address; for String items it is the string itself.
        ImageLoader.displayImg(mContext,item.toString(),img1);
    }
}
