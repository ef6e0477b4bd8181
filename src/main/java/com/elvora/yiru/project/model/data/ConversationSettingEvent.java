package com.elvora.yiru.project.model.data;

/**
 * EventBus event: a private conversation's settings changed.
 */
public class ConversationSettingEvent {
}
