/*
 * Searches one conversation for keyWord through RongIMClient.searchMessages and shows the hits in
 * a list with an empty-state view. initView reads the search terms and range from the extras, sets
 * up the adapter over datas, then calls loaddata once. The callback narrows the results by sent
 * time before notifying the adapter.
 */
package com.elvora.yiru.project.module.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvora.yiru.R;
import com.elvora.yiru.project.module.news.adapter.ltjl_adapter;
import com.qiyou.libbase.base.BaseActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one chat that contain keyWord, sent between startTime and endTime (0 = no bound).
 */
public class MsgRecordActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ltjl_adapter adapter;
    private List<Message> datas = new ArrayList<>();
    private String userId = "";
    private String keyWord = "";
    /**
     * Both bounds are compared with Message.getSentTime() in the search callback.
     */
    private long startTime;
    private long endTime;
    private Conversation.ConversationType conversationType;

    @Override
    protected int getLayout() {
        return R.layout.activity_msg_record;
    }

    @Override
    protected void initView() {
        setCenterTitle("聊天记录");
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId", "");
        keyWord = bundle.getString("keyWord", "");
        startTime = bundle.getLong("startTime", 0);
        endTime = bundle.getLong("endTime", 0);
        //0 单聊  其它 群聊
        if (bundle.getInt("type", 0) == 0) {
            conversationType = Conversation.ConversationType.PRIVATE;
        } else {
            conversationType = Conversation.ConversationType.GROUP;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ltjl_adapter(datas);
        // The empty view shows while datas has no entries, including when the search returns
        // nothing in range.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.base_empty, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        loaddata();
    }

    private void loaddata() {
        RongIMClient.getInstance().searchMessages(conversationType, userId, keyWord, 0, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages != null) {
                    for (Message message : messages) {
                        // A startTime of 0 lets every message past the lower bound and an endTime
                        // of 0 removes the upper one: start 1000 with end 0 keeps sent times from
                        // 1000 up, while start 1000 with end 5000 keeps 1000 through 5000
                        // inclusive.
                        if (message.getSentTime() >= startTime && (endTime == 0 || message.getSentTime() <= endTime)) {
                            datas.add(message);
                        }
                    }
                }
                // The adapter is notified even when nothing matched, so the empty view can appear.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }
}
