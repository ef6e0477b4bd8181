/*
 * Lists the short-video messages of one private or group conversation, grouped into InfoExtracData
 * entries by sent time. initView reads the target id and type from the intent, starts paging
 * through history and attaches an adapter over the shared datas list. Each page callback fills
 * that list and refreshes the adapter, then asks for the next page until an empty or null page
 * ends the chain.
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
import io.rong.message.SightMessage;

import java.util.ArrayList;
import java.util.List;

public class VideoExtractionActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private int type;
    private String userId = "";
    /**
     * -1 starts the history at the newest message; after each page it holds the id of that page's
     * last message.
     */
    private int lastid = -1;
    private int pagesize = 10;
    private List<InfoExtracData> datas = new ArrayList<>();
    private InfoExtractionAdapter adapter;
    private Conversation.ConversationType conversationType;

    @Override
    protected int getLayout() {
        return R.layout.activity_img_extraction;
    }

    @Override
    protected void initView() {
        setCenterTitle("小视频");
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId", "");
        type = bundle.getInt("type", 0);
        // Any type other than 0, including a missing one read as 0's default only when absent,
        // selects private; every other value selects a group conversation.
        if (type == 0) {
            conversationType = Conversation.ConversationType.PRIVATE;
        } else {
            conversationType = Conversation.ConversationType.GROUP;
        }
        // The callback calls adapter.notifyDataSetChanged, so it relies on the adapter being
        // created below before the first page arrives.
        loaddata();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InfoExtractionAdapter(datas,1);
        recyclerView.setAdapter(adapter);
    }


    private void loaddata() {
        RongIMClient.getInstance().getHistoryMessages(conversationType,
                userId, lastid, pagesize, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (messages != null) {
                            if (messages.size() > 0) {
                                for (Message message : messages) {
                                    if (message.getContent() instanceof SightMessage) {
                                        // contains and indexOf use InfoExtracData's equals, so a
                                        // message whose new entry compares equal to an existing
                                        // one joins that entry's list instead of adding a
                                        // duplicate.
                                        InfoExtracData data = new InfoExtracData(message.getSentTime());
                                        if (datas.contains(data)) {
                                            datas.get(datas.indexOf(data)).getList().add(message);
                                        } else {
                                            data.getList().add(message);
                                            datas.add(data);
                                        }
                                    }
                                }
                                // The last message of the page becomes the cursor for the next
                                // request.
                                lastid = messages.get(messages.size() - 1).getMessageId();
                                adapter.notifyDataSetChanged();
                                // The chain keeps fetching pages until one is empty or null, so
                                // the whole conversation is read; a failed page stops it and shows
                                // the error code.
                                loaddata();
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        UiUtil.showShort("加载失败" + errorCode.getValue());
                    }
                });
    }

}
