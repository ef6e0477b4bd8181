// Replacement for RongCloud IMKit 5's ConversationListFragment: lists the current user's conversations of the
// types the configured data processor named when the fragment was created; a tap opens one through RouteUtils.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class ConversationListFragment extends Fragment {
    private final Conversation.ConversationType[] types;
    private final List<Conversation> conversations = new ArrayList<>();
    private RecyclerView list;

    private final RongIMClient.OnReceiveMessageListener receiver = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            load();
            return false;
        }
    };

    public ConversationListFragment() {
        BaseDataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
        Conversation.ConversationType[] supported = processor == null ? null : processor.supportedTypes();
        types = supported == null ? Conversation.ConversationType.values() : supported;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final Conversation c = conversations.get(position);
                TextView text = (TextView) holder.itemView;
                // A row is plain text with the title, the unread count and the summary; IMKit's
                // list also shows a portrait and the time of the latest message.
                text.setText(title(c) + (c.getUnreadMessageCount() > 0 ? " (" + c.getUnreadMessageCount() + ")" : "")
                        + "\n" + summary(c.getLatestMessage()));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteUtils.routeToConversationActivity(v.getContext(), c.getConversationType(), c.getTargetId());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return conversations.size();
            }
        });
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIMClient.addOnReceiveMessageListener(receiver);
        load();
    }

    @Override
    public void onStop() {
        RongIMClient.removeOnReceiveMessageListener(receiver);
        super.onStop();
    }

    private void load() {
        // Every conversation comes in one call and is reloaded on any incoming message, whatever
        // its conversation.
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> result) {
                conversations.clear();
                conversations.addAll(result);
                if (list != null) list.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, 0, Integer.MAX_VALUE, types);
    }

    private String title(Conversation c) {
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(c.getTargetId());
            return group == null || group.getName() == null ? c.getTargetId() : group.getName();
        }
        return BaseMessageItemProvider.senderName(c.getTargetId());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private String summary(MessageContent content) {
        for (BaseMessageItemProvider provider : RongConfigCenter.conversationConfig().getMessageListProvider()) {
            if (content != null && provider.isItemViewType(new io.rong.imkit.model.UiMessage(Message.obtain(null, null, content)))) {
                CharSequence s = provider.getSummarySpannable(getContext(), content);
                return s == null ? "" : s.toString();
            }
        }
        return ConversationFragment.summary(content);
    }
}
