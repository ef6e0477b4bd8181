/*
 * Shows one post item as a card with the author avatar, time, nick, title, search and heat values,
 * up to three thumbnails, and an action button. The button's label depends on whether the current
 * user owns the item and whether it is marked as contacted. Tapping the title opens
 * HotDetailActivity, and tapping a thumbnail opens ShowImageActivity. The action and close buttons
 * report to the DialogSmallWindow.DiaListener. The constructors set data and listener before
 * initView, which caches card_view last for onTouchEvent, where the card is dragged vertically and
 * a tap above or below it dismisses.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.module.adapter.PhotoAdapter;
import com.elvora.yiru.project.module.home.HotDetailActivity;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.utils.StringUtils;
import com.elvora.yiru.project.widget.dialog.DialogSmallWindow;
import com.qiyou.libbase.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MapType4View extends LinearLayout {
    private Context mContext;
    DialogSmallWindow.DiaListener listener;
    private  ListBean data;
    public MapType4View(Context context, ListBean data, DialogSmallWindow.DiaListener listener) {
        this(context, null,data,listener);
    }

    public MapType4View(Context context, AttributeSet attrs, ListBean data, DialogSmallWindow.DiaListener listener) {
        this(context, attrs, 0,data,listener);
    }

    /**
     * Every constructor ends here. The fields must be set before initView, since it reads data and
     * its handlers capture listener.
     */
    public MapType4View(Context context, AttributeSet attrs, int defStyleAttr, ListBean data, DialogSmallWindow.DiaListener listener) {
        super(context, attrs, defStyleAttr);
        this.data=data;
        this.listener=listener;
        this.mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflate(mContext, R.layout.map_home_hot, this);
        ImageView iv_head=findViewById(R.id.iv_head);
        ImageLoader.displayCircleImg(mContext,data.getImage_stamp(),iv_head,R.drawable.head_dfault,R.drawable.head_dfault);
        ((TextView)findViewById(R.id.tv_time)).setText(data.getTime());
        ((TextView)findViewById(R.id.tv_nick)).setText(data.getNick());
        TextView tv_content=findViewById(R.id.tv_content);
        tv_content.setText(data.getTitle());
        tv_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives only the item id, under the key "id".
                Bundle b = new Bundle();
                b.putString("id", data.getId());
                ActivityUtils.startActivity(b,HotDetailActivity.class);
            }
        });
        ((TextView)findViewById(R.id.tv_search)).setText(data.getSearch());
        ((TextView)findViewById(R.id.tv_heat)).setText(data.getHeat());
        TextView tv_pipei=findViewById(R.id.tv_pipei);
        ImageView iv_pipei=findViewById(R.id.iv_pipei);
        ConstraintLayout hot_skip=findViewById(R.id.hot_skip);
        // Ownership is decided by subject_id. The owner gets the edit label, edit icon, and their
        // own color and background. Others always get the contact icon and shape_ade2b0_8, and
        // isContact() picks the label and color.
        if(UserManager.getInstance().getUserId().equals(data.getSubject_id())){
            tv_pipei.setText("编辑");
            tv_pipei.setTextColor(ColorUtils.getColor(R.color.color_EC9301));
            iv_pipei.setImageResource(R.drawable.edit);
            hot_skip.setBackgroundResource(R.drawable.shape_ffaf2d_8);
        }else{
            if(data.isContact()){
                tv_pipei.setText("已联系");
                tv_pipei.setTextColor(ColorUtils.getColor(R.color.color_87DEA1));
            }else{
                tv_pipei.setText("联系");
                tv_pipei.setTextColor(ColorUtils.getColor(R.color.color_2BBD57));
            }
            iv_pipei.setImageResource(R.drawable.ic_lianxi);
            hot_skip.setBackgroundResource(R.drawable.shape_ade2b0_8);
        }
        hot_skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-owner who is not yet contacted sees the label and color switch. Every
                // click still reaches listener.click(), and data itself is not updated.
                if(!UserManager.getInstance().getUserId().equals(data.getSubject_id())){
                    if(!data.isContact()){
                        tv_pipei.setText("已联系");
                        tv_pipei.setTextColor(ColorUtils.getColor(R.color.color_87DEA1));
                    }
                }
                listener.click();
            }
        });
        RecyclerView recyclerViewHot =findViewById(R.id.recyclerviewHot);
        // Three columns with at most three images means the grid never needs more than one row.
        recyclerViewHot.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<String> shown = data.getImages();
        // subList is only read to build the separate images list, so the bean's list is unchanged.
        // A null list leaves the grid empty.
        if(shown!=null&&shown.size()>3){
            shown = shown.subList(0, 3);
        }
        List<String> images = new ArrayList<>();
        if (shown != null) {
            for (String path : shown) {
                // Each shown path is passed through StringUtils.contactImage before it reaches the
                // adapter.
                images.add(StringUtils.contactImage(path));
            }
        }
        PhotoAdapter adapter=new PhotoAdapter(images);
        recyclerViewHot.setAdapter(adapter);
        //条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle args = new Bundle();
                args.putInt("position",position);
                // The viewer gets the bean's full, unconverted list, not the grid's list.
                // Positions still match because the grid shows that list's first three entries in
                // order. For example, with five images, tapping the third cell sends position 2
                // and all five paths.
                args.putStringArrayList("picUrls", (ArrayList<String>) data.getImages());
                ActivityUtils.startActivity(args,ShowImageActivity.class);

            }

        });

        findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.disMiss();
            }
        });
        card_view=findViewById(R.id.card_view);
    }

    /** 起始点的X坐标值 */
    private float startX;
    /** 起始点的Y坐标值 */
    private float startY;
    /** 触屏时x坐标位置 */
    private float downX;
    /** 触屏时y坐标位置 */
    private float downY;
    CardView card_view;
    private long downTime;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super receives the event before the enabled check. Returning true below consumes DOWN,
        // so this view keeps getting the MOVE and UP events of the gesture.
        super.onTouchEvent(event);
        // 获得触屏的事件类型
        int event_code = event.getAction();
        if (!isEnabled()) {
            return false;
        }
        // DOWN stores the press point twice. downX and downY are replaced on each MOVE, while
        // startX and startY stay fixed for the tap test on UP.
        switch (event_code) {
            /* 在触屏时，记录当前点所在的xy坐标 */
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startX = event.getX();
                startY = event.getY();
                Log.e("======root", "x="+event.getRawX()+"y="+event.getRawY());

                break;
            /* 在移动时移动控件 */
            case MotionEvent.ACTION_MOVE:

                float x = event.getX() - downX;
                // Only the vertical change since the previous event moves the card, so horizontal
                // finger motion has no effect.
                float y = event.getY() - downY;
                // 只要有抖动，就进行控件的移动
                if (y != 0) {
                    int l = card_view.getLeft();
                    int r = card_view.getRight();
                    int b = (int) (card_view.getBottom() + y);
                    int t = (int) (card_view.getTop() + y);
                    int downHeight= - SizeUtils.dp2px(0);
                    int upHeight= ScreenUtils.getAppScreenHeight()- SizeUtils.dp2px(45);
                    // A step is rejected if the new top would not stay above zero. For example,
                    // top 100 dragged up 120px gives -20, so the card stays put. A step is also
                    // rejected if the new bottom would reach the app screen height minus 45dp.
                    if(t> downHeight&& b<upHeight) {
                        card_view.layout(l, t, r, b);
                    }

                }

                // The reference point is updated even when the step was rejected, so later deltas
                // stay small and the card never jumps.
                downX = event.getX();
                downY = event.getY();
                break;
            /* 在触屏弹起时，对进行点击事件判断。 */
            case MotionEvent.ACTION_UP:

                float upX = event.getX();
                float upY = event.getY();
                //在弹起时判断起始点和结束点是否相同，相同则判断成一次点击，点在卡片外时关闭
                if (startX==upX&&startY==upY){
                    Log.e("======card_view", "top="+card_view.getTop()+"bottom="+card_view.getBottom());
                    // A tap whose y lies above the card's top or below its bottom calls disMiss.
                    // The x position is ignored.
                    if (startY<card_view.getTop() || startY>card_view.getBottom()){
                        listener.disMiss();
                    }


                }

                setPressed(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        return true;
    }
}
