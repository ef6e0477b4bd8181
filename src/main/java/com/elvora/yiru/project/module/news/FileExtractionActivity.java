/*
 * Collects every file message of one conversation into a list backed by an adapter. initView reads
 * userId and type from the extras, builds the adapter over the shared datas list, then starts
 * loaddata. The success callback appends file messages, moves lastid on and calls loaddata again.
 * The adapter holds the same list object, so notifyDataSetChanged is enough to show new rows.
 */
package com.elvora.yiru.project.module.news;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvora.yiru.R;
import com.elvora.yiru.project.module.news.adapter.xxtq_wj_adapter;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the file messages of one private or group conversation.
 */
public class FileExtractionActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * 0 selects a private conversation and any other value selects a group.
     */
    private int type;
    private String userId = "";
    /**
     * Starts at -1 and is then replaced by the id of the last message of each page, which is the
     * point the next request pages from.
     */
    private int lastid = -1;
    private int pagesize = 10;
    private List<Message> datas = new ArrayList<>();
    private xxtq_wj_adapter adapter;
    private Conversation.ConversationType conversationType;

    @Override
    protected int getLayout() {
        return R.layout.activity_img_extraction;
    }

    @Override
    protected void initView() {
        setCenterTitle("文件");
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras, as InfoExtractionActivity's bundle does; missing keys fall
        // back to an empty id and type 0.
        userId = bundle.getString("userId", "");
        type = bundle.getInt("type", 0);
        if (type == 0) {
            conversationType = Conversation.ConversationType.PRIVATE;
        } else {
            conversationType = Conversation.ConversationType.GROUP;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new xxtq_wj_adapter(datas, conversationType, userId);
        recyclerView.setAdapter(adapter);
        loaddata();
    }

    /**
     * Pages back through the history, 10 at a time, until an empty page; keeps the file messages.
     */
    private void loaddata() {
        RongIMClient.getInstance().getHistoryMessages(conversationType,
                userId, lastid, pagesize, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // A null or empty page ends the chain; each non-empty page triggers
                        // exactly one more request.
                        if (messages != null && messages.size() > 0) {
                            for (Message message : messages) {
                                if (message.getContent() instanceof FileMessage) {
                                    datas.add(message);
                                }
                            }
                            // Non-file messages still move lastid, so a page without any files
                            // still carries the next request further back.
                            lastid = messages.get(messages.size() - 1).getMessageId();
                            adapter.notifyDataSetChanged();
                            loaddata();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        UiUtil.showShort("加载失败" + errorCode.getValue());
                    }
                });
    }

}
