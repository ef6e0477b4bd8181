/*
 * Renders YinYongMessage items as full-width cards in the IM conversation list. Binding picks a
 * background from the message direction and from whether the current user's id equals the
 * message's messageId. It fills in the title, content and address, plus a time row whose label
 * depends on the message type. Any images appear in a three-column grid that opens
 * ShowImageActivity on tap. Tapping the card opens HotDetailActivity for the message's targetId,
 * and the summary is just the content text.
 */
package com.elvora.yiru.project.model.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.YinYongMessage;
import com.elvora.yiru.project.module.adapter.PhotoAdapter;
import com.elvora.yiru.project.module.home.HotDetailActivity;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.utils.StringUtils;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class YinYongMessageProvider extends BaseMessageItemProvider<YinYongMessage> {

    /**
     * No SDK bubble is drawn; the card background is set per message on lin_bg in
     * bindMessageContentViewHolder instead.
     */
    public YinYongMessageProvider() {
        super();
        mConfig.showPortrait = true;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
        mConfig.showReadState = false;
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yinyong_message_layout, parent);
        // Width is set to MATCH_PARENT after inflation, overriding whatever the layout declared.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);

        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder viewHolder1, YinYongMessage content, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {

        // Sent messages get the right-side bubble unless the current user's id equals content's
        // messageId. In that case, like every received message, they get the shape_white_10
        // background.
        if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
            if (UserManager.getInstance().getUserId().equals(content.getMessageId())) {
                holder.setBackgroundRes(R.id.lin_bg, R.drawable.shape_white_10);
            } else {
                holder.setBackgroundRes(R.id.lin_bg, R.drawable.rc_ic_bubble_right);
            }
        } else {
            holder.setBackgroundRes(R.id.lin_bg, R.drawable.shape_white_10);
        }

        holder.setText(R.id.text0, content.getTitle());
        holder.setText(R.id.text1, content.getContent());
        holder.setText(R.id.text2, content.getAddr());
        // Type 4 gets the "发布时间" label; every other value, including the default 0, gets "有效期".
        if (content.getType() != 4) {
            holder.setText(R.id.tvTimeTag, "有效期");
        } else {
            holder.setText(R.id.tvTimeTag, "发布时间");
        }
        // getTime maps null to "", so a missing time hides the row rather than showing blank text.
        if (TextUtils.isEmpty(content.getTime())) {

            holder.setVisible(R.id.text3, false);
        } else {
            holder.setVisible(R.id.text3, true);
            holder.setText(R.id.text3, content.getTime());
        }

        RecyclerView rl = holder.getView(R.id.recyclerview);
        // getImages can return null, because YinYongMessage leaves the list null when it was never
        // set. Both null and empty hide the grid.
        if (content.getImages() == null || content.getImages().size() == 0) {
            rl.setVisibility(View.GONE);
        } else {
            rl.setVisibility(View.VISIBLE);
            rl.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 3);
            rl.setLayoutManager(gridLayoutManager);
            // Each stored image string goes through StringUtils.contactImage before reaching the
            // adapter.
            List<String> photos = new ArrayList<>();
            for (String str : content.getImages()) {
                photos.add(StringUtils.contactImage(str));
            }
            PhotoAdapter adapter = new PhotoAdapter(photos);
            rl.setAdapter(adapter);
            // A new adapter and listener are created on every bind, so a recycled holder shows
            // only the current message's images.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The viewer gets the strings as stored in the message, not the contactImage
                    // results, along with the tapped position.
                    List<String> images = content.getImages();
                    ArrayList<String> pathLists = new ArrayList<>(images);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putStringArrayList("picUrls", pathLists);
                    ActivityUtils.startActivity(bundle, ShowImageActivity.class);

                }
            });

        }
    }


    @Override
    protected boolean onItemClick(ViewHolder holder, YinYongMessage content,
                                  UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // With no targetId the click is reported as unhandled and nothing opens. Otherwise the
        // detail screen receives the id under the "id" key.
        if (TextUtils.isEmpty(content.getTargetId())) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", content.getTargetId());
        ActivityUtils.startActivity(bundle, HotDetailActivity.class);

        return true;

    }


    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Only YinYongMessage instances are handled by this provider.
        if (messageContent instanceof YinYongMessage) {
            return true;
        }
        return false;
    }

    /**
     * Summary is the plain content text without the title, and showSummaryWithName is false in the
     * constructor.
     */
    @Override
    public Spannable getSummarySpannable(Context context, YinYongMessage data) {
        return Spannable.Factory.getInstance().newSpannable(data.getContent());
    }

}
