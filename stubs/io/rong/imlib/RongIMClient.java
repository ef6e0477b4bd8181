// Replacement for RongCloud IMLib's RongIMClient: an in-memory IM client. All state is static, so every user
// connected in this JVM shares one message store; callbacks arrive on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Messages here never cross a network: every user connected in this process shares one static
 * store, whereas IMLib keeps a local database per user and syncs through RongCloud's servers.
 */
public class RongIMClient {

    /**
     * Only these two codes exist here; IMLib's ErrorCode has many more.
     */
    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001), PARAMETER_ERROR(33003);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode e);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    /** Told (on the main thread) of every message stored in a conversation of the current user, own sends included. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final class Stored {
        int id;
        long time;
        String sender;
        String objectName;
        byte[] data;
        MessageContent original;
    }

    private static final class Conv {
        Conversation.ConversationType type;
        String a, b;            // private: the two users, sorted; group: a is the group id
        final List<Stored> messages = new ArrayList<>();
        final Set<String> senders = new HashSet<>();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private static final Map<String, Conv> convs = new LinkedHashMap<>();
    private static final Map<String, Integer> unread = new HashMap<>();
    private static final List<OnReceiveMessageListener> listeners = new ArrayList<>();
    private static String currentUserId;
    private static int lastId;
    private static long lastTime;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(SightMessage.class);
        registerMessageType(VoiceMessage.class);
        registerMessageType(FileMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static synchronized void registerMessageType(Class<? extends MessageContent> cls) {
        types.put(cls.getAnnotation(MessageTag.class).value(), cls);
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> classes) {
        for (Class<? extends MessageContent> cls : classes) {
            registerMessageType(cls);
        }
    }

    /**
     * The token is checked only against RongCloudServer's in-memory map and no connection is
     * opened, so RC_CONN_TOKEN_INCORRECT is the only failure this can report.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                String userId = RongCloudServer.userIdOf(token);
                if (userId == null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    return;
                }
                synchronized (RongIMClient.class) {
                    currentUserId = userId;
                }
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(userId);
            }
        });
    }

    /**
     * Only the current user id is cleared; listeners, stored messages and unread counts all stay.
     */
    public void logout() {
        synchronized (RongIMClient.class) {
            currentUserId = null;
        }
    }

    public String getCurrentUserId() {
        synchronized (RongIMClient.class) {
            return currentUserId;
        }
    }

    public static synchronized void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.add(listener);
    }

    public static synchronized void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final String me = getCurrentUserId();
        final MessageContent content = message.getContent();
        message.setSenderUserId(me);
        message.setMessageDirection(Message.MessageDirection.SEND);
        if (content != null) {
            message.setObjectName(objectName(content));
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (me == null || content == null || message.getConversationType() == null || message.getTargetId() == null) {
                    if (callback != null) {
                        callback.onError(message, me == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR);
                    }
                    return;
                }
                if (callback != null) callback.onAttached(message);
                List<OnReceiveMessageListener> copy;
                synchronized (RongIMClient.class) {
                    store(message, me);
                    copy = new ArrayList<>(listeners);
                }
                if (callback != null) callback.onSuccess(message);
                // Every registered listener hears the sender's own message, unlike IMLib, whose
                // receive listener gets only messages coming from others; other users hear of it
                // only through listeners registered in this same process.
                for (OnReceiveMessageListener l : copy) {
                    l.onReceived(message, 0);
                }
            }
        });
    }

    /** Newest first; messages older than oldestMessageId (all when it is -1), at most count. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        query(type, targetId, oldestMessageId, count, null, 0, callback);
    }

    /** Newest first; messages whose text contains keyword, sent before beginTime (0: any), at most count (0: all). */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count,
                               long beginTime, ResultCallback<List<Message>> callback) {
        query(type, targetId, -1, count, keyword == null ? "" : keyword, beginTime, callback);
    }

    /** Newest first; the current user's conversations of the given types last active before timeStamp (0: any). */
    public void getConversationListByPage(final ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... conversationTypes) {
        final String me = getCurrentUserId();
        final List<Conversation> result = new ArrayList<>();
        if (me != null) {
            List<Conversation.ConversationType> wanted = Arrays.asList(conversationTypes);
            synchronized (RongIMClient.class) {
                for (Map.Entry<String, Conv> e : convs.entrySet()) {
                    Conv c = e.getValue();
                    if (!wanted.contains(c.type) || !visible(c, me) || c.messages.isEmpty()) continue;
                    Stored last = c.messages.get(c.messages.size() - 1);
                    if (timeStamp > 0 && last.time >= timeStamp) continue;
                    Conversation conv = new Conversation();
                    conv.setConversationType(c.type);
                    conv.setTargetId(targetOf(c, me));
                    conv.setSentTime(last.time);
                    conv.setSenderUserId(last.sender);
                    conv.setLatestMessage(decode(last));
                    Integer n = unread.get(me + "\n" + e.getKey());
                    conv.setUnreadMessageCount(n == null ? 0 : n);
                    result.add(conv);
                }
            }
            Collections.sort(result, (x, y) -> Long.compare(y.getSentTime(), x.getSentTime()));
            while (result.size() > count) result.remove(result.size() - 1);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (me == null) callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                else callback.onSuccess(result);
            }
        });
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          final ResultCallback<Boolean> callback) {
        String me = getCurrentUserId();
        synchronized (RongIMClient.class) {
            if (me != null) unread.remove(me + "\n" + key(type, me, targetId));
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(true);
                }
            });
        }
    }

    private void query(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                       String keyword, long beginTime, final ResultCallback<List<Message>> callback) {
        final String me = getCurrentUserId();
        final List<Message> result = new ArrayList<>();
        if (me != null) {
            synchronized (RongIMClient.class) {
                Conv c = convs.get(key(type, me, targetId));
                for (int i = c == null ? -1 : c.messages.size() - 1; i >= 0; i--) {
                    Stored s = c.messages.get(i);
                    if (oldestMessageId > 0 && s.id >= oldestMessageId) continue;
                    if (beginTime > 0 && s.time >= beginTime) continue;
                    if (keyword != null && !searchText(s).contains(keyword)) continue;
                    result.add(view(c, s, me));
                    if (count > 0 && result.size() >= count) break;
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (me == null) callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                else callback.onSuccess(result);
            }
        });
    }

    private static void store(Message message, String me) {
        Conversation.ConversationType type = message.getConversationType();
        String key = key(type, me, message.getTargetId());
        Conv c = convs.get(key);
        if (c == null) {
            c = new Conv();
            c.type = type;
            if (type == Conversation.ConversationType.GROUP) {
                c.a = message.getTargetId();
            } else {
                boolean meFirst = me.compareTo(message.getTargetId()) <= 0;
                c.a = meFirst ? me : message.getTargetId();
                c.b = meFirst ? message.getTargetId() : me;
            }
            convs.put(key, c);
        }
        Stored s = new Stored();
        s.id = ++lastId;
        // Sent times come from the local clock and rise by at least 1 ms per message, rather than
        // being stamped by a server.
        s.time = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = s.time;
        s.sender = me;
        s.objectName = message.getObjectName();
        s.data = message.getContent().encode();
        s.original = message.getContent();
        c.messages.add(s);
        c.senders.add(me);
        message.setMessageId(s.id);
        message.setSentTime(s.time);

        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        if (tag != null && (tag.flag() & 2) != 0) {
            Set<String> receivers = new HashSet<>();
            if (type == Conversation.ConversationType.GROUP) {
                receivers.addAll(RongCloudServer.groupMembers(c.a));
            } else {
                receivers.add(message.getTargetId());
            }
            receivers.remove(me);
            for (String r : receivers) {
                Integer n = unread.get(r + "\n" + key);
                unread.put(r + "\n" + key, n == null ? 1 : n + 1);
            }
        }
    }

    private static String key(Conversation.ConversationType type, String me, String targetId) {
        if (type == Conversation.ConversationType.GROUP) {
            return type.getName() + ":" + targetId;
        }
        return me.compareTo(targetId) <= 0 ? type.getName() + ":" + me + "|" + targetId
                : type.getName() + ":" + targetId + "|" + me;
    }

    private static boolean visible(Conv c, String me) {
        if (c.type == Conversation.ConversationType.GROUP) {
            return c.senders.contains(me) || RongCloudServer.groupMembers(c.a).contains(me);
        }
        return me.equals(c.a) || me.equals(c.b);
    }

    private static String targetOf(Conv c, String me) {
        if (c.type == Conversation.ConversationType.GROUP) return c.a;
        return me.equals(c.a) ? c.b : c.a;
    }

    private static Message view(Conv c, Stored s, String me) {
        Message m = Message.obtain(targetOf(c, me), c.type, decode(s));
        m.setMessageId(s.id);
        m.setSentTime(s.time);
        m.setSenderUserId(s.sender);
        m.setObjectName(s.objectName);
        m.setMessageDirection(me.equals(s.sender) ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        return m;
    }

    /** A fresh body decoded from the stored bytes by the registered type; the sent object if the type is unregistered. */
    private static MessageContent decode(Stored s) {
        Class<? extends MessageContent> cls = types.get(s.objectName);
        if (cls != null && s.data != null) {
            try {
                return cls.getConstructor(byte[].class).newInstance((Object) s.data);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return s.original;
    }

    private static String searchText(Stored s) {
        try {
            JSONObject json = new JSONObject(new String(s.data, StandardCharsets.UTF_8));
            return json.optString("content") + "\n" + json.optString("name");
        } catch (Exception e) {
            return "";
        }
    }

    private static String objectName(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? content.getClass().getName() : tag.value();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
