/*
 * Shows a user's photo grid, where one item type acts as the add-photo slot and the others are
 * uploaded photos with a delete button. Each row registers clicks on both the image and the delete
 * icon, so the screen's item-child click listener receives both. That listener can tell the add
 * slot from a photo by the item's type.
 */
package com.elvora.yiru.project.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.UserDetailPhotoData;
import com.qiyou.libbase.image.ImageLoader;

import java.util.List;

public class UserDetailPhotoAdapter extends BaseQuickAdapter<UserDetailPhotoData, BaseViewHolder> {
    public UserDetailPhotoAdapter(List<UserDetailPhotoData> data) {
        super(R.layout.item_user_detail_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDetailPhotoData item) {
        // type 2 is the "add photo" placeholder item
        if (item.getType() == 2){
            helper.setImageResource(R.id.iv, R.drawable.icon_add_photo);
            // In BaseViewHolder, setGone's boolean means visible: false hides the delete icon and
            // true shows it.
            helper.setGone(R.id.iv_delete, false);
        } else {
            helper.setGone(R.id.iv_delete, true);

            ImageLoader.displayImg(mContext,item.getUrl(), helper.<ImageView>getView(R.id.iv));
        }

        // These clicks are registered on every bind, including the placeholder row, where
        // iv_delete is hidden but still registered.
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv);
    }
}
