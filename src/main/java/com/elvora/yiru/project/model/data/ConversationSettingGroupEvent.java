package com.elvora.yiru.project.model.data;

/**
 * EventBus event: a group's settings changed, so group lists reload.
 */
public class ConversationSettingGroupEvent {
}
