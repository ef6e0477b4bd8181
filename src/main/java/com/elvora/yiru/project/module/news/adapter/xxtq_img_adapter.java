/*
 * Shows image messages as thumbnails and opens a full-screen preview on tap. Both the thumbnail
 * and the preview take their addresses from geturl, which reads the media URL of the message's
 * ImageMessage content. Each tap rebuilds the preview list from every message in mData and starts
 * at the tapped message's index.
 */
package com.elvora.yiru.project.module.news.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.elvora.yiru.project.utils.GlideEngine;
import com.elvora.yiru.project.utils.TakePhotoUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiyou.libbase.image.ImageLoader;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

public class xxtq_img_adapter extends BaseQuickAdapter<Message,BaseViewHolder>{
    public xxtq_img_adapter(List<Message> data) {
        super(R.layout.item_xxtq_img_layout, data);
    }
    /**
     * Every message passed here must carry ImageMessage content, or the cast throws; the media URL
     * must be set, since toString is called on it.
     */
    public String geturl(Message item){
        ImageMessage imageMessage = (ImageMessage) item.getContent();
        return imageMessage.getMediaUrl().toString();
    }
    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        ImageView img1=helper.getView(R.id.img1);
        ImageLoader.displayImg(mContext,geturl(item),img1);
        // The listener is set again on each bind, so it captures this row's message, not one from
        // an earlier use of the recycled view.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<LocalMedia> medias=new ArrayList<>();
                // Collects every image URL in the adapter as LocalMedia, so the preview is handed
                // the whole set and opens at the tapped image.
                for (Message message : mData) {
                    LocalMedia media=new LocalMedia();
                    media.setPath(geturl(message));
                    medias.add(media);
                }
                PictureSelector.create(mContext)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .startActivityPreview(mData.indexOf(item), false, medias);
            }
        });
    }
}
