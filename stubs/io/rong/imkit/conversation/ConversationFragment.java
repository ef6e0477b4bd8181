// Replacement for RongCloud IMKit 5's ConversationFragment: lists the host activity's conversation ("targetId",
// "ConversationType" extras) through the registered message providers, with a text input and send button below.
package io.rong.imkit.conversation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.MessageTag;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private RecyclerView list;
    private final List<UiMessage> messages = new ArrayList<>();
    private List<BaseMessageItemProvider<?>> providers;

    private final RongIMClient.OnReceiveMessageListener receiver = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            if (message.getConversationType() == type && TextUtils.equals(message.getTargetId(), targetId)) {
                load();
            }
            return false;
        }
    };

    /**
     * Provider clicks reported here are dropped by this empty body, whereas IMKit's fragment acts
     * on them, for example to resend a message.
     */
    private final IViewProviderListener<UiMessage> listener = new IViewProviderListener<UiMessage>() {
        @Override
        public void onViewClick(int clickType, UiMessage data) {
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String typeName = requireActivity().getIntent().getStringExtra(RouteUtils.CONVERSATION_TYPE);
        type = Conversation.ConversationType.PRIVATE;
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equals(typeName)) type = t;
        }
        targetId = requireActivity().getIntent().getStringExtra(RouteUtils.TARGET_ID);
        providers = RongConfigCenter.conversationConfig().getMessageListProvider();

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new Adapter());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // The bar takes plain text only, where IMKit's input panel also offers emoji, voice and
        // plugins.
        LinearLayout bar = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text.trim())) return;
                RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null,
                        new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onSuccess(Message message) {
                                input.setText("");
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            }
                        });
            }
        });
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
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
        // The whole history comes in one call and is reloaded on every matching incoming message,
        // where IMKit fetches older messages page by page as the user scrolls up.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> result) {
                        messages.clear();
                        for (Message m : result) messages.add(new UiMessage(m));
                        Collections.reverse(messages);
                        if (list == null) return;
                        list.getAdapter().notifyDataSetChanged();
                        if (!messages.isEmpty()) list.scrollToPosition(messages.size() - 1);
                        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private static final int PLAIN = 1 << 20;

        @Override
        public int getItemViewType(int position) {
            for (int i = 0; i < providers.size(); i++) {
                if (providers.get(i).isItemViewType(messages.get(position))) return i;
            }
            return PLAIN;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != PLAIN) return providers.get(viewType).onCreateViewHolder(parent, viewType);
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(parent.getContext(), text);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType != PLAIN) {
                providers.get(viewType).bindViewHolder(holder, messages.get(position), position, messages, listener);
                return;
            }
            Message m = messages.get(position).getMessage();
            TextView text = (TextView) holder.itemView;
            text.setGravity(m.getMessageDirection() == Message.MessageDirection.SEND
                    ? android.view.Gravity.END : android.view.Gravity.START);
            text.setText(BaseMessageItemProvider.senderName(m.getSenderUserId()) + ": " + summary(m.getContent()));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    /** Text of a message body that no provider draws. */
    public static String summary(MessageContent content) {
        if (content instanceof TextMessage) return ((TextMessage) content).getContent();
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return "[" + (tag == null ? "?" : tag.value()) + "]";
    }
}
