/*
 * Builds a card that shows one map item: avatar, time, nick, topic, search text, heat, match label
 * and a contact or edit button. User actions go to a DialogSmallWindow.DiaListener. The contact
 * area calls click, the match area calls matchRes, and the close icon calls disMiss. onTouchEvent
 * lets the user drag the card vertically within screen bounds. A tap with no movement above or
 * below the card also calls disMiss.
 */
package com.elvora.yiru.project.module.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.widget.dialog.DialogSmallWindow;
import com.qiyou.libbase.image.ImageLoader;

public class MapType1View extends LinearLayout {

    private Context mContext;
    private ListBean data;

    /**
     * Receives every user action from this card; it must be non-null because each click handler
     * calls it without a check.
     */
    DialogSmallWindow.DiaListener listener;

    public MapType1View(Context context, ListBean data, DialogSmallWindow.DiaListener listener) {
        this(context, null, data,listener);
    }

    public MapType1View(Context context, AttributeSet attrs, ListBean data, DialogSmallWindow.DiaListener listener) {
        this(context, attrs, 0, data,listener);
    }

    /**
     * data and listener are stored before initView runs, because initView reads data to fill the
     * views and wires click handlers that call listener.
     */
    public MapType1View(Context context, AttributeSet attrs, int defStyleAttr, ListBean data, DialogSmallWindow.DiaListener listener) {
        super(context, attrs, defStyleAttr);
        this.data = data;
        this.listener = listener;
        mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        // Inflates the layout straight into this LinearLayout, so every findViewById call below
        // searches that inflated tree.
        inflate(mContext, R.layout.map_layout_home_gongxu, this);

        ImageView ivHead = findViewById(R.id.iv_head);
        ImageLoader.displayCircleImg(mContext, data.getImage_stamp(), ivHead, R.drawable.head_dfault, R.drawable.head_dfault);

        TextView tvTime = findViewById(R.id.tv_time);
        tvTime.setText(data.getTime());

        TextView tvNick = findViewById(R.id.tv_nick);
        tvNick.setText(data.getNick());

        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(data.getTopic());

        TextView tvSearch = findViewById(R.id.tv_search);
        tvSearch.setText(data.getSearch());

        TextView tv_heat = findViewById(R.id.tv_heat);
        tv_heat.setText(data.getHeat());


        TextView tv_lx  = findViewById(R.id.tv_lx);
        ImageView ivLx  = findViewById(R.id.iv_lx);

        //匹配状态
        TextView tvPipei = findViewById(R.id.tv_pipei);
        // The match label reads "再次匹配" when the item is already matched and "匹配" otherwise.
        tvPipei.setText(data.getMatch() ? "再次匹配" : "匹配" );

        ConstraintLayout clContact = findViewById(R.id.constraint_layout2);
        ConstraintLayout clMatch = findViewById(R.id.constraint_layout1);

        // When the current user's id equals the item's subject_id, the contact area becomes an
        // edit button. Otherwise it shows "已联系" or "联系" in different colours, depending on
        // isContact.
        if (UserManager.getInstance().getUserId().equals(data.getSubject_id())){
            tv_lx  .setText("编辑");
            tv_lx.setTextColor(ColorUtils.getColor(R.color.color_EC9301));
            ivLx.setImageResource(R.drawable.edit);
            clContact.setBackgroundResource(R.drawable.shape_ffaf2d_8);
        }else{
            if (data.isContact()){
                tv_lx.setText("已联系");
                tv_lx.setTextColor(ColorUtils.getColor(R.color.color_87DEA1));
            }else {
                tv_lx.setText("联系");
                tv_lx.setTextColor(ColorUtils.getColor(R.color.color_2BBD57));
            }
            ivLx.setImageResource(R.drawable.ic_lianxi);
            clContact.setBackgroundResource(R.drawable.shape_ade2b0_8);
        }
        //联系  点击事件
        clContact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a non-owner whose item is not yet contacted, only the label changes to
                // "已联系"; the text colour and data's contact flag stay as set in initView, and the
                // listener is called in every case.
                if (!UserManager.getInstance().getUserId().equals(data.getSubject_id())){
                    if (!data.isContact()){
                        tv_lx .setText("已联系");
                    }
                }
                listener.click();
            }
        });
        //匹配  点击事件
        clMatch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.matchRes();
            }
        });

        ImageView imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.disMiss();
            }
        });

        // card_view is looked up here because onTouchEvent moves it and compares taps against its
        // bounds.
        card_view = findViewById(R.id.card_view);
    }

    /**
     * startX and startY hold where the gesture went down, for the tap check on release. downX and
     * downY hold the previous event's position, so each move is measured step by step.
     */
    private float startX;
    private float startY;
    private float downX;
    private float downY;
    CardView card_view;
    private long downTime;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs the base View touch handling first, then returns false for a disabled view so it
        // does not take the gesture.
        super.onTouchEvent(event);

        if (!isEnabled()){
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event, not from the press point, because
                // downX and downY are reset after each move.
                float moveX = event.getX() - downX;
                float moveY = event.getY() - downY;
                // Only the vertical delta moves the card, so a purely horizontal step is skipped.
                if (moveY != 0) {
                    // 卡片只随手指竖直移动
                    int l = card_view.getLeft();
                    int r = card_view.getRight();
                    // Shifts the card's top and bottom by the same delta while keeping left and
                    // right. For example, top 100, bottom 500 and a 20 px drag down give 120 and
                    // 520.
                    int t = (int) (card_view.getTop() + moveY);
                    int b = (int) (card_view.getBottom() + moveY);
                    // The move is applied only if the new top stays above zero and the new bottom
                    // stays above the screen height less 45dp; otherwise the card keeps its
                    // position for this step.
                    if (t > -SizeUtils.dp2px(0f) && b < ScreenUtils.getAppScreenHeight()-SizeUtils.dp2px(45f)){
                        card_view.layout(l, t, r, b); // 重新确定view内控件的位置
                    }
                }
                downX = event.getX();
                downY = event.getY();

                Log.e("======root_move", "x=" + event.getX() + "y=" + event.getY());
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                Log.e("======root_up", "x=" + event.getX() + "y=" + event.getY());
                // Counts as a tap only when release coordinates exactly equal the press
                // coordinates, so any movement at all skips the dismiss check.
                if(startX == x && startY == y){
                    Log.e("======card_view", "top=" + card_view.getTop() + "bottom=" + card_view.getBottom());

                    // Only the vertical position is tested, so a tap beside the card but within
                    // its top-to-bottom range does not dismiss.
                    if(startY < card_view.getTop() || startY > card_view.getBottom()){
                        listener.disMiss();
                    }
                }
                setPressed(false);
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startX = event.getX();
                startY = event.getY();

                Log.e("======root_down", "x=" + event.getX() + "y=" + event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        // Returning true for every action keeps the move and up events coming to this view after
        // the down event.
        return true;
    }
}
