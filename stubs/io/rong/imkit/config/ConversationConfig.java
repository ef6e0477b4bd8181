// Replacement for RongCloud IMKit's ConversationConfig: the registered message providers and read-receipt types.
package io.rong.imkit.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imlib.model.Conversation;

public class ConversationConfig {
    private final List<BaseMessageItemProvider<?>> providers = new ArrayList<>();
    private final List<Conversation.ConversationType> readReceiptTypes = new ArrayList<>();

    public synchronized void addMessageProvider(BaseMessageItemProvider<?> provider) {
        providers.add(provider);
    }

    public synchronized List<BaseMessageItemProvider<?>> getMessageListProvider() {
        return new ArrayList<>(providers);
    }

    /**
     * These types are only stored here, while in IMKit they turn on read receipts.
     */
    public synchronized void setSupportReadReceiptConversationType(Conversation.ConversationType... types) {
        readReceiptTypes.clear();
        readReceiptTypes.addAll(Arrays.asList(types));
    }
}
