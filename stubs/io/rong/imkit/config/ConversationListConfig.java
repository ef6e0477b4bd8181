// Replacement for RongCloud IMKit's ConversationListConfig: the data processor that filters conversation lists.
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

public class ConversationListConfig {
    private BaseDataProcessor<Conversation> dataProcessor;

    public synchronized void setDataProcessor(BaseDataProcessor<Conversation> processor) {
        dataProcessor = processor;
    }

    public synchronized BaseDataProcessor<Conversation> getDataProcessor() {
        return dataProcessor;
    }
}
