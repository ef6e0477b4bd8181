/*
 * Lists file messages with sender name, send date, file name and a type icon. The conversation
 * type and id fixed at construction decide how the sender name is found: private chats read the
 * user cache, and any other type reads the group member cache for id. The icon comes from an
 * exact, case-sensitive match on the file type string.
 */
package com.elvora.yiru.project.module.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvora.yiru.R;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class xxtq_wj_adapter extends BaseQuickAdapter<Message,BaseViewHolder>{
    /**
     * Date-only pattern yyyy-MM-dd, so the time of day is dropped from the send timestamp.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Compared only against PRIVATE; every other type takes the group lookup.
     */
    Conversation.ConversationType conversationType;
    /**
     * Passed as the group id to getGroupUserInfo; not read for private chats.
     */
    String id;
    public xxtq_wj_adapter(List<Message> data,Conversation.ConversationType type,String id) {
        super(R.layout.item_xxtq_wj_layout, data);
        conversationType=type;
        this.id=id;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        // The cast requires each message's content to be a FileMessage.
        FileMessage fileMessage= (FileMessage) item.getContent();
        // Private chats use the user's name; any other type looks up the group nickname for id. If
        // the info is not cached, text1 is cleared.
        if(conversationType== Conversation.ConversationType.PRIVATE) {
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(item.getSenderUserId());
            if (info!=null)
                helper.setText(R.id.text1, info.getName());
            else
                helper.setText(R.id.text1, "");
        }else{
            GroupUserInfo groupUserInfo = RongUserInfoManager.getInstance().getGroupUserInfo(id,item.getSenderUserId());
            if (groupUserInfo!=null)
                helper.setText(R.id.text1, groupUserInfo.getNickname());
            else
                helper.setText(R.id.text1, "");
        }

        helper.setText(R.id.text2,sf.format(new Date(item.getSentTime())));
        helper.setText(R.id.text3,fileMessage.getName());

        ImageView img1=helper.getView(R.id.img1);

        // The literal is the receiver of equals, so a null type falls through to the generic icon,
        // and so does "PDF" because the match is case-sensitive.
        if ("pdf".equals(fileMessage.getType())){
            img1.setImageResource(R.drawable.rc_file_icon_pdf);
        }else if ("doc".equals(fileMessage.getType())||
                "docx".equals(fileMessage.getType())){
            img1.setImageResource(R.drawable.rc_file_icon_word);
        }else if ("jpg".equals(fileMessage.getType())){
            img1.setImageResource(R.drawable.rc_file_icon_picture);
        }else if ("ppt".equals(fileMessage.getType())||
                "pptx".equals(fileMessage.getType())){
            img1.setImageResource(R.drawable.rc_file_icon_ppt);
        }else if ("xlsx".equals(fileMessage.getType())||
                "xls".equals(fileMessage.getType())){
            img1.setImageResource(R.drawable.rc_file_icon_excel);
        }else {
            img1.setImageResource(R.drawable.rc_file_icon_else);
        }

    }
}
