/*
 * Shows one group-chat item from a ListBean as a card that can be dragged up and down, or closed
 * by tapping outside it. The constructors store the bean and listener, then call initView.
 * initView fills the texts and icons from the bean and the current user id, wires the join and
 * close buttons to the listener, and caches card_view last. onTouchEvent depends on that cached
 * card_view.
 */
package com.elvora.yiru.project.module.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.widget.dialog.DialogSmallWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapType3View extends LinearLayout {
    private Context mContext;
    DialogSmallWindow.DiaListener listener;
    private  ListBean data;
    public MapType3View(Context context, ListBean data, DialogSmallWindow.DiaListener listener) {
        this(context, null,data,listener);
    }

    public MapType3View(Context context, AttributeSet attrs, ListBean data, DialogSmallWindow.DiaListener listener) {
        this(context, attrs, 0,data,listener);
    }

    /**
     * Every constructor ends here. data and listener are set before initView because initView
     * reads data at once and its click handlers capture listener.
     */
    public MapType3View(Context context, AttributeSet attrs, int defStyleAttr, ListBean data, DialogSmallWindow.DiaListener listener) {
        super(context, attrs, defStyleAttr);
        this.data=data;
        this.listener=listener;
        this.mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflate(mContext, R.layout.map_home_gongxu1, this);
        TextView text1=findViewById(R.id.text1);
        TextView text2=findViewById(R.id.text2);
        // Only the text before the first space is kept. A time shaped yyyy-MM-dd HH:mm yields
        // yyyy-MM-dd, so text1 shows MM-dd (from index 5) and text2 shows yyyy.
        String date=data.getTime().split(" ")[0];
        // If that text is under five characters, the first substring throws and the catch logs it,
        // so neither text is set.
        try {
            text1.setText(date.substring(5));
            text2.setText(date.substring(0,4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout linHead=findViewById(R.id.linHead);
        // The same leader test, current user id against data.getLeader(), also picks the action
        // label below.
        if(UserManager.getInstance().getUserId().equals(data.getLeader())){
            linHead.setBackgroundResource(R.drawable.ic_news_head_qunzhu);
        }else{
            linHead.setBackgroundResource(R.drawable.ic_news_head_normal);
        }
        ((TextView)findViewById(R.id.tv_time)).setText(data.getTime());
        TextView nickName=findViewById(R.id.tv_nick);
        // With a group name, the nick is its last space-separated word: "A B C" shows "C".
        if(data.getGroup_name()==null){
            nickName.setText(data.getSubject_id());
        }else{
            String[] nameParts=data.getGroup_name().split(" ");
            nickName.setText(nameParts[nameParts.length-1]);
        }
        TextView tvContent=findViewById(R.id.tv_content);
        if(data.getGroup_name()==null){
            tvContent.setText(data.getTopic());
        }else{
            String[] nameParts=data.getGroup_name().split(" ");
            // The words before the last are appended to the topic in brackets: "A B C" gives topic
            // + " [A B]".
            if(nameParts.length<2){
                tvContent.setText(data.getTopic());
            }else{
                List<String> list_str=Arrays.asList(nameParts);
                // list is a raw List, so remove(int) drops the last word by index rather than
                // searching for a value.
                List list = new ArrayList<String>(list_str);
                list.remove(list_str.size()-1);
                String ss=  TextUtils.join(" ", list);
                // A name like " C" splits into an empty word and "C". The joined prefix is then
                // empty, so only the topic is shown.
                if(ObjectUtils.isEmpty(ss)){
                    tvContent.setText(data.getTopic());
                }else{
                    ss="["+ss+"]";
                    tvContent.setText(data.getTopic()+" "+ss);
                }
            }
        }
        ((TextView)findViewById(R.id.tv_search)).setText(data.getSearch());
        ((TextView)findViewById(R.id.tv_heat)).setText(data.getHeat());
        TextView tv_pipei=findViewById(R.id.tv_pipei);
        ImageView iv_pipei=findViewById(R.id.iv_pipei);
        // The leader, or a user already marked as contacted, gets the continue label and contact
        // icon. Everyone else gets the join label and add icon.
        if(UserManager.getInstance().getUserId().equals(data.getLeader())){
            tv_pipei.setText("继续群聊");
            iv_pipei.setImageResource(R.drawable.ic_lianxi);
        }else{
            if(data.isContact()){
                tv_pipei.setText("继续群聊");
                iv_pipei.setImageResource(R.drawable.ic_lianxi);
            }else{
                tv_pipei.setText("加入此群");
                iv_pipei.setImageResource(R.drawable.add);
            }
        }
        ConstraintLayout connect=findViewById(R.id.connect);
        connect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label and icon change here. data.isContact() keeps its value, and the
                // listener decides what the click does.
                if(!data.isContact()){
                    tv_pipei.setText("继续群聊");
                    iv_pipei.setImageResource(R.drawable.ic_lianxi);
                }
                listener.click();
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
        // super sees every event before the enabled check. A disabled view then reports the event
        // as unhandled.
        super.onTouchEvent(event);
        // 获得触屏的事件类型
        int event_code = event.getAction();
        if (!isEnabled()) {
            return false;
        }
        switch (event_code) {
            /* 在触屏时，记录当前点所在的xy坐标 */
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // startX and startY keep the press point for the tap test on UP. downX and downY
                // are reset on every MOVE.
                startX = event.getX();
                startY = event.getY();
                Log.e("======root", "x="+event.getRawX()+"y="+event.getRawY());

                break;
            /* 在移动时移动控件 */
            case MotionEvent.ACTION_MOVE:

                // The delta is measured from the previous event, not from DOWN.
                float x = event.getX() - downX;
                float y = event.getY() - downY;
                // 只要有抖动，就进行控件的移动
                if (y != 0) {
                    int l = card_view.getLeft();
                    int r = card_view.getRight();
                    int b = (int) (card_view.getBottom() + y);
                    int t = (int) (card_view.getTop() + y);
                    int downHeight= - SizeUtils.dp2px(0);
                    int upHeight= ScreenUtils.getAppScreenHeight()- SizeUtils.dp2px(45);
                    // The move is applied only while the new top stays above zero and the new
                    // bottom stays under the app screen height minus 45dp. For example, top 300
                    // and bottom 900 with a 20px drop gives 320 and 920. Out-of-range steps are
                    // skipped.
                    if(t> downHeight&& b<upHeight) {
                        card_view.layout(l, t, r, b);
                    }

                }

                // The reference point advances even after a skipped step, so the card does not
                // jump when the finger returns in range.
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
                    // Only the vertical position is tested. A tap beside the card but within its
                    // height does not dismiss.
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
