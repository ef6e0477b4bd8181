/*
 * Lists the voice messages of one private or group conversation and plays one when its row is
 * clicked. initView reads the target id and type, starts paging history and builds the adapter
 * over the shared datas list. Each page callback appends that page's voice messages and asks for
 * the next page until none remain. Playback goes through MediaManager, and its completion callback
 * resets the adapter's playing state.
 */
package com.elvora.yiru.project.module.news;

import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvora.yiru.R;
import com.elvora.yiru.project.module.news.adapter.xxtq_yy_adapter;
import com.elvora.yiru.project.utils.MediaManager;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

public class VoiceExtractionActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private int type;
    private String userId = "";
    /**
     * -1 starts the history at the newest message; later it holds the last message id of the
     * previous page.
     */
    private int lastid = -1;
    private int pagesize = 10;
    private List<Message> datas = new ArrayList<>();
    private xxtq_yy_adapter adapter;
    private Conversation.ConversationType conversationType;

    @Override
    protected int getLayout() {
        return R.layout.activity_img_extraction;
    }

    @Override
    protected void initView() {
        setCenterTitle("语音");
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId", "");
        type = bundle.getInt("type", 0);
        // Type 0 means private; any other value means group.
        if (type == 0) {
            conversationType = Conversation.ConversationType.PRIVATE;
        } else {
            conversationType = Conversation.ConversationType.GROUP;
        }
        loaddata();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Besides the rows, the adapter gets the conversation type, the target id and the click
        // hook below.
        adapter = new xxtq_yy_adapter(datas, conversationType, userId, new yy_interface() {
            @Override
            public void onitemClick(Message message) {
                // Only VoiceMessage contents are added to datas, so the cast matches the rows
                // built from that list.
                VoiceMessage content = (VoiceMessage) message.getContent();
                MediaManager.playSound(VoiceExtractionActivity.this, content.getUri().toString(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Frees the player, then clears the adapter's play_data and redraws the
                        // list once the sound ends.
                        MediaManager.release();
                        adapter.setPlay_data(null);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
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
                                    if (message.getContent() instanceof VoiceMessage) {
                                        datas.add(message);
                                    }
                                }
                                // The page's last message id is the cursor for the next request.
                                lastid = messages.get(messages.size() - 1).getMessageId();
                                adapter.notifyDataSetChanged();
                                // Keeps fetching until a page comes back empty or null; a failed
                                // page stops the chain and shows the error code.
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
