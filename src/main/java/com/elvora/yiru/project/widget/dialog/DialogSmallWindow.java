/*
 * Shows one floating, draggable info card over the map at a time, as a dialog pinned to the top
 * centre of the screen. initDialog drops any current card and lets one of four builders inflate
 * and fill a layout from a ListBean. It then sets the window's position, focus flag, drag handler
 * and dismiss callback before showing the card. Because the object is a singleton, the drag offset
 * in viewX and viewY carries over, so each new card opens where the last one was dragged. Button
 * taps, match taps, swipes and dismissal go back to the caller through DiaListener.
 */
package com.elvora.yiru.project.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.elvora.yiru.project.module.home.HotDetailActivity;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.utils.ItemCourseDecoration;
import com.elvora.yiru.project.widget.DialogView;
import com.qiyou.libbase.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DialogSmallWindow {
    /**
     * Horizontal and vertical window offsets from the top-centre anchor, in pixels. Only dragging
     * changes them, and every later card reuses them.
     */
    private int viewX = 0;
    private int viewY = 0;
    /**
     * The card held now. The builders assign it and initDialog replaces it, so close buttons that
     * read this field act on whichever card is current.
     */
    public DialogView popview;
    public static DialogSmallWindow instance;
    /**
     * Attributes and window of the current card, kept so the drag handler can move it without
     * looking them up again.
     */
    private WindowManager.LayoutParams lp;
    private Window win;
    /**
     * Context from the latest initDialog call, used to inflate layouts and load images.
     */
    private Context mContext;

    /**
     * Created on first call; later calls return the same object, so the offsets, card and listener
     * fields are shared by every caller.
     */
    public static DialogSmallWindow getInstance() {
        if (instance == null) {
            instance = new DialogSmallWindow();
        }
        return instance;
    }

    /**
     * Callbacks from the card: click for the action button, disMiss when the dialog goes away,
     * matchRes for the match area of types 1 and 2, and scrool for a horizontal swipe, true when
     * the finger moved left.
     */
    public interface DiaListener {
        void click();

        void disMiss();

        void matchRes();

        void scrool(boolean scroolLeft);
    }

    /**
     * Listener from the latest initDialog call. matchRes and swipe callbacks read this field at
     * event time, while button and dismiss callbacks use the listener captured when the card was
     * built.
     */
    public DiaListener mListener;

    /**
     * Type picks the card: 1 and 2 give a post card with contact and match areas, with 2 adding a
     * photo grid; 3 gives a group card; 4 gives a titled card with a three-photo preview. Any
     * other value shows nothing. Example: type 2 with a non-null bean dismisses the old card,
     * builds the new one and shows it at (viewX, viewY).
     */
    public void initDialog(Context context, ListBean bean, int type, DiaListener listener) {
        mContext = context;
        mListener = listener;
        // The old dialog's dismiss callback goes to the listener it was built with, not to the new
        // one. Its view is dropped, so a null bean or an unknown type leaves no card to show.
        if (popview != null) {
            popview.dismiss();
            popview = null;
        }
        switch (type) {
            case 1:
                showMapType1(bean, listener);
                break;
            case 2:
                showMapType2(bean, listener);
                break;
            case 3:
                showMapType3(bean, listener);
                break;
            case 4:
                showMapType4(bean, listener);
                break;
            default:
                break;
        }
        if (popview == null) {
            return;
        }
        // Window setup runs only after a builder has set popview and before show, so the card
        // first appears at the saved offset.
        win = popview.getWindow();
        // Drags, taps and swipes are read from the decor view; touches that a child consumes, such
        // as taps on the card body, do not reach this listener.
        win.getDecorView().setOnTouchListener(new FloatingOnTouchListener());
        lp = win.getAttributes();
        // With this gravity, lp.x and lp.y are offsets from the top centre, so (0, 0) puts the
        // card centred at the top.
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.x = viewX;
        lp.y = viewY;
        // Assigning replaces all of the window's existing flags. A non-focusable window gets no
        // key focus, and, per the platform, touches outside it pass to the windows behind.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        win.setAttributes(lp);
        popview.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The listener passed in when this dialog was built, even if a later card has
                // replaced the field.
                listener.disMiss();
            }
        });
        popview.show();
    }


    /**
     * 供需供需地图Dialog
     */
    public void showMapType1(ListBean data, DiaListener listener) {
        if (data == null) {
            return;
        }
        //加载相应layout的View
        popview = DialogManager.getInstance().initView(mContext, R.layout.map_layout_home_gongxu, Gravity.TOP);
        ImageView iv_header = popview.findViewById(R.id.iv_head);
        ImageLoader.displayCircleImg(mContext, data.getImage_stamp(), iv_header, R.drawable.head_dfault, R.drawable.head_dfault);
        TextView tv_time = popview.findViewById(R.id.tv_time);
        tv_time.setText(data.getTime());
        TextView tv_nick = popview.findViewById(R.id.tv_nick);
        tv_nick.setText(data.getNick());
        TextView tv_content = popview.findViewById(R.id.tv_content);
        tv_content.setText(data.getTopic());
        TextView tv_search = popview.findViewById(R.id.tv_search);
        tv_search.setText(data.getSearch());
        TextView tv_heat = popview.findViewById(R.id.tv_heat);
        tv_heat.setText(data.getHeat());
        TextView tv_lx = popview.findViewById(R.id.tv_lx);
        ImageView iv_lx = popview.findViewById(R.id.iv_lx);
        ConstraintLayout lianxi = popview.findViewById(R.id.constraint_layout2);
        ConstraintLayout pipei = popview.findViewById(R.id.constraint_layout1);
        // The poster sees an edit style on the action area; anyone else sees contact, shown dimmed
        // once contact has been made.
        if (UserManager.getInstance().getUserId().equals(data.getSubject_id())) {
            tv_lx.setText("编辑");
            tv_lx.setTextColor(ColorUtils.getColor(R.color.color_EC9301));
            iv_lx.setImageResource(R.drawable.edit);
            lianxi.setBackgroundResource(R.drawable.shape_ffaf2d_8);
        } else {
            if (data.isContact()) {
                tv_lx.setText("已联系");
                tv_lx.setTextColor(ColorUtils.getColor(R.color.color_87DEA1));
            } else {
                tv_lx.setText("联系");
                tv_lx.setTextColor(ColorUtils.getColor(R.color.color_2BBD57));
            }
            iv_lx.setImageResource(R.drawable.ic_lianxi);
            lianxi.setBackgroundResource(R.drawable.shape_ade2b0_8);
        }
        // For a viewer who has not yet made contact, the label switches to contacted at once
        // without changing its colour or data.isContact(), so later taps repeat it. The owner
        // branch changes nothing here. Either way the captured listener's click is called.
        lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (UserManager.getInstance().getUserId().equals(data.getSubject_id())) {
                    //编辑
                } else {
                    if (!data.isContact()) {
                        tv_lx.setText("已联系");
                    }
                }
                listener.click();
            }
        });
        pipei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the current listener field, not the one passed to this builder.
                mListener.matchRes();
            }
        });
        popview.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses whatever card the field holds at click time, which fires the disMiss
                // callback set in initDialog.
                popview.dismiss();
            }
        });
        // An empty listener makes the card body clickable so it consumes its own touches. A still
        // tap on it then does not reach the decor view's handler, which would dismiss the card.
        popview.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // This is the only card kind with cancel-on-outside-touch turned off.
        popview.setCanceledOnTouchOutside(false);
    }

    /**
     * 供需供应地图Dialog
     */
    private void showMapType2(ListBean data, DiaListener listener) {
        if (data == null) {
            return;
        }
        //加载相应layout的View
        popview = DialogManager.getInstance().initView(mContext, R.layout.map_home_gongying, Gravity.TOP);
        ImageView iv_header = popview.findViewById(R.id.iv_head);
        ImageLoader.displayCircleImg(mContext, data.getImage_stamp(), iv_header, R.drawable.head_dfault, R.drawable.head_dfault);
        TextView tv_time = popview.findViewById(R.id.tv_time);
        tv_time.setText(data.getTime());
        TextView tv_nick = popview.findViewById(R.id.tv_nick);
        tv_nick.setText(data.getNick());
        TextView tv_content = popview.findViewById(R.id.tv_content);
        tv_content.setText(data.getTopic());
        TextView tv_search = popview.findViewById(R.id.tv_search);
        tv_search.setText(data.getSearch());
        TextView tv_heat = popview.findViewById(R.id.tv_heat);
        tv_heat.setText(data.getHeat());
        TextView tv_lx = popview.findViewById(R.id.tv_lx);
        ImageView iv_lx = popview.findViewById(R.id.iv_lx);
        // When the preference flag is set, the topic is rebuilt as a span with a drawable in
        // front, replacing the plain text set above.
        if (data.isPreference()) {
            SpanUtils.with(tv_content)
                    .appendImage(R.drawable.tehui, 3)
                    .append(data.getTopic())
                    .create();
        } else {
            tv_content.setText(data.getTopic());
        }
        ConstraintLayout lianxi = popview.findViewById(R.id.constraint_layout2);
        ConstraintLayout pipei = popview.findViewById(R.id.constraint_layout1);

        if (UserManager.getInstance().getUserId().equals(data.getSubject_id())) {
            tv_lx.setText("编辑");
            tv_lx.setTextColor(ColorUtils.getColor(R.color.color_EC9301));
            iv_lx.setImageResource(R.drawable.edit);
            lianxi.setBackgroundResource(R.drawable.shape_ffaf2d_8);
        } else {
            if (data.isContact()) {
                tv_lx.setText("已联系");
                tv_lx.setTextColor(ColorUtils.getColor(R.color.color_87DEA1));
            } else {
                tv_lx.setText("联系");
                tv_lx.setTextColor(ColorUtils.getColor(R.color.color_2BBD57));
            }
            iv_lx.setImageResource(R.drawable.ic_lianxi);
            lianxi.setBackgroundResource(R.drawable.shape_ade2b0_8);
        }

        // Each tap in the grid opens the full-screen viewer at the tapped index over the whole
        // image list.
        RecyclerView recyclerView = popview.findViewById(R.id.recyclerviewGongying);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new ItemCourseDecoration());
        PhotoAdapter adapter = new PhotoAdapter(data.getImages());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // The cast needs getImages to return an ArrayList, since putStringArrayList takes
                // one.
                bundle.putStringArrayList("picUrls", (ArrayList<String>) data.getImages());
                ActivityUtils.startActivity(bundle, ShowImageActivity.class);
            }
        });
        // Same behaviour as the type 1 action area.
        lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().getUserId().equals(data.getSubject_id())) {
                    //编辑
                } else {
                    if (!data.isContact()) {
                        tv_lx.setText("已联系");
                    }
                }
                listener.click();
            }
        });
        pipei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.matchRes();
            }
        });
        popview.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popview.dismiss();
            }
        });
        popview.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        popview.setCanceledOnTouchOutside(true);
    }

    /**
     * 云巢地图Dialog
     */
    private void showMapType3(ListBean data, DiaListener listener) {
        if (data == null) {
            return;
        }
        //加载相应layout的View
        popview = DialogManager.getInstance().initView(mContext, R.layout.map_home_gongxu1, Gravity.TOP);
        ImageView iv_header = popview.findViewById(R.id.iv_head);
        ImageLoader.displayCircleImg(mContext, data.getImage_stamp(), iv_header, R.drawable.head_dfault, R.drawable.head_dfault);
        TextView tv_time = popview.findViewById(R.id.tv_time);
        tv_time.setText(data.getTime());
        TextView tv_nick = popview.findViewById(R.id.tv_nick);
        tv_nick.setText(data.getNick());
        TextView tv_content = popview.findViewById(R.id.tv_content);
        tv_content.setText(data.getTopic());
        TextView tv_search = popview.findViewById(R.id.tv_search);
        tv_search.setText(data.getSearch());
        TextView tv_heat = popview.findViewById(R.id.tv_heat);
        tv_heat.setText(data.getHeat());
        TextView tv_pipei = popview.findViewById(R.id.tv_pipei);
        ImageView iv_pipei = popview.findViewById(R.id.iv_pipei);
        // Contacted shows continue-chat with the chat icon; otherwise join with the add icon.
        if (data.isContact()) {
            tv_pipei.setText("继续群聊");
            iv_pipei.setImageResource(R.drawable.ic_lianxi);
        } else {
            tv_pipei.setText("加入此群");
            iv_pipei.setImageResource(R.drawable.add);
        }
        ConstraintLayout connect = popview.findViewById(R.id.connect);
        // Flips the button to the continue state on the first tap without touching
        // data.isContact(), then calls the captured listener's click.
        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!data.isContact()) {
                    tv_pipei.setText("继续群聊");
                    iv_pipei.setImageResource(R.drawable.ic_lianxi);
                }
                listener.click();
            }
        });
        popview.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popview.dismiss();
            }
        });
        popview.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        popview.setCanceledOnTouchOutside(true);
    }

    /**
     * 热点地图Dialog
     */
    private void showMapType4(ListBean data, DiaListener listener) {
        if (data == null) {
            return;
        }
        //加载相应layout的View
        popview = DialogManager.getInstance().initView(mContext, R.layout.map_home_hot, Gravity.TOP);
        ImageView iv_header = popview.findViewById(R.id.iv_head);
        ImageLoader.displayCircleImg(mContext, data.getImage_stamp(), iv_header, R.drawable.head_dfault, R.drawable.head_dfault);
        TextView tv_time = popview.findViewById(R.id.tv_time);
        tv_time.setText(data.getTime());
        TextView tv_nick = popview.findViewById(R.id.tv_nick);
        tv_nick.setText(data.getNick());
        TextView tv_title = popview.findViewById(R.id.tv_content);
        tv_title.setText(data.getTitle());
        // Opens the detail screen with the bean's id under the key id.
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getId());
                ActivityUtils.startActivity(bundle, HotDetailActivity.class);
            }
        });
        TextView tv_search = popview.findViewById(R.id.tv_search);
        tv_search.setText(data.getSearch());
        TextView tv_heat = popview.findViewById(R.id.tv_heat);
        tv_heat.setText(data.getHeat());
        TextView tv_pipei = popview.findViewById(R.id.tv_pipei);
        ImageView iv_pipei = popview.findViewById(R.id.iv_pipei);
        ConstraintLayout hot_skip = popview.findViewById(R.id.hot_skip);
        // Same owner and contact styling as the other post cards, applied to hot_skip.
        if (UserManager.getInstance().getUserId().equals(data.getSubject_id())) {
            tv_pipei.setText("编辑");
            tv_pipei.setTextColor(ColorUtils.getColor(R.color.color_EC9301));
            iv_pipei.setImageResource(R.drawable.edit);
            hot_skip.setBackgroundResource(R.drawable.shape_ffaf2d_8);
        } else {
            if (data.isContact()) {
                tv_pipei.setText("已联系");
                tv_pipei.setTextColor(ColorUtils.getColor(R.color.color_87DEA1));
            } else {
                tv_pipei.setText("联系");
                tv_pipei.setTextColor(ColorUtils.getColor(R.color.color_2BBD57));
            }
            iv_pipei.setImageResource(R.drawable.ic_lianxi);
            hot_skip.setBackgroundResource(R.drawable.shape_ade2b0_8);
        }
        // Unlike types 1 and 2, a first contact here also dims the label colour. The captured
        // listener's click runs in every case.
        hot_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().getUserId().equals(data.getSubject_id())) {
                    //编辑
                } else {
                    if (!data.isContact()) {
                        tv_pipei.setText("已联系");
                        tv_pipei.setTextColor(ColorUtils.getColor(R.color.color_87DEA1));
                    }
                }
                listener.click();
            }
        });
        RecyclerView recyclerView = popview.findViewById(R.id.recyclerviewHot);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // getImages must not be null here. subList keeps the first three entries as a view of the
        // same list starting at index 0, so preview positions match the full list. With five
        // images the grid shows three, and tapping the third opens the viewer at index 2 of all
        // five.
        List<String> shown = data.getImages();
        if (shown.size() > 3) {
            shown = shown.subList(0, 3);
        }
        PhotoAdapter adapter = new PhotoAdapter(shown);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("picUrls", (ArrayList<String>) data.getImages());
                ActivityUtils.startActivity(bundle, ShowImageActivity.class);
            }
        });
        popview.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popview.dismiss();
            }
        });
        popview.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        popview.setCanceledOnTouchOutside(true);
    }

    /**
     * Drag, tap and swipe handling for the current card's decor view. It reads and writes the
     * outer class's offsets, lp, win and popview, so it always acts on the card held now.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        /**
         * x and y are the last raw position seen, updated on every move; downX and downY stay at
         * the press point for the release tests.
         */
        private int x;
        private int y;
        private int downX;
        private int downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    Log.i("hc", "onTouch:ACTION_DOWN ");
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Each step is measured from the previous event, not the press point, so
                    // offsets add up across moves: going from 500 to 520 and then to 530 adds 20
                    // and then 10.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;

                    Log.i("hc", "onTouch:ACTION_MOVE ");
                    // The last position is updated before this check, so movement near the bottom
                    // is dropped rather than applied later. With a 2000 px app height and 50 dp at
                    // 3x density (150 px), a finger at y 1850 or more leaves the card where it is.
                    if (y < ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(50)) {
                    } else {
                        return false;
                    }
                    // Offsets live in the outer class, so the next card built by initDialog opens
                    // at this position.
                    viewX = viewX + movedX;
                    viewY = viewY + movedY;
                    lp.x = viewX;
                    lp.y = viewY;
                    win.setAttributes(lp);

                    popview.show();
                    Log.i("hc", "onTouch:ACTION_MOVE ");
                    break;
                case MotionEvent.ACTION_UP:
                    int nowX2 = (int) event.getRawX();
                    int nowY2 = (int) event.getRawY();
                    // Exact equality in raw pixels: only a press released on the same pixel counts
                    // as a tap and dismisses the card.
                    if (downX == nowX2 && downY == nowY2) {
                        Log.e("=======", "onTouch:onClick ");
                        popview.dismiss();
                    }
                    // Thresholds are raw pixels: more than 30 across and under 50 vertically.
                    // Example: press at (500, 300) and release at (400, 320) give 100 and 20;
                    // downX - nowX2 is positive, so the finger moved left and scrool(true) runs. A
                    // horizontal drag that moved the card also passes this test.
                    if (Math.abs(downX - nowX2) > 30 && Math.abs(downY - nowY2) < 50) {
                        Log.i("======", "左滑右滑");
                        // Reads the listener field, so the most recent caller gets the swipe.
                        if (mListener != null) {
                            if (downX - nowX2 < 0) {
                                mListener.scrool(false);
                            } else {
                                mListener.scrool(true);
                            }
                        }
                    }
                    Log.i("hc", "onTouch:ACTION_UP ");
                    break;
            }
            // Returning false leaves every event to the view's own touch handling as well.
            return false;
        }
    }
}
