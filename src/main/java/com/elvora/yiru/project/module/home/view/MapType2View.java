/*
 * Builds a card that shows one map item with a photo grid: avatar, time, nick, topic, search text,
 * heat, match label and a contact or edit button. A preference item gets an image in front of its
 * topic. User actions go to a DialogSmallWindow.DiaListener: contact calls click, match calls
 * matchRes, and close calls disMiss. A photo tap opens ShowImageActivity at that picture.
 * onTouchEvent drags the card vertically within screen bounds, and a motionless tap above or below
 * the card calls disMiss.
 */
package com.elvora.yiru.project.module.home.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.module.adapter.PhotoAdapter;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.utils.ItemCourseDecoration;
import com.elvora.yiru.project.utils.StringUtils;
import com.elvora.yiru.project.widget.dialog.DialogSmallWindow;
import com.qiyou.libbase.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MapType2View extends LinearLayout {

    private Context mContext;
    private ListBean data;

    /**
     * Receives every user action from this card; each click handler calls it without a null check.
     */
    DialogSmallWindow.DiaListener listener;

    public MapType2View(Context context, ListBean data, DialogSmallWindow.DiaListener listener) {
        this(context, null, data,listener);
    }

    public MapType2View(Context context, AttributeSet attrs, ListBean data, DialogSmallWindow.DiaListener listener) {
        this(context, attrs, 0, data,listener);
    }

    /**
     * data and listener are assigned before initView because initView reads data and wires
     * handlers that call listener.
     */
    public MapType2View(Context context, AttributeSet attrs, int defStyleAttr, ListBean data, DialogSmallWindow.DiaListener listener) {
        super(context, attrs, defStyleAttr);
        this.data = data;
        this.listener = listener;
        mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        // Inflates the layout into this LinearLayout, so the lookups below search that tree.
        inflate(mContext, R.layout.map_home_gongying, this);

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
        // The match label reads "再次匹配" for an already matched item and "匹配" otherwise.
        tvPipei.setText(data.getMatch() ? "再次匹配" : "匹配" );

        // This branch sets tvContent again after the plain setText above. A preference item gets
        // the R.drawable.tehui image inline before the topic text, and a non-preference item keeps
        // the plain topic.
        if (data.isPreference()){
            SpanUtils.with(tvContent)
                    .appendImage(R.drawable.tehui, 3)
                    .append(data.getTopic())
                    .create();
        }else{
            tvContent.setText(data.getTopic());
        }



        ConstraintLayout clContact = findViewById(R.id.constraint_layout2);
        ConstraintLayout clMatch = findViewById(R.id.constraint_layout1);

        // When the current user's id equals the item's subject_id the contact area becomes an edit
        // button; otherwise its label and colour follow isContact.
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
                // For a non-owner whose item is not yet contacted, only the label switches to
                // "已联系"; colour and data's contact flag are untouched.
                if (!UserManager.getInstance().getUserId().equals(data.getSubject_id())){
                    if (!data.isContact()){
                        tv_lx .setText("已联系");
                    }
                }
                // The listener is notified on every tap, whether or not the label changed.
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
        RecyclerView recyclerView = findViewById(R.id.recyclerviewGongying);
        // Shows the photos in a three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new ItemCourseDecoration());

        // Each raw image path goes through StringUtils.contactImage before display;
        // data.getImages() must be non-null for this loop.
        List<String> imageUrlList = new ArrayList<>();
        for (String image : data.getImages()){
            imageUrlList.add(StringUtils.contactImage(image));
        }
        PhotoAdapter adapter = new PhotoAdapter(imageUrlList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // The viewer gets the unconverted list from data.getImages(), not imageUrlList,
                // plus the tapped position. The cast requires that list to be an ArrayList at
                // runtime, or it throws ClassCastException.
                bundle.putStringArrayList("picUrls", (ArrayList<String>) data.getImages());
                ActivityUtils.startActivity(bundle, ShowImageActivity.class);
            }
        });

        // card_view is looked up here because onTouchEvent moves it and tests taps against its
        // bounds.
        card_view = findViewById(R.id.card_view);
    }

    /**
     * startX and startY keep the press point for the tap check on release. downX and downY keep
     * the previous event's position so each move is measured from the last one.
     */
    private float startX;
    private float startY;
    private float downX;
    private float downY;
    CardView card_view;
    private long downTime;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Base View handling runs first; a disabled view then returns false and does not take the
        // gesture.
        super.onTouchEvent(event);

        if (!isEnabled()){
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX() - downX;
                // Measured from the previous event, since downX and downY are reset after every
                // move.
                float moveY = event.getY() - downY;
                // Only the vertical delta moves the card, so a purely horizontal step is skipped.
                if (moveY != 0) {
                    // 卡片只随手指竖直移动
                    int l = card_view.getLeft();
                    int r = card_view.getRight();
                    // Top and bottom shift by the same delta while left and right stay. For
                    // example, top 200, bottom 600 and a 15 px drag up give 185 and 585.
                    int t = (int) (card_view.getTop() + moveY);
                    int b = (int) (card_view.getBottom() + moveY);
                    // Applied only if the new top stays above zero and the new bottom stays above
                    // the screen height less 45dp; otherwise this step leaves the card where it
                    // is.
                    if (t > -SizeUtils.dp2px(0f) && b < ScreenUtils.getAppScreenHeight()-SizeUtils.dp2px(45f)){
                        card_view.layout(l, t, r, b); // 重新确定view内控件的位置
                    }
                }
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // A tap means release coordinates exactly equal to the press coordinates; any
                // movement skips the dismiss check.
                if(startX == x && startY == y){
                    Log.e("======card_view", "top=" + card_view.getTop() + "bottom=" + card_view.getBottom());

                    // Only the vertical position is compared, so a tap beside the card but within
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

                Log.e("======root", "x=" + event.getRawX() + "y=" + event.getRawY());
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        // Returning true for every action keeps the move and up events flowing to this view after
        // the down event.
        return true;
    }
}
