// Replacement for RongCloud IMKit's RongConfigCenter: the static conversation and conversation list configs.
package io.rong.imkit.config;

public class RongConfigCenter {
    private static final ConversationConfig conversationConfig = new ConversationConfig();
    private static final ConversationListConfig conversationListConfig = new ConversationListConfig();

    public static ConversationConfig conversationConfig() {
        return conversationConfig;
    }

    public static ConversationListConfig conversationListConfig() {
        return conversationListConfig;
    }
}
