/*
 * Lists the image messages of one RongIM conversation, grouped into InfoExtracData entries built
 * from each message's sent time. initView reads userId and type from the intent extras, picks a
 * private or group conversation, and starts loaddata. loaddata fetches history pages of pagesize
 * messages, adds the images to datas, and calls itself after each non-empty page until one comes
 * back empty or fails.
 */
package com.elvora.yiru.project.module.news;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.InfoExtracData;
import com.elvora.yiru.project.module.news.adapter.InfoExtractionAdapter;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

public class ImgExtractionActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private InfoExtractionAdapter adapter;
    private String userId="";
    private int type; //0 单聊  1.群聊
    private Conversation.ConversationType conversationType;
    /**
     * At -1 the first request starts from the newest messages. After each page it becomes the id
     * of that page's last message, so the next call continues from there.
     */
    private int lastid=-1;
    private int pagesize=10;
    private List<InfoExtracData> datas=new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_img_extraction;
    }

    @Override
    protected void initView() {
        setCenterTitle("图片");
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId", "");
        // type 0 selects a private conversation; any other value selects a group.
        type = bundle.getInt("type", 0);
        if(type==0){
            conversationType=  Conversation.ConversationType.PRIVATE;
        }else{
            conversationType= Conversation.ConversationType.GROUP;
        }
        loaddata();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new InfoExtractionAdapter(datas,0);
        recyclerView.setAdapter(adapter);
    }
    private void loaddata() {
        RongIMClient.getInstance().getHistoryMessages(conversationType, userId, lastid, pagesize, new RongIMClient.ResultCallback<List<Message>>() {

            @Override
            public void onSuccess(List<Message> messageList) {
                // A null or empty page ends the chain of calls. Otherwise each ImageMessage joins
                // the entry that equals a new InfoExtracData built from its sent time, or starts a
                // new entry. The list is redrawn after each page, so entries fill in as pages
                // arrive.
                if(messageList!=null&&messageList.size()>0)
                {
                    for (Message message: messageList) {
                        if(message.getContent() instanceof ImageMessage){
                            InfoExtracData data=new InfoExtracData(message.getSentTime());
                            if(datas.contains(data)){
                               datas.get(datas.indexOf(data)).getList().add(message);
                            }else{
                                data.getList().add(message);
                                datas.add(data);
                            }
                        }
                    }
                    lastid=messageList.get(messageList.size()-1).getMessageId();
                    adapter.notifyDataSetChanged();
                    loaddata();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // A failure shows the error code and stops paging, and entries already loaded
                // stay.
                UiUtil.showShort("加载失败" + e.getValue());
            }
        });
    }

}
