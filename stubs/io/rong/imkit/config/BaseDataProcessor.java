// Replacement for RongCloud IMKit's BaseDataProcessor: says which conversation types a conversation list shows.
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

public abstract class BaseDataProcessor<T> {
    /** null means every type. */
    public Conversation.ConversationType[] supportedTypes() {
        return null;
    }
}
