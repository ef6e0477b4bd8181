/*
 * Shows video messages as thumbnails. A tap passes the message's media URL under "video_path" to
 * the video play screen opened by JumpUtils. Each item's content must be a SightMessage.
 */
package com.elvora.yiru.project.module.news.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.qiyou.libbase.image.ImageLoader;

import io.rong.imkit.picture.tools.JumpUtils;
import io.rong.imlib.model.Message;
import io.rong.message.SightMessage;

import java.util.List;

public class xxtq_sp_adapter extends BaseQuickAdapter<Message,BaseViewHolder>{
    public xxtq_sp_adapter(List<Message> data) {
        super(R.layout.item_xxtq_sp_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        // The cast requires SightMessage content; the thumb URI must be set, since toString is
        // called on it.
        SightMessage sightMessage = (SightMessage) item.getContent();
        ImageView img1=helper.getView(R.id.img1);
        ImageLoader.displayImg(mContext,sightMessage.getThumbUri().toString(),img1);
        // The listener captures sightMessage from this bind, so a recycled row plays the video of
        // the message it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("video_path", sightMessage.getMediaUrl().toString());
                JumpUtils.startPictureVideoPlayActivity(mContext, bundle);
            }
        });
    }
}
