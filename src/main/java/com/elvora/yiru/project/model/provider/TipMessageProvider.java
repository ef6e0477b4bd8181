/*
 * Renders TipMessage items in the IM conversation list. It inflates a layout holding one text
 * view, shows the message content underlined, and supplies the same content as the conversation
 * summary. isMessageViewType decides which messages this provider handles. The constructor's
 * config shows the portrait and a content bubble, not centered, with no read state.
 */
package com.elvora.yiru.project.model.provider;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvora.yiru.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class TipMessageProvider extends BaseMessageItemProvider<TipMessage> {

    public TipMessageProvider(){
        super();
        mConfig.showPortrait = true;
        mConfig.centerInHorizontal = false;
        mConfig.showSummaryWithName = true;
        mConfig.showReadState = false;
        mConfig.showContentBubble = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tip_layout,parent);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, TipMessage content, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // getContent never returns null, so missing content shows as blank text.
        viewHolder.setText(R.id.text,content.getContent());
        TextView textView =viewHolder.getView(R.id.text);
       // Underline is added to the paint's other flags, such as anti-aliasing.
       textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    /**
     * Returns true only for TipMessage instances.
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        if(messageContent instanceof TipMessage){
            return true;
        }
        return false;
    }

    /**
     * Summary is the plain content with no spans; showSummaryWithName in the constructor is set to
     * true.
     */
    @Override
    public Spannable getSummarySpannable(Context context, TipMessage data) {
        return Spannable.Factory.getInstance().newSpannable(data.getContent());
    }

    /**
     * Returning true marks the click as handled even though no action is taken.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, TipMessage content,
                                  UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {


        return true;

    }
}
