/*
 * Shows a list of voice messages as chat-style rows, using one layout for messages the logged-in
 * user sent and another for received ones. Each bind fills in the sender's portrait, the voice
 * duration and the send date, and wires a tap on the voice area. A tap hands the message to the
 * listener, records it as the playing message and redraws every row. On that redraw, only the row
 * holding the playing message runs its voice animation, and all other rows show a still icon. The
 * playing message can also be set from outside through setPlay_data.
 */
package com.elvora.yiru.project.module.news.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.module.news.yy_interface;
import com.qiyou.libbase.image.ImageLoader;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.VoiceMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class xxtq_yy_adapter extends RecyclerView.Adapter {

	/**
	 * Held by reference, so any change to this list must be followed by a notify call on the
	 * adapter before the RecyclerView asks for counts or positions again.
	 */
	List<Message> data;
	/**
	 * Formats only the calendar day, with no time of day, in the device's default time zone.
	 */
	SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
	Conversation.ConversationType conversationType;
	String id;
	yy_interface mlistener;
	/**
	 * Compared with == in onBindViewHolder, so it must be the very Message instance stored in
	 * data, not an equal copy; null means no row animates.
	 */
	Message play_data;
	public xxtq_yy_adapter(List<Message> data, Conversation.ConversationType conversationType, String id, yy_interface mlistener) {
		this.conversationType = conversationType;
		this.id = id;
		this.data = data;
		this.mlistener = mlistener;
	}
	public void setPlay_data(Message message){
		play_data = message;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// View type 0 comes from getItemViewType for the current user's own messages, which get
		// the send layout and viewholder2.
		if (viewType == 0) {
			return new viewholder2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xxtq_yy2_layout, viewGroup, false));
		} else {
			return new viewholder1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xxtq_yy1_layout, viewGroup, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

		final Message item = data.get(position);

		// Every message in data must carry VoiceMessage content, or this cast throws
		// ClassCastException.
		VoiceMessage voiceMessage = (VoiceMessage) item.getContent();
		if (viewHolder instanceof viewholder2) {
			viewholder2 holder = (viewholder2) viewHolder;
			// A null user info falls back to the launcher icon instead of loading a portrait.
			UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getSenderUserId());
			if (userInfo != null) {
				ImageLoader.displayImg(ActivityUtils.getTopActivity(),userInfo.getPortraitUri().toString(),holder.img1);
			}else{
				holder.img1.setImageResource(R.mipmap.ic_launcher);
			}
			// Prefixes the duration with a double quote, so a duration of 5 shows as a quote mark
			// followed by 5.
			holder.text1.setText(String.format("\"%s", voiceMessage.getDuration()));
			holder.text2.setText(sf.format(new Date(item.getSentTime())));
			// The order matters: the listener is told first, then the tapped message becomes
			// play_data, and the full redraw then resets the previously playing row to its still
			// icon.
			holder.rc_voice_bg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mlistener.onitemClick(item);
					play_data=item;
					notifyDataSetChanged();
				}
			});
			AnimationDrawable adDrawable = (AnimationDrawable) viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.rc_an_voice_send);
			// Only the row whose message is play_data gets the animation started; every other row
			// shows the fixed send icon.
			if(play_data==item){
				holder.rc_voice_send.setImageDrawable(adDrawable);
				if (adDrawable != null) {
					adDrawable.start();
				}
			}else{
				holder.rc_voice_send.setImageResource(R.drawable.rc_voice_send_play3);
			}
		} else {
			viewholder1 holder = (viewholder1) viewHolder;

			UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getSenderUserId());
			if (userInfo != null) {
				ImageLoader.displayImg(ActivityUtils.getTopActivity(),userInfo.getPortraitUri().toString(),holder.img1);
			}else{
				holder.img1.setImageResource(R.mipmap.ic_launcher);
			}
			holder.text1.setText(String.format("\"%s", voiceMessage.getDuration()));
			holder.text2.setText(sf.format(new Date(item.getSentTime())));

			holder.rc_voice_bg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mlistener.onitemClick(item);
					play_data=item;
					notifyDataSetChanged();
				}
			});
			// Same playing-row rule as the send branch, using the receive animation and receive
			// icon.
			AnimationDrawable adDrawable = (AnimationDrawable) viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.rc_an_voice_receive);
			if(play_data==item){
				holder.rc_voice.setImageDrawable(adDrawable);
				if (adDrawable != null) {
					adDrawable.start();
				}
			}else{
				holder.rc_voice.setImageResource(R.drawable.rc_voice_receive_play3);
			}
		}
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A sender id equal to the logged-in user's id gives type 0, the own-message layout;
		// everything else gives type 1.
		if(data.get(position).getSenderUserId().equals(UserManager.getInstance().getUserId())){
			return 0;
		}else{
			return 1;
		}
	}

	/**
	 * Holds the views of the received-message layout, where rc_voice carries the receive
	 * animation.
	 */
	class viewholder1 extends RecyclerView.ViewHolder {
		ImageView img1;
		LinearLayout rc_voice_bg;
		ImageView rc_voice;
		TextView text1;
		TextView text2;

		public viewholder1(View view) {
			super(view);
			img1 = view.findViewById(R.id.img1);
			text1 = view.findViewById(R.id.text1);
			rc_voice_bg = view.findViewById(R.id.rc_voice_bg);
			rc_voice = view.findViewById(R.id.rc_voice);
			text2 = view.findViewById(R.id.text2);
		}
	}

	/**
	 * Holds the views of the own-message layout, where rc_voice_send carries the send animation.
	 */
	class viewholder2 extends RecyclerView.ViewHolder {
		ImageView img1;
		LinearLayout rc_voice_bg;
		ImageView rc_voice_send;
		TextView text1;
		TextView text2;

		public viewholder2(View view) {
			super(view);
			img1 = view.findViewById(R.id.img1);
			text1 = view.findViewById(R.id.text1);
			rc_voice_bg = view.findViewById(R.id.rc_voice_bg);
			rc_voice_send = view.findViewById(R.id.rc_voice_send);
			text2 = view.findViewById(R.id.text2);
		}
	}
}
