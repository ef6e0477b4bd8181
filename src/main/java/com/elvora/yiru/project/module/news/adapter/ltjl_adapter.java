/*
 * Lists chat messages as rows of sender avatar, sender name, message text and send time. Sender
 * details come from the RongUserInfoManager cache by sender id. The text is the "content" field of
 * the message content's encoded JSON. The time is formatted from the send timestamp with one
 * formatter shared by all rows.
 */
package com.elvora.yiru.project.module.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;
import com.qiyou.libbase.image.ImageLoader;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ltjl_adapter extends BaseQuickAdapter<Message,BaseViewHolder>{
    public ltjl_adapter(List<Message> data) {
        super(R.layout.item_ltjl_layout, data);
    }
    /**
     * One formatter per adapter, reused on every bind; output is shaped yyyy-MM-dd HH:mm:ss.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        ImageView img1=helper.getView(R.id.img1);
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(item.getSenderUserId());
        // sender info may not be cached yet
        if (info != null) {
            ImageLoader.displayCircleImg(mContext,info.getPortraitUri().toString(),img1);
            helper.setText(R.id.text1, info.getName());
        } else {
            // a recycled row drops the previous sender's avatar and name
            ImageLoader.displayCircleImg(mContext, null, img1, R.drawable.head_dfault, R.drawable.head_dfault);
            helper.setText(R.id.text1, "");
        }

        try {
            // The encoded content bytes are turned into a String with the platform default
            // charset, then parsed as JSON.
            JSONObject json = new JSONObject(new String(item.getContent().encode()));
            // A missing "content" key makes get throw JSONException, which is caught below.
            String content = (String) json.get("content");
            helper.setText(R.id.text2, content);
        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing text2 stops a recycled row from keeping the previous message's text.
            helper.setText(R.id.text2, "");
        }

        // Date reads the sent time as epoch milliseconds, shown in the device's default time zone.
        helper.setText(R.id.text3,sf.format(new Date(item.getSentTime())));
    }
}
