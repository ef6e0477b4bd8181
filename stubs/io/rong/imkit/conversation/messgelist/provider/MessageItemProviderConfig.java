// Replacement for RongCloud IMKit's MessageItemProviderConfig: how a provider's message row is laid out.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showPortrait = true;
    public boolean centerInHorizontal = false;
    public boolean showSummaryWithName = true;
    public boolean showReadState = false;
    public boolean showContentBubble = true;
}
