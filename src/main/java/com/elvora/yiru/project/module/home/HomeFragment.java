/*
 * Runs the home screen, which shows content in one of four categories either as map markers with a
 * swipeable card pager or as a list. Every load goes through loadData, searchContent, loadHistory
 * or loadRecommendData. Each posts to an endpoint chosen by `type` and passes the page to
 * resolveData, which fills the shared dataList that feeds the list adapter, the ViewPager and the
 * markers drawn by addMapOverlays. shuaxin picks the loader from the isShowHistory and
 * isShowRecommend flags; map moves, pull-to-refresh, tab clicks and some read reports trigger it.
 * A request counter lets only the newest reply reach the UI. Contact actions send a quote message
 * or join a group chat and report contact and read events to the server.
 */
package com.elvora.yiru.project.module.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapLayer;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.GPSBean;
import com.elvora.yiru.project.model.data.GroupBean;
import com.elvora.yiru.project.model.data.HomeData;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.model.data.LocationPoi;
import com.elvora.yiru.project.model.data.MatchResultBean;
import com.elvora.yiru.project.model.data.YinYongMessage;
import com.elvora.yiru.project.module.adapter.ItemListAdapter;
import com.elvora.yiru.project.module.home.view.MapType1View;
import com.elvora.yiru.project.module.home.view.MapType2View;
import com.elvora.yiru.project.module.home.view.MapType3View;
import com.elvora.yiru.project.module.home.view.MapType4View;
import com.elvora.yiru.project.utils.AppConstants;
import com.elvora.yiru.project.utils.GpsUtil;
import com.elvora.yiru.project.utils.PageUtils;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.widget.DialogView;
import com.elvora.yiru.project.widget.dialog.DialogManager;
import com.elvora.yiru.project.widget.dialog.DialogSmallWindow;
import com.qiyou.libbase.base.BaseFragment;
import com.qiyou.libbase.http.PPHttp;

import io.rong.imkit.IMCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter's child-click callback so that buttons inside list rows reach
 * onItemChildClick. The lint suppression covers the switch on view ids in onClickViewed.
 */
@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.baiduView)
    MapView baiduView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.lin_recommend)
    LinearLayout lin_recommend;
    @BindView(R.id.iv_tj)
    ImageView ivTJ;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.tv_ls)
    TextView tvLs;
    @BindView(R.id.iv_ls)
    ImageView ivLS;
    @BindView(R.id.iv_fb)
    ImageView ivFB;
    @BindView(R.id.frm_his)
    LinearLayout frm_his;
    @BindView(R.id.fm)
    FrameLayout fm;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_dianwei)
    FrameLayout iv_dianwei;
    @BindView(R.id.bg_all)
    ConstraintLayout constraintLayout;

    @BindView(R.id.constraint_layout_title)
    ConstraintLayout constraintLayoutTitle;
    /**
     * Created in initView. Its data is always the dataList instance, passed in through setNewData,
     * or items appended to it with addData during load-more.
     */
    private ItemListAdapter mAdapter;
    private PageUtils mPageUtils = new PageUtils();
    /**
     * Sent as the 'size' parameter of every paged request. resolveData also compares against it: a
     * reply shorter than this ends load-more.
     */
    private int pageSize = 30;//每页显示条数
    /**
     * Reset to 1 before each fresh load and advanced in resolveData only after a non-empty reply.
     * resolveData redraws markers only while this is still 1, so the first page sets the map.
     */
    private int page = 1;//默认请求第一页
    /**
     * Each loader takes ++loadSeq and its callback compares against the current value. For
     * example, request A gets 3 and a later request B gets 4; when A's reply arrives late it sees
     * 3 != 4 and is dropped, so a slow old query cannot overwrite newer results.
     */
    private int loadSeq;//最近一次请求的序号，只有它的结果进入列表

    /**
     * Lets an empty reply pass without calling loadMoreEnd while no result has arrived yet. Any
     * reply clears it, and nothing in this class sets it back.
     */
    private boolean isFirstLoad = true;//是否第一次加载数据
    /**
     * Set to true by the load-more listener. While it is true, resolveData appends with addData
     * instead of adding to dataList and calling setNewData.
     */
    private boolean isLoadEnd = false;//上拉加载已结束

    /**
     * Single backing list for the adapter, the pager pages and the markers, which cover its first
     * 30 entries. Every reader casts elements to ListBean, so only ListBean items may be placed
     * here.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();
    @BindView(R.id.iv_lb)
    ImageView ivLB;
    @BindView(R.id.tv_lb)
    TextView tvLb;

    @BindView(R.id.iv_xuqiu)
    ImageView ivXuqiu;
    @BindView(R.id.iv_jiaoliu)
    ImageView ivJiaoliu;

    @BindView(R.id.iv_redian)
    ImageView ivRedian;

    /**
     * Switches between list and map display. The history and recommend buttons force it back to
     * false, so list mode never coexists with them.
     */
    private boolean isShowList = false;
    private boolean isShowHistory = false;//是否显示历史
    private boolean isShowRecommend = false;//是否显示推荐
    @BindView(R.id.edit_search)
    EditText edit_search;

    @BindView(R.id.iv_gongying)
    ImageView ivGongying;
    /**
     * Drives endpoint choice, icons, colours, pager card classes and publish screens, and is sent
     * as 'type' in match, heat and read reports. Assign it before calling shuaxin so the reload
     * uses the new category.
     */
    private int type = 1;//默认1需求 2供应 3交流 4热点

    @BindView(R.id.img_tehui)
    ImageView imgTehui;

    /**
     * Only acted on while type is 2. It changes the endpoint in loadHistory and the 'type' value
     * in searchContent, loadData and loadRecommendData.
     */
    private boolean isTehui = false;// 是否选中特惠
    /**
     * Built in initViewPage and null before that. Every change to dataList is followed by
     * notifyDataSetChanged so that the pages are rebuilt.
     */
    PagerAdapter pagerAdapter;
    Marker markerCurrent;

    /**
     * ButterKnife binds this single dispatcher to all the listed ids. Most branches first hide the
     * card pager and re-enable map gestures, then update the mode flags and button styles before
     * reloading.
     */
    @OnClick({R.id.frm_his, R.id.iv_tj, R.id.iv_ls, R.id.iv_lb, R.id.tv_lb, R.id.iv_xuqiu, R.id.iv_jiaoliu, R.id.iv_redian, R.id.iv_gongying, R.id.lin_fabu, R.id.iv_guding, R.id.iv_dianwei, R.id.img_close, R.id.img_tehui})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            // List toggle, from either the icon or the label. If history or recommend was on, both
            // are turned off and their buttons are restyled to the unselected look of the current
            // type before a reload.
            case R.id.iv_lb:
            case R.id.tv_lb:
                relPager.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                setMapState(true);
                if (isShowHistory || isShowRecommend) {
                    isShowHistory = false;
                    isShowRecommend = false;
                    if (type == 1) {
                        frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivLS.setImageResource(R.drawable.ic_ls_1);
                        ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                        lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivTJ.setImageResource(R.drawable.ic_tj_1);
                        ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    } else if (type == 2) {
                        frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivLS.setImageResource(R.drawable.ic_ls_2);
                        ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                        lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivTJ.setImageResource(R.drawable.ic_tj_2);
                        ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    } else if (type == 3) {
                        frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivLS.setImageResource(R.drawable.ic_ls_3);
                        ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                        lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivTJ.setImageResource(R.drawable.ic_tj_3);
                        ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    } else if (type == 4) {
                        frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivLS.setImageResource(R.drawable.ic_ls_4);
                        ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                        lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivTJ.setImageResource(R.drawable.ic_tj_4);
                        ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    }
                    // Both flags are false at this point, so shuaxin takes its plain branch and
                    // reloads by the visible map bounds.
                    shuaxin();
                }
                // The flags are cleared again without condition so the toggle below always starts
                // from plain mode.
                isShowHistory = false;
                isShowRecommend = false;
                // When list mode turns on, the refresh layout shows and the map and locate button
                // hide; when it turns off, the map is restored.
                isShowList = !isShowList;
                if (isShowList) {
                    ivLB.setImageResource(R.drawable.iv_red);
                    tvLb.setTextColor(getResources().getColor(R.color.white));
                    fm.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    baiduView.setVisibility(View.GONE);
                    iv_dianwei.setVisibility(View.GONE);
                    constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_F4F4F4));//出现列表背景色
                    // The frame colour follows the type. A type outside 1 to 4 keeps whatever
                    // background the frame had before.
                    switch (type) {
                        case 1:
                            fm.setBackgroundResource(R.drawable.bg_round_red_12);
                            break;
                        case 2:
                            fm.setBackgroundResource(R.drawable.bg_round_blue_12);
                            break;
                        case 3:
                            fm.setBackgroundResource(R.drawable.bg_round_green_12);
                            break;
                        case 4:
                            fm.setBackgroundResource(R.drawable.bg_round_purse_12);
                            break;
                    }
                } else {
                    if (type == 1) {
                        ivLB.setImageResource(R.drawable.ic_lb_1);
                    } else if (type == 2) {
                        ivLB.setImageResource(R.drawable.ic_lb_2);
                    } else if (type == 3) {
                        ivLB.setImageResource(R.drawable.ic_lb_3);
                    } else if (type == 4) {
                        ivLB.setImageResource(R.drawable.ic_lb_4);
                    }
                    tvLb.setTextColor(getResources().getColor(R.color.color_444444));
                    fm.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.GONE);
                    baiduView.setVisibility(View.VISIBLE);
                    iv_dianwei.setVisibility(View.VISIBLE);
                    constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_F3F4F6));//回归地图背景色
                }
                break;
            // Category tab. A second tap on the tab that is already selected returns early, so
            // nothing reloads.
            case R.id.iv_xuqiu:
                if (ivXuqiu.isSelected()) {
                    return;
                }
                // Switching to any tab other than supply turns discount mode off and restores the
                // normal supply tab image.
                imgTehui.setVisibility(View.GONE);
                isTehui = false;
                ivGongying.setImageResource(R.drawable.select_home_gongying);
                ivXuqiu.setSelected(true);
                ivGongying.setSelected(false);
                ivJiaoliu.setSelected(false);
                ivRedian.setSelected(false);
                type = 1;
                // The order matters: clickXQ sets the type-1 icons, listType reapplies the current
                // list or map mode, and shuaxin reloads with type already set to 1.
                clickXQ();
                listType();
                shuaxin();
                relPager.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                setMapState(true);

                break;
            // Same sequence as the first tab, with type 3 and the clickJL icon set.
            case R.id.iv_jiaoliu:

                if (ivJiaoliu.isSelected()) {
                    return;
                }
                ivXuqiu.setSelected(false);
                ivGongying.setSelected(false);
                ivJiaoliu.setSelected(true);
                ivRedian.setSelected(false);
                type = 3;
                imgTehui.setVisibility(View.GONE);
                isTehui = false;
                ivGongying.setImageResource(R.drawable.select_home_gongying);
                clickJL();
                listType();
                shuaxin();
                relPager.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                setMapState(true);

                break;
            // Same sequence again, with type 4 and the clickRD icon set.
            case R.id.iv_redian:
                if (ivRedian.isSelected()) {
                    return;
                }
                ivXuqiu.setSelected(false);
                ivGongying.setSelected(false);
                ivJiaoliu.setSelected(false);
                ivRedian.setSelected(true);
                type = 4;
                imgTehui.setVisibility(View.GONE);
                isTehui = false;
                ivGongying.setImageResource(R.drawable.select_home_gongying);
                clickRD();
                listType();
                shuaxin();
                relPager.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                setMapState(true);

                break;
            // The supply tab has two passes. With discount mode on, the first block turns it off,
            // selects this tab and reloads plain supply data, and the isSelected check below then
            // returns. With discount mode off, the first block is skipped and the usual
            // already-selected check applies.
            case R.id.iv_gongying:
                if (isTehui) {
                    ivGongying.setImageResource(R.drawable.select_home_gongying);
                    ivGongying.setSelected(true);
                    isTehui = false;
                    ivXuqiu.setSelected(false);
                    ivGongying.setSelected(true);
                    ivJiaoliu.setSelected(false);
                    ivRedian.setSelected(false);
                    type = 2;
                    clickGY();
                    listType();
                    shuaxin();
                    relPager.setVisibility(View.GONE);
                    viewpager.setVisibility(View.GONE);
                    setMapState(true);
                }
                if (ivGongying.isSelected()) {
                    return;
                }
                ivXuqiu.setSelected(false);
                ivGongying.setSelected(true);
                ivJiaoliu.setSelected(false);
                ivRedian.setSelected(false);
                type = 2;
                clickGY();
                listType();
                shuaxin();
                relPager.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                setMapState(true);

                break;
            // Opens the create screen for the current category with isEdit false. Any type other
            // than 1, 2 or 3 falls through to the last screen.
            case R.id.lin_fabu:
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putBoolean("isEdit", false);
                    ActivityUtils.startActivity(bundle, NeedFabuActivity.class);
                } else if (type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putBoolean("isEdit", false);
                    ActivityUtils.startActivity(bundle, SupplyFabuActivity.class);
                } else if (type == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putBoolean("isEdit", false);
                    ActivityUtils.startActivity(bundle, TalkFabuActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 4);
                    bundle.putBoolean("isEdit", false);
                    ActivityUtils.startActivity(bundle, HotFabuActivity.class);
                }
                break;
            // Recommend toggle. Turning it on loads recommendations for the current map view and
            // shows the list container; turning it off returns to the map and reloads through
            // shuaxin.
            case R.id.iv_tj:
                relPager.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                setMapState(true);
                isShowRecommend = !isShowRecommend;
                isShowHistory = false;
                if (isShowRecommend) {
                    // loadRecommendData clears dataList, the markers and the pager itself before
                    // it posts.
                    loadRecommendData(mBaiduMap.getMapStatus());
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    baiduView.setVisibility(View.GONE);
                    iv_dianwei.setVisibility(View.GONE);
                    constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_F4F4F4));//出现列表背景色
                } else {
                    mRefreshLayout.setVisibility(View.GONE);
                    baiduView.setVisibility(View.VISIBLE);
                    iv_dianwei.setVisibility(View.VISIBLE);
                    constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_F3F4F6));//回归地图背景色
                    shuaxin();
                }
                // Restyles all three mode buttons for the current type. List and history are shown
                // unselected, and recommend is filled with the type colour only while it is
                // active.
                if (type == 1) {
                    ivLB.setImageResource(R.drawable.ic_lb_1);
                    frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivLS.setImageResource(R.drawable.ic_ls_1);
                    ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    if (isShowRecommend) {
                        lin_recommend    .setBackgroundColor(ColorUtils.getColor(R.color.color_FF5F49));
                        ivTJ.setImageResource(R.drawable.ic_tj_1);
                        ivTJ.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                        tvTj.setTextColor(ColorUtils.getColor(R.color.white));
                    } else {
                        lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivTJ.setImageResource(R.drawable.ic_tj_1);
                        ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    }
                } else if (type == 2) {
                    ivLB.setImageResource(R.drawable.ic_lb_2);
                    frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivLS.setImageResource(R.drawable.ic_ls_2);
                    ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    if (isShowRecommend) {
                        lin_recommend    .setBackgroundColor(ColorUtils.getColor(R.color.color_499FFF));
                        ivTJ.setImageResource(R.drawable.ic_tj_2);
                        ivTJ.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                        tvTj.setTextColor(ColorUtils.getColor(R.color.white));
                    } else {
                        lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivTJ.setImageResource(R.drawable.ic_tj_2);
                        ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    }
                } else if (type == 3) {
                    ivLB.setImageResource(R.drawable.ic_lb_3);
                    frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivLS.setImageResource(R.drawable.ic_ls_3);
                    ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    if (isShowRecommend) {
                        lin_recommend    .setBackgroundColor(ColorUtils.getColor(R.color.color_2CCF2A));
                        ivTJ.setImageResource(R.drawable.ic_tj_3);
                        ivTJ.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                        tvTj.setTextColor(ColorUtils.getColor(R.color.white));
                    } else {
                        lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivTJ.setImageResource(R.drawable.ic_tj_3);
                        ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    }
                } else if (type == 4) {
                    ivLB.setImageResource(R.drawable.ic_lb_4);
                    frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivLS.setImageResource(R.drawable.ic_ls_4);
                    ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    if (isShowRecommend) {
                        lin_recommend    .setBackgroundColor(ColorUtils.getColor(R.color.color_9749FF));
                        ivTJ.setImageResource(R.drawable.ic_tj_4);
                        ivTJ.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                        tvTj.setTextColor(ColorUtils.getColor(R.color.white));
                    } else {
                        lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivTJ.setImageResource(R.drawable.ic_tj_4);
                        ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    }
                }
                // The list frame is hidden and isShowList cleared, so list mode and recommend mode
                // are never on together.
                tvLb.setTextColor(getResources().getColor(R.color.color_444444));
                fm.setVisibility(View.GONE);
                isShowList = false;

                break;
            // History toggle. Data, markers and pager pages are emptied before the flag flips so
            // old results do not stay visible while the history request is running.
            case R.id.frm_his:
                relPager.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                setMapState(true);
                dataList.clear();
                page = 1;
                mAdapter.setNewData(dataList);
                mBaiduMap.clear();
                pagerAdapter.notifyDataSetChanged();
                isShowHistory = !isShowHistory;
                isShowRecommend = false;
                if (isShowHistory) {
                    // loadHistory reads page, which was just reset to 1, so history always starts
                    // at its first page.
                    loadHistory();
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    baiduView.setVisibility(View.GONE);
                    iv_dianwei.setVisibility(View.GONE);
                    constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_F4F4F4));//出现列表背景色
                } else {
                    mRefreshLayout.setVisibility(View.GONE);
                    baiduView.setVisibility(View.VISIBLE);
                    iv_dianwei.setVisibility(View.VISIBLE);
                    constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_F3F4F6));//回归地图背景色
                    shuaxin();
                }

                // Mirrors the recommend branch styling with the roles swapped: recommend is
                // unselected, and history is highlighted only while active.
                if (type == 1) {
                    ivLB.setImageResource(R.drawable.ic_lb_1);
                    lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivTJ.setImageResource(R.drawable.ic_tj_1);
                    ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    if (isShowHistory) {
                        frm_his.setBackgroundColor(ColorUtils.getColor(R.color.color_FF5F49));
                        ivLS.setImageResource(R.drawable.ic_ls_1);
                        ivLS.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                        tvLs.setTextColor(ColorUtils.getColor(R.color.white));
                    } else {
                        frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivLS.setImageResource(R.drawable.ic_ls_1);
                        ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    }
                } else if (type == 2) {
                    ivLB.setImageResource(R.drawable.ic_lb_2);
                    lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivTJ.setImageResource(R.drawable.ic_tj_2);
                    ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    if (isShowHistory) {
                        frm_his.setBackgroundColor(ColorUtils.getColor(R.color.color_499FFF));
                        ivLS.setImageResource(R.drawable.ic_ls_2);
                        ivLS.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                        tvLs.setTextColor(ColorUtils.getColor(R.color.white));
                    } else {
                        frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivLS.setImageResource(R.drawable.ic_ls_2);
                        ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    }
                } else if (type == 3) {
                    ivLB.setImageResource(R.drawable.ic_lb_3);
                    lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivTJ.setImageResource(R.drawable.ic_tj_3);
                    ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    if (isShowHistory) {
                        frm_his.setBackgroundColor(ColorUtils.getColor(R.color.color_2CCF2A));
                        ivLS.setImageResource(R.drawable.ic_ls_3);
                        ivLS.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                        tvLs.setTextColor(ColorUtils.getColor(R.color.white));
                    } else {
                        frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivLS.setImageResource(R.drawable.ic_ls_3);
                        ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    }
                } else if (type == 4) {
                    ivLB.setImageResource(R.drawable.ic_lb_4);
                    lin_recommend    .setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivTJ.setImageResource(R.drawable.ic_tj_4);
                    ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    if (isShowHistory) {
                        frm_his.setBackgroundColor(ColorUtils.getColor(R.color.color_9749FF));
                        ivLS.setImageResource(R.drawable.ic_ls_4);
                        ivLS.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                        tvLs.setTextColor(ColorUtils.getColor(R.color.white));
                    } else {
                        frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                        ivLS.setImageResource(R.drawable.ic_ls_4);
                        ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                        tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                    }
                }
                tvLb.setTextColor(getResources().getColor(R.color.color_444444));
                fm.setVisibility(View.GONE);
                isShowList = false;
                break;
            // The discount button only acts while type is 2. Turning discount on reloads, swaps
            // the supply tab to the discount image and hides this button.
            case R.id.img_tehui:
                if (type == 2) {
                    if (!isTehui) {
                        isTehui = true;
                        // isTehui is set before shuaxin so that the loaders see the new mode when
                        // they build their parameters.
                        shuaxin();
                        ivGongying.setImageResource(R.drawable.big_tehui);
                        imgTehui.setVisibility(View.GONE);
                    } else {
                        isTehui = false;
                        shuaxin();
                    }
                }

                break;
            // Opens the location search screen with request code 100; onActivityResult receives
            // the chosen place.
            case R.id.iv_guding:
                LocationSearchActivity.launch(HomeFragment.this, getString(R.string.xzwz), 100);
                break;
            // Recentres the map on the last fix at zoom 18. It does nothing until the location
            // listener has stored mLocation.
            case R.id.iv_dianwei:
                if (mLocation != null) {
                    double latitude = mLocation.getLatitude(); //获取纬度信息
                    double longitude = mLocation.getLongitude(); //获取经度信息
                    LatLng point = new LatLng(latitude, longitude);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(point).zoom(18.0f);
                    // When the animation ends, onMapStatusChangeFinish runs and reloads if the
                    // bounds changed.
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }

                break;
            // Clearing the text fires the TextWatcher, which reloads by the visible bounds now
            // that the search box is empty.
            case R.id.img_close:
                edit_search.setText("");
                break;
        }
    }

    /**
     * Reapplies list or map mode after a category switch without toggling isShowList. The map
     * branch leaves the locate button and the list icon as they are; the click method called just
     * before has already set the icon.
     */
    private void listType() {
        if (isShowList) {
            ivLB.setImageResource(R.drawable.iv_red);
            tvLb.setTextColor(getResources().getColor(R.color.white));
            fm.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            baiduView.setVisibility(View.GONE);
            iv_dianwei.setVisibility(View.GONE);
            constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_F4F4F4));//出现列表背景色
            switch (type) {
                case 1:
                    fm.setBackgroundResource(R.drawable.bg_round_red_12);
                    break;
                case 2:
                    fm.setBackgroundResource(R.drawable.bg_round_blue_12);
                    break;
                case 3:
                    fm.setBackgroundResource(R.drawable.bg_round_green_12);
                    break;
                case 4:
                    fm.setBackgroundResource(R.drawable.bg_round_purse_12);
                    break;
            }
        } else {
            tvLb.setTextColor(getResources().getColor(R.color.color_444444));
            fm.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            baiduView.setVisibility(View.VISIBLE);
            constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_F3F4F6));//回归地图背景色
        }
    }

    /**
     * Central reload, chosen by mode. History mode reloads page 1 of the history list, recommend
     * mode reloads recommendations for the current view, and otherwise data and markers are
     * cleared and loadData runs for the visible bounds. It calls mBaiduMap and pagerAdapter, so it
     * must not run before initView has finished.
     */
    private void shuaxin() {
        LogUtils.e("==经度 = " + mBaiduMap.getMapStatus().bound.northeast.latitude, "纬度 = " + mBaiduMap.getMapStatus().bound.northeast.longitude);
        if (isShowHistory) {
            dataList.clear();
            page = 1;
            mAdapter.setNewData(dataList);
            mBaiduMap.clear();
            pagerAdapter.notifyDataSetChanged();
            loadHistory();
            // isShowHistory is known to be true here, so each type branch only reaches its
            // highlighted history style.
            if (type == 1) {
                ivLB.setImageResource(R.drawable.ic_lb_1);
                if (isShowHistory) {
                    frm_his.setBackgroundColor(ColorUtils.getColor(R.color.color_FF5F49));
                    ivLS.setImageResource(R.drawable.ic_ls_1);
                    ivLS.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    tvLs.setTextColor(ColorUtils.getColor(R.color.white));
                } else {
                    frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivLS.setImageResource(R.drawable.ic_ls_1);
                    ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                }
            } else if (type == 2) {
                ivLB.setImageResource(R.drawable.ic_lb_2);
                if (isShowHistory) {
                    frm_his.setBackgroundColor(ColorUtils.getColor(R.color.color_499FFF));
                    ivLS.setImageResource(R.drawable.ic_ls_2);
                    ivLS.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    tvLs.setTextColor(ColorUtils.getColor(R.color.white));
                } else {
                    frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivLS.setImageResource(R.drawable.ic_ls_2);
                    ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                }
            } else if (type == 3) {
                ivLB.setImageResource(R.drawable.ic_lb_3);
                if (isShowHistory) {
                    frm_his.setBackgroundColor(ColorUtils.getColor(R.color.color_2CCF2A));
                    ivLS.setImageResource(R.drawable.ic_ls_3);
                    ivLS.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    tvLs.setTextColor(ColorUtils.getColor(R.color.white));
                } else {
                    frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivLS.setImageResource(R.drawable.ic_ls_3);
                    ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                }
            } else if (type == 4) {
                ivLB.setImageResource(R.drawable.ic_lb_4);
                if (isShowHistory) {
                    frm_his.setBackgroundColor(ColorUtils.getColor(R.color.color_9749FF));
                    ivLS.setImageResource(R.drawable.ic_ls_4);
                    ivLS.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    tvLs.setTextColor(ColorUtils.getColor(R.color.white));
                } else {
                    frm_his.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivLS.setImageResource(R.drawable.ic_ls_4);
                    ivLS.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvLs.setTextColor(ColorUtils.getColor(R.color.color_444444));
                }
            }
            tvLb.setTextColor(getResources().getColor(R.color.color_444444));
            fm.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            baiduView.setVisibility(View.GONE);
            iv_dianwei.setVisibility(View.GONE);
            constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_F4F4F4));//出现列表背景色

            // Stops any pull-to-refresh spinner at once. The request's onComplete also stops it if
            // it is still running.
            mRefreshLayout.setRefreshing(false);
        } else if (isShowRecommend) {
            // The recommend branch repeats the restyling and list-container setup of the recommend
            // click. Pull-to-refresh and map moves therefore keep the list visible.
            loadRecommendData(mBaiduMap.getMapStatus());
            if (type == 1) {
                ivLB.setImageResource(R.drawable.ic_lb_1);
                if (isShowRecommend) {
                    lin_recommend    .setBackgroundColor(ColorUtils.getColor(R.color.color_FF5F49));
                    ivTJ.setImageResource(R.drawable.ic_tj_1);
                    ivTJ.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    tvTj.setTextColor(ColorUtils.getColor(R.color.white));
                } else {
                    lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivTJ.setImageResource(R.drawable.ic_tj_1);
                    ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                }
            } else if (type == 2) {
                ivLB.setImageResource(R.drawable.ic_lb_2);
                if (isShowRecommend) {
                    lin_recommend    .setBackgroundColor(ColorUtils.getColor(R.color.color_499FFF));
                    ivTJ.setImageResource(R.drawable.ic_tj_2);
                    ivTJ.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    tvTj.setTextColor(ColorUtils.getColor(R.color.white));
                } else {
                    lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivTJ.setImageResource(R.drawable.ic_tj_2);
                    ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                }
            } else if (type == 3) {
                ivLB.setImageResource(R.drawable.ic_lb_3);
                if (isShowRecommend) {
                    lin_recommend    .setBackgroundColor(ColorUtils.getColor(R.color.color_2CCF2A));
                    ivTJ.setImageResource(R.drawable.ic_tj_3);
                    ivTJ.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    tvTj.setTextColor(ColorUtils.getColor(R.color.white));
                } else {
                    lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivTJ.setImageResource(R.drawable.ic_tj_3);
                    ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                }
            } else if (type == 4) {
                ivLB.setImageResource(R.drawable.ic_lb_4);
                if (isShowRecommend) {
                    lin_recommend    .setBackgroundColor(ColorUtils.getColor(R.color.color_9749FF));
                    ivTJ.setImageResource(R.drawable.ic_tj_4);
                    ivTJ.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    tvTj.setTextColor(ColorUtils.getColor(R.color.white));
                } else {
                    lin_recommend.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    ivTJ.setImageResource(R.drawable.ic_tj_4);
                    ivTJ.setColorFilter(getResources().getColor(R.color.tranparent00), PorterDuff.Mode.SRC_ATOP);
                    tvTj.setTextColor(ColorUtils.getColor(R.color.color_444444));
                }
            }
            tvLb.setTextColor(getResources().getColor(R.color.color_444444));
            fm.setVisibility(View.GONE);

            mRefreshLayout.setVisibility(View.VISIBLE);
            baiduView.setVisibility(View.GONE);
            iv_dianwei.setVisibility(View.GONE);
            constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_F4F4F4));//出现列表背景色

            mRefreshLayout.setRefreshing(false);
        } else {
            //加载数据
            page = 1;
            // Markers are cleared both before and after dataList is emptied, and the pager is
            // notified, so no card refers to an item that has been removed.
            mBaiduMap.clear();
            dataList.clear();
            mAdapter.setNewData(dataList);
            mBaiduMap.clear();
            pagerAdapter.notifyDataSetChanged();
            // loadData sends the search query instead when the search box has text.
            loadData(mBaiduMap.getMapStatus());
        }

    }

    //定位相关配置
    private LocationClient mLocationClient;
    /**
     * The last map status that triggered a reload. onMapStatusChangeFinish compares its four bound
     * coordinates to the new ones to skip reloads when the view did not change.
     */
    private MapStatus lastMapStatus;

    //百度地图实例对象
    private BaiduMap mBaiduMap;
    /**
     * Static, so it outlives this fragment instance. The location listener overwrites it on every
     * non-null fix, and it stays null until the first fix. match and the locate button both depend
     * on it.
     */
    public static BDLocation mLocation;


    /**
     * Handles two request codes. 888 is the return from the system location settings and reruns
     * the permission check. 100 carries a chosen place and moves the map there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 888) {
            checkLocationPermission();
        }

        // Data is read only on RESULT_OK, so a cancelled search leaves the map where it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // 定位传回数据
            LocationPoi locationPoi = (LocationPoi) data.getSerializableExtra(AppConstants.INTENT_CHECKED_LOCATION);
            // The map moves only when a place was actually returned; the status change that
            // follows triggers a reload for the new area.
            if (locationPoi != null) {
                LatLng point = new LatLng(locationPoi.getPoiLatitude(), locationPoi.getPoiLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    /**
     * Forwards the fragment lifecycle to the MapView, as the map SDK requires for its rendering to
     * pause and resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        baiduView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        baiduView.onPause();
    }

    /**
     * Destroys the map view and stops the location client. mLocationClient is null if location was
     * never started, because location services were off or permission was denied.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (baiduView != null) {
            baiduView.onDestroy();
        }
        if (null != mLocationClient) {
            mLocationClient.stop();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    /**
     * The base class calls this after view binding. mBaiduMap must be assigned before
     * checkLocationPermission, because a granted permission starts location at once and the
     * location listener writes to the map.
     */
    @Override
    protected void initView() {
        // Pushes the title bar below the status bar so they do not overlap.
        if (constraintLayoutTitle != null) {
            BarUtils.addMarginTopEqualStatusBarHeight(constraintLayoutTitle);
        }
        // Starts with the first tab selected, matching the default value of type.
        ivXuqiu.setSelected(true);
        ivGongying.setSelected(false);
        ivJiaoliu.setSelected(false);
        ivRedian.setSelected(false);

        mBaiduMap = baiduView.getMap();

        checkLocationPermission();

        // Sets the width of the MapView's third child to 30dp. This relies on the child order the
        // map SDK creates and fails if there are fewer than three children.
        baiduView.getChildAt(2).getLayoutParams().width = SizeUtils.dp2px(30);

        // Turns on the my-location layer that setMyLocationData updates on every fix.
        mBaiduMap.setMyLocationEnabled(true);

        BitmapDescriptor currentMarker = BitmapDescriptorFactory.fromResource(R.drawable.my_locs);

        // Rotation is turned off so the bounds corners used as the query rectangle stay
        // axis-aligned with the screen.
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);

        //定位图层不可点击
        mBaiduMap.setLayerClickable(MapLayer.MAP_LAYER_LOCATION, false);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Reloads only when the view really changed. The first status passes because
                // lastMapStatus is null; later ones need at least one of the four bound
                // coordinates to differ, so a gesture that ends on the same bounds does not
                // reload.
                if (null != mapStatus && null != mapStatus.target && (lastMapStatus == null || mapStatus.bound.northeast.latitude != lastMapStatus.bound.northeast.latitude || mapStatus.bound.southwest.longitude != lastMapStatus.bound.southwest.longitude || mapStatus.bound.southwest.latitude != lastMapStatus.bound.southwest.latitude || mapStatus.bound.northeast.longitude != lastMapStatus.bound.northeast.longitude)) {
                    Log.e("hh", "onMapStatusChangeFinish");
                    // Stored before the reload so the next callback compares against these bounds.
                    lastMapStatus = mapStatus;

                    //发起搜索
                    shuaxin();
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });


        //覆盖物点击事件监听
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            // Each marker carries its ListBean in its extra info, set in addMapOverlays. A click
            // finds the item's index in dataList, shows the pager at that card and locks the map
            // gestures. Returning true consumes the click.
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                int type = bundle.getInt("type");
                ListBean bean = (ListBean) bundle.getSerializable("bean");
                // setCurrentPos writes pos. When the id is not found in dataList, pos keeps its
                // previous value and the pager opens at that card.
                setCurrentPos(bean.getId(), bean);
                relPager.setVisibility(View.VISIBLE);
                viewpager.setVisibility(View.VISIBLE);
                setMapState(false);
                viewpager.setCurrentItem(pos, false);
                return true;
            }
        });

        /* 列表数据初始化 */
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's click listeners and load-more listener are attached after it is created
        // and set on the RecyclerView.
        mAdapter = new ItemListAdapter();
        // The empty-state view is shown whenever the adapter's data is empty, for example after a
        // reload clears dataList.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_empty, null);
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);

        //上拉监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Ignored while pull-to-refresh is running. Recommend mode has no paging, so only
            // history mode and plain or search mode fetch another page.
            @Override
            public void onLoadMoreRequested() {
                if (!mRefreshLayout.isRefreshing()) {
                    // From now on resolveData appends replies through addData.
                    isLoadEnd = true;
                    if (isShowHistory) {
                        loadHistory();
                    } else if (!isShowRecommend) {
                        // Also covers search, since loadData hands over to searchContent while the
                        // search box has text.
                        loadData(mBaiduMap.getMapStatus());
                    }

                }
            }
        }, mRecyclerView);

        //下拉
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh takes the same route as a map move. Each mode's request stops
                // the spinner in onComplete.
                shuaxin();

            }
        });

        // A row tap only acts for type 4, opening the detail screen. The other types act through
        // the row's child buttons in onItemChildClick.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (type == 4) {
                    ListBean bean = (ListBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    ActivityUtils.startActivity(bundle, HotDetailActivity.class);
                }
            }
        });
        // Enter on key-down runs a search, and an empty box shows a toast instead. Returning true
        // consumes the enter key-down so it does not reach the field.
        edit_search.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (ObjectUtils.isEmpty(edit_search.getText())) {
                    UiUtil.showShort(getContext(), "搜索内容不能为空");
                } else {
                    // 隐藏键盘
                    ((InputMethodManager) edit_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //文本框的内容
                    String content = edit_search.getText().toString().trim();
                    // searchContent uses the current page value, which the TextWatcher reset to 1
                    // on the last edit.
                    searchContent(content);
                }
                return true;
            }
            return false;
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change clears data, markers and the pager and reloads page 1 for the
                // visible bounds. loadData routes to searchContent while there is text and to the
                // category endpoint once the box is empty. The request counter keeps only the
                // reply to the latest change.
                mBaiduMap.clear();
                dataList.clear();
                mAdapter.setNewData(dataList);
                mBaiduMap.clear();
                pagerAdapter.notifyDataSetChanged();
                relPager.setVisibility(View.GONE);
                viewpager.setVisibility(View.GONE);
                setMapState(true);
                page = 1;


                loadData(mBaiduMap.getMapStatus());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The close icon is visible only while the box has text.
                if (edit_search.getText().toString().isEmpty()) {
                    imgClose.setVisibility(View.GONE);
                } else {
                    imgClose.setVisibility(View.VISIBLE);
                }
            }
        });

        // The pager is built last. pagerAdapter stays null until this call, and shuaxin, the
        // loaders and the text watcher all call notifyDataSetChanged on it.
        initViewPage();
    }

    @BindView(R.id.rel_pager)
    RelativeLayout relPager;

    @BindView(R.id.img_close)
    ImageView imgClose;

    /**
     * Turns pan, pinch zoom and double-tap zoom on or off together. Callers turn them off whenever
     * the card pager is shown and back on when it is hidden.
     */
    void setMapState(boolean isScroll) {
        mBaiduMap.getUiSettings().setScrollGesturesEnabled(isScroll);
        mBaiduMap.getUiSettings().setZoomGesturesEnabled(isScroll);
        mBaiduMap.getUiSettings().setDoubleClickZoomEnabled(isScroll);
    }

    /**
     * Called from a card's dismiss callback. It hides the pager and redraws the markers; with the
     * pager now GONE, addMapOverlays draws every marker at the normal scale.
     */
    void mapMarkRefresh(ListBean bean) {
        relPager.setVisibility(View.GONE);
        viewpager.setVisibility(View.GONE);
        setMapState(true);
        mBaiduMap.getUiSettings().setScrollGesturesEnabled(true);
        mBaiduMap.getUiSettings().setZoomGesturesEnabled(true);
        mBaiduMap.getUiSettings().setDoubleClickZoomEnabled(true);

        addMapOverlays();
    }

    /**
     * Builds the card pager over dataList: one card view per item, capped at 30, with the card
     * class and callbacks chosen by the current type. Any exception during setup is only printed.
     */
    void initViewPage() {
        try {
            pagerAdapter = new PagerAdapter() {
                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    View view = null;
                    // The position indexes dataList directly, and the cast requires a ListBean
                    // there.
                    ListBean bean = (ListBean) dataList.get(position);
                    // type is read when a page is created. Cards for a previous type are replaced
                    // only when notifyDataSetChanged makes the pager rebuild its pages.
                    switch (type) {
                        case 1:
                            // A card click by the author opens the edit screen. Anyone else gets a
                            // private chat: on first contact the item is marked contacted and
                            // reported, then the chat opens. A read report with refresh true
                            // follows.
                            view = new MapType1View(getContext(), (ListBean) dataList.get(position), new DialogSmallWindow.DiaListener() {
                                @Override
                                public void click() {
                                    if (UserManager.getInstance().getUserId().equals(bean.getSubject_id())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 1);
                                        bundle.putBoolean("isEdit", true);
                                        bundle.putSerializable("data", bean);
                                        ActivityUtils.startActivity(bundle, NeedFabuActivity.class);
                                    } else {
                                        // The flag is flipped before sending, so repeated taps
                                        // skip the quote message. goToXuqiu resets it if the send
                                        // fails.
                                        if (bean.isContact()) {
                                            goToXuqiu(bean, true);
                                        } else {
                                            bean.setContact(true);
                                            upConnect(bean.getId());
                                            goToXuqiu(bean, false);
                                        }
                                        // With refresh true, an empty success from the read report
                                        // triggers shuaxin, so the marker icons are redrawn from
                                        // fresh data.
                                        updatePush(bean.getId(), true);
                                    }
                                }

                                @Override
                                public void matchRes() {
                                    // Match works on the card's item id and needs a location fix;
                                    // match shows a toast when there is none.
                                    match(bean.getId());
                                }

                                @Override
                                public void disMiss() {
                                    // Dismissing a card closes the pager and restores the normal
                                    // marker sizes.
                                    mapMarkRefresh(bean);
                                }

                                @Override
                                public void scrool(boolean isScrool) {

                                }
                            });
                            break;
                        case 2:
                            // Same flow as the first card type, but editing opens the supply
                            // screen with type 2.
                            view = new MapType2View(getContext(), (ListBean) dataList.get(position), new DialogSmallWindow.DiaListener() {
                                @Override
                                public void click() {
                                    if (UserManager.getInstance().getUserId().equals(bean.getSubject_id())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 2);
                                        bundle.putBoolean("isEdit", true);
                                        bundle.putSerializable("data", bean);
                                        ActivityUtils.startActivity(bundle, SupplyFabuActivity.class);
                                    } else {
                                        if (bean.isContact()) {
                                            goToXuqiu(bean, true);
                                        } else {
                                            bean.setContact(true);
                                            upConnect(bean.getId());
                                            goToXuqiu(bean, false);
                                        }
                                        updatePush(bean.getId(), true);
                                    }
                                }

                                @Override
                                public void matchRes() {
                                    match(bean.getId());
                                }

                                @Override
                                public void disMiss() {
                                    mapMarkRefresh(bean);
                                }

                                @Override
                                public void scrool(boolean isScrool) {

                                }
                            });
                            break;
                        case 3:
                            // Type 3 cards have no author check. A tap always joins the item's
                            // group and opens the group chat, with a contact report on the first
                            // tap.
                            view = new MapType3View(getContext(), (ListBean) dataList.get(position), new DialogSmallWindow.DiaListener() {
                                @Override
                                public void click() {
                                    if (bean.isContact()) {
                                        addGroup(bean.getGroup_id());
                                    } else {
                                        bean.setContact(true);
                                        upConnect(bean.getId());
                                        addGroup(bean.getGroup_id());
                                    }
                                    updatePush(bean.getId(), true);
                                }

                                @Override
                                public void matchRes() {
                                    match(bean.getId());
                                }

                                @Override
                                public void disMiss() {
                                    mapMarkRefresh(bean);
                                }

                                @Override
                                public void scrool(boolean isScrool) {

                                }
                            });
                            break;
                        case 4:
                            // Type 4 uses goToHot for the quote message and opens HotFabuActivity
                            // for editing.
                            view = new MapType4View(getContext(), (ListBean) dataList.get(position), new DialogSmallWindow.DiaListener() {
                                @Override
                                public void click() {
                                    if (UserManager.getInstance().getUserId().equals(bean.getSubject_id())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 4);
                                        bundle.putBoolean("isEdit", true);
                                        bundle.putSerializable("data", bean);
                                        ActivityUtils.startActivity(bundle, HotFabuActivity.class);
                                    } else {
                                        if (bean.isContact()) {
                                            goToHot(bean, true);
                                        } else {
                                            bean.setContact(true);
                                            upConnect(bean.getId());
                                            goToHot(bean, false);
                                        }
                                        updatePush(bean.getId(), true);
                                    }
                                }

                                @Override
                                public void matchRes() {
                                    match(bean.getId());
                                }

                                @Override
                                public void disMiss() {
                                    mapMarkRefresh(bean);

                                }

                                @Override
                                public void scrool(boolean isScrool) {

                                }
                            });
                            break;
                    }

                    // A type outside 1 to 4 leaves view null, and null is returned without
                    // anything being added to the container.
                    if (view != null) {
                        container.addView(view);
                    }
                    return view;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // The object removed is the view that instantiateItem returned, which
                    // isViewFromObject relies on.
                    container.removeView((View) object);
                }

                @Override
                public int getCount() {
                    // Caps the number of pages at 30 to match the markers drawn. For example, 45
                    // items give 30 pages and 12 items give 12.
                    int count = 0;
                    if (dataList != null) {
                        count = dataList.size() > 30 ? 30 : dataList.size();
                    }
                    return count;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all
                    // pages, so the cards always reflect the current dataList and type.
                    return POSITION_NONE;
                }
            };
            // Item 0 is set before the adapter is attached. The marker click and showFirstInfo set
            // the item again each time the pager is shown.
            viewpager.setCurrentItem(0, false);
            viewpager.setOffscreenPageLimit(1);
            viewpager.setAdapter(pagerAdapter);
            // Swiping to a card records currentPosition, marks the item read locally and on the
            // server without a reload, and redraws the markers so the selected one is enlarged.
            viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // addMapOverlays reads this index to pick the marker it enlarges and raises.
                    currentPosition = position;
                    ListBean bean = (ListBean) dataList.get(currentPosition);
                    bean.setRead(true);
                    updatePush(bean.getId(), false);
                    addMapOverlays();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index in dataList of the item behind the last clicked marker. The marker listener moves the
     * pager to it.
     */
    int pos = 0;

    /**
     * Linear search by id. On a match it sets pos and returns at once, so the pager is notified
     * only when no item matches.
     */
    void setCurrentPos(String id, ListBean currentbean) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof ListBean) {
                ListBean bean = (ListBean) dataList.get(i);
                if (bean.getId().equals(id)) {
                    pos = i;

                    return;
                }
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the first item with this id as contacted. It stops at the first match, does nothing
     * when none matches and triggers no UI refresh.
     */
    void setCurrentRead(String id) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof ListBean) {
                ListBean bean = (ListBean) dataList.get(i);
                if (bean.getId().equals(id)) {
                    bean.setContact(true);

                    return;
                }
            }
        }
    }

    /**
     * The last selected pager page. addMapOverlays enlarges this item's marker and brings it to
     * the top.
     */
    private int currentPosition = 0;
    private boolean isFirstLoadPermission = true;


    /**
     * Fetches one page of history for the current type. The 'type' parameter is always 1, and
     * paging uses page and pageSize.
     */
    private void loadHistory() {
        final int seq = ++loadSeq;
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("from", page);
        params.put("size", pageSize);
        String url = "need/getHis";
        switch (type) {
            case 1:
                url = "need/getHis";
                break;
            case 2:
                url = "supply/getHis";
                break;
            case 3:
                url = "commu/getHis";
                break;
            case 4:
                url = "fire/getHis";
                break;
        }
        // Discount mode overrides the category endpoint chosen above.
        if (isTehui) {
            url = "preference/getHis";
        }
        // Errors are ignored. onComplete only stops a running refresh spinner.
        PPHttp.post(url).json(params).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<HomeData>() {
            @Override
            public void onHttpSuccess(HomeData data) {
                // Stale replies, whose seq is no longer current, and replies with a null list are
                // dropped without touching dataList.
                if (seq == loadSeq && data.getList() != null) {
                    resolveData(data.getList(), data.getTotal());
                }
            }

            @Override
            public void onHttpError(String code, String message) {
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    //搜索的内容
    private void searchContent(String content) {
        // Searches by topic within the visible map rectangle. 'type' is 5 in discount mode and
        // otherwise the current category, and paging uses page and pageSize.
        final int seq = ++loadSeq;
        // The top-left corner is built from the northeast latitude and the southwest longitude,
        // and the bottom-right corner from the southwest latitude and the northeast longitude. For
        // example, bounds NE(31.25, 121.50) and SW(31.20, 121.45) send gps_tl (31.25, 121.45) and
        // gps_br (31.20, 121.50).
        double gpsLatH = mBaiduMap.getMapStatus().bound.northeast.latitude;
        double gpsLngH = mBaiduMap.getMapStatus().bound.southwest.longitude;
        GPSBean gpsBeanH = new GPSBean(gpsLatH, gpsLngH);

        double gpsLatL = mBaiduMap.getMapStatus().bound.southwest.latitude;
        double gpsLngL = mBaiduMap.getMapStatus().bound.northeast.longitude;
        GPSBean gpsBeanL = new GPSBean(gpsLatL, gpsLngL);

        Map<String, Object> params = new HashMap<>();
        params.put("topic", content);
        params.put("type", isTehui ? 5 : type);
        params.put("gps_tl", gpsBeanH);
        params.put("gps_br", gpsBeanL);
        params.put("from", page);
        params.put("size", pageSize);
        PPHttp.post("search/getbygps").json(params).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<HomeData>() {
            @Override
            public void onHttpSuccess(HomeData data) {
                if (seq == loadSeq && data.getList() != null) {
                    resolveData(data.getList(), data.getTotal());
                }
            }

            @Override
            public void onHttpError(String code, String message) {
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A two-stage check before startLocation. If location services are off, a dialog offers the
     * system settings, and the return from there with code 888 reruns this method. If they are on,
     * location starts directly when both location permissions are granted; otherwise an
     * explanation dialog comes before the system request.
     */
    private void checkLocationPermission() {
        if (!GpsUtil.isOpen(_mActivity)) {
            new AlertDialog.Builder(_mActivity).setIcon(R.mipmap.ic_launcher).setTitle(getString(R.string.gpswkq)).setMessage(getString(R.string.kqdwhcnsy)).setNegativeButton(getString(R.string.qx), new DialogInterface.OnClickListener() {

                // Cancelling leaves location unstarted, so mLocation stays null and match shows
                // its toast.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setPositiveButton(getString(R.string.qd), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Started with code 888, so onActivityResult reruns this check whatever the
                    // user did in settings.
                    startActivityForResult(intent, 888);
                    dialog.dismiss();
                }
            }).show();
        } else {
            //检查权限
            if (XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                startLocation();
            } else {
                // The explanation dialog is created with DialogManager; only its confirm button
                // goes on to the system permission request.
                DialogView dialogView = DialogManager.getInstance().initView(_mActivity, R.layout.dialog_common);
                TextView tv_content = dialogView.findViewById(R.id.tv_content);
                TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
                TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
                TextView tv_title = dialogView.findViewById(R.id.tv_title);
                tv_title.setText("权限使用说明");
                tv_confirm.setText("同意");
                tv_cancel.setText("拒绝");
                tv_content.setText("首页要用到定位权限获取您的位置，来为您匹配附近的需求信息；发布信息的时候应用需要存储权限来获取相册图片。请在申请权限的时候选择同意！");
                tv_confirm.setOnClickListener(v -> {
                    dialogView.dismiss();
                    //申请权限
                    XXPermissions.with(getContext()).permission(Permission.ACCESS_COARSE_LOCATION).permission(Permission.ACCESS_FINE_LOCATION)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Location starts only when every requested permission was
                                    // granted; a partial grant does nothing.
                                    if (all) {
                                        startLocation();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // On a permanent denial the app's permission settings page is
                                    // opened. An ordinary denial does nothing.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(HomeFragment.this, permissions);
                                    }
                                }
                            });
                });
                tv_cancel.setOnClickListener(v -> {
                    dialogView.dismiss();
                });
                dialogView.show();
            }
        }
    }

    /**
     * Creates a new LocationClient with high accuracy, bd09ll coordinates and address lookup, so
     * fixes arrive repeatedly. Each call creates another client; onDestroy stops the one held in
     * mLocationClient.
     */
    final void startLocation() {
        //定位初始化
        mLocationClient = new LocationClient(_mActivity);

        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 2000 ms, so the listener below runs again and again for as long as
        // the client runs.
        option.setScanSpan(2000);
        option.setOpenGps(true); // 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);


        //设置locationClientOption
        mLocationClient.setLocOption(option);

        //注册LocationListener监听器
        BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
            // Belongs to this listener instance, so the camera moves to the user only on the first
            // GPS or network fix. Later fixes only update the location dot.
            boolean gxdd;

            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                Log.e("======", location.getAltitude() + " " + location.getLatitude());
                // Stored on every non-null callback, including fixes whose type is neither GPS nor
                // network.
                mLocation = location;
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                // Only GPS and network fix types recentre the map; other result types still update
                // the dot and mLocation.
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    //首次定位成功后移动到当前位置并设置缩放比例
                    if (!gxdd) {
                        gxdd = true;
                        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(point).zoom(19.0f);
                        // The camera animation is posted 500 ms later. The status change it causes
                        // then reaches onMapStatusChangeFinish and reloads data for the user's
                        // area.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                            }
                        }, 500);

                        Log.e("hh", "onReceiveLocation");
                    }

                }
            }
        };
        // The listener is registered before start so that no early callback is missed.
        mLocationClient.registerLocationListener(myLocationListener);

        //启动定位
        mLocationClient.start();
    }


    /**
     * Sets the four tool icons to the type-1 set. clickGY, clickJL and clickRD do the same for
     * types 2, 3 and 4.
     */
    private void clickXQ() {
        ivFB.setImageResource(R.drawable.ic_fb_1);
        ivLS.setImageResource(R.drawable.ic_ls_1);
        ivTJ.setImageResource(R.drawable.ic_tj_1);
        ivLB.setImageResource(R.drawable.ic_lb_1);
    }

    private void clickGY() {
        ivFB.setImageResource(R.drawable.ic_fb_2);
        ivLS.setImageResource(R.drawable.ic_ls_2);
        ivTJ.setImageResource(R.drawable.ic_tj_2);
        ivLB.setImageResource(R.drawable.ic_lb_2);
    }

    private void clickJL() {
        ivFB.setImageResource(R.drawable.ic_fb_3);
        ivLS.setImageResource(R.drawable.ic_ls_3);
        ivTJ.setImageResource(R.drawable.ic_tj_3);
        ivLB.setImageResource(R.drawable.ic_lb_3);
    }

    private void clickRD() {
        ivFB.setImageResource(R.drawable.ic_fb_4);
        ivLS.setImageResource(R.drawable.ic_ls_4);
        ivTJ.setImageResource(R.drawable.ic_tj_4);
        ivLB.setImageResource(R.drawable.ic_lb_4);
    }

    /**
     * 推荐
     */
    private void loadRecommendData(MapStatus mapStatus) {
        // Recommendations always start fresh: the list, markers and pager are cleared and page is
        // reset before the request. The load-more listener never calls this method.
        final int seq = ++loadSeq;
        dataList.clear();
        page = 1;
        mAdapter.setNewData(dataList);
        mBaiduMap.clear();
        pagerAdapter.notifyDataSetChanged();
        String url = "recommend/getNeedSupply";
        switch (type) {
            case 1:
            case 2:
                url = "recommend/getNeedSupply";
                break;
            case 3:
                url = "recommend/getCommu";
                break;
            case 4:
                url = "recommend/getFire";
                break;
        }
        double gpsLatH = mapStatus.bound.northeast.latitude;
        double gpsLngH = mapStatus.bound.southwest.longitude;
        GPSBean gpsBeanH = new GPSBean(gpsLatH, gpsLngH);

        double gpsLatL = mapStatus.bound.southwest.latitude;
        double gpsLngL = mapStatus.bound.northeast.longitude;
        GPSBean gpsBeanL = new GPSBean(gpsLatL, gpsLngL);
        Map<String, Object> params = new HashMap<>();
        // Only types 1 and 2 send 'type', which is 3 in discount mode and otherwise the category
        // itself.
        if (type == 1 || type == 2) {
            params.put("type", isTehui ? 3 : type);
        }
        // A fixed distance of 5 is sent with the centre of the current bounds as the reference
        // point.
        params.put("distance", 5);
        GPSBean gpsBean = new GPSBean(mapStatus.bound.getCenter().latitude, mapStatus.bound.getCenter().longitude);
        params.put("gps", gpsBean);
        PPHttp.post(url).json(params).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<HomeData>() {

            @Override
            public void onHttpSuccess(HomeData data) {
                if (seq == loadSeq && data.getList() != null) {
                    resolveData(data.getList(), data.getTotal());
                }
            }

            @Override
            public void onHttpError(String code, String message) {
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * The main loader by map bounds. With search text it hands over entirely to searchContent,
     * which takes its own request number. Otherwise it posts the visible rectangle for the current
     * type with paging.
     */
    private void loadData(MapStatus mapStatus) {
        if (!TextUtils.isEmpty(edit_search.getText())) {
            searchContent(edit_search.getText().toString().trim());
        } else {
            final int seq = ++loadSeq;
            String url = "need/getbygps";
            switch (type) {
                case 1:
                    url = "need/getbygps";
                    break;
                case 2:
                    url = "supply/getbygps";
                    break;
                case 3:
                    url = "communication/getbygps";
                    break;
                case 4:
                    url = "fire/getbygps";
                    break;
            }
            double gpsLatH = mapStatus.bound.northeast.latitude;
            double gpsLngH = mapStatus.bound.southwest.longitude;
            GPSBean gpsBeanH = new GPSBean(gpsLatH, gpsLngH);

            double gpsLatL = mapStatus.bound.southwest.latitude;
            double gpsLngL = mapStatus.bound.northeast.longitude;
            GPSBean gpsBeanL = new GPSBean(gpsLatL, gpsLngL);
            Map<String, Object> params = new HashMap<>();
            params.put("gps_tl", gpsBeanH);
            params.put("gps_br", gpsBeanL);
            params.put("from", page);
            // Only supply sends 'type': 3 in discount mode and 1 otherwise.
            if (type == 2) {
                params.put("type", isTehui ? 3 : 1);
            }
            params.put("size", pageSize);
            PPHttp.post(url).json(params).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<HomeData>() {

                @Override
                public void onHttpSuccess(HomeData data) {
                    if (seq == loadSeq && data.getList() != null) {
                        resolveData(data.getList(), data.getTotal());
                    }
                }

                @Override
                public void onHttpError(String code, String message) {

                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }


    }

    /**
     * Common sink for every loader. It hides the pager, tags each item with the current type,
     * merges the items into dataList, updates the load-more state, redraws markers on page 1,
     * advances page and may open the first card.
     */
    private void resolveData(List<ListBean> list, int total) {
        relPager.setVisibility(View.GONE);
        viewpager.setVisibility(View.GONE);
        setMapState(true);
        for (ListBean bean : list) {
            // The tag lets later readers such as goToXuqiu know which category the item was loaded
            // under.
            bean.setType(type);
            // Any discount item in a supply reply shows the discount button, unless discount mode
            // is already on.
            if (bean.isPreference() && type == 2) {
                if (isTehui) {
                    imgTehui.setVisibility(View.GONE);
                } else {
                    imgTehui.setVisibility(View.VISIBLE);
                }
            }

        }
        // An empty reply before any reply has arrived is absorbed silently; later empty replies
        // end load-more.
        if (ObjectUtils.isEmpty(list)) {
            if (isFirstLoad) {
                isFirstLoad = false;
            } else {
                //数据全部加载完毕
                mAdapter.loadMoreEnd();
            }
        } else {
            isFirstLoad = false;
            // Before load-more has ever run, items go into dataList and the adapter is reset to
            // it. After that, addData appends them.
            if (!isLoadEnd) {
                dataList.addAll(list);
                mAdapter.setNewData(dataList);
            } else {
                mAdapter.addData(list);
            }

            // With pageSize 30, a reply of 30 items keeps load-more open and a reply of 12 marks
            // the end.
            if (list.size() < pageSize) {
                //数据全部加载完毕
                mAdapter.loadMoreEnd();
            } else {
                //成功获取更多数据
                mAdapter.loadMoreComplete();
            }
            // Markers are drawn only from the first page. addMapOverlays covers at most the first
            // 30 items in any case.
            if (page == 1) {
                addMapOverlays();
            }
            // Advanced only after a non-empty reply, so an empty page does not skip a page number.
            page++;
            pagerAdapter.notifyDataSetChanged();
            showFirstInfo();
        }
    }

    /**
     * Opens the card pager at the first item at most once every 24 hours per type, that is after
     * 86,400,000 ms since the time stored under 'home_show' plus the type. It only does so in map
     * mode, where the refresh layout is not visible. A missing key reads as 0, so the first run
     * always qualifies.
     */
    void showFirstInfo() {

        if (!dataList.isEmpty()) {
            long time = SPUtils.getInstance().getLong("home_show" + type, 0);
            if ((System.currentTimeMillis() - time) > 24 * 60 * 60 * 1000 && mRefreshLayout.getVisibility() != View.VISIBLE) {
                viewpager.setVisibility(View.VISIBLE);
                relPager.setVisibility(View.VISIBLE);
                setMapState(false);
                viewpager.setCurrentItem(0, false);

                SPUtils.getInstance().put("home_show" + type, System.currentTimeMillis());
            }
        }
    }


    /**
     * Redraws all markers from the first 30 dataList items, going backwards. The icon depends on
     * the type, whether the current user is the author, the read flag and, for supply, the
     * discount flag. Any exception stops the rest of the drawing silently.
     */
    void addMapOverlays() {
        try {
            mBaiduMap.clear();
            //BitmapDescriptor
            BitmapDescriptor bitmapNeed = BitmapDescriptorFactory.fromResource(R.drawable.map_need);
            BitmapDescriptor bitmapSupply = BitmapDescriptorFactory.fromResource(R.drawable.map_gongying);
            BitmapDescriptor bitmapTalk = BitmapDescriptorFactory.fromResource(R.drawable.map_talk);
            BitmapDescriptor bitmapHot = BitmapDescriptorFactory.fromResource(R.drawable.map_hot);
            BitmapDescriptor bitmapTehuiSupply = BitmapDescriptorFactory.fromResource(R.drawable.map_tehui_gongying);

            BitmapDescriptor bitmapReadSupply = BitmapDescriptorFactory.fromResource(R.drawable.read_supply);
            BitmapDescriptor bitmapReadNeed = BitmapDescriptorFactory.fromResource(R.drawable.read_need);
            BitmapDescriptor bitmapReadTalk = BitmapDescriptorFactory.fromResource(R.drawable.read_jiaoliu);
            BitmapDescriptor bitmapReadHot = BitmapDescriptorFactory.fromResource(R.drawable.read_hot);

            BitmapDescriptor bitmapMyNeed = BitmapDescriptorFactory.fromResource(R.drawable.my_need_mark);
            BitmapDescriptor bitmapMySupply = BitmapDescriptorFactory.fromResource(R.drawable.my_supply_mark);
            BitmapDescriptor bitmapMyConnect = BitmapDescriptorFactory.fromResource(R.drawable.my_connect_mark);
            BitmapDescriptor bitmapMyHot = BitmapDescriptorFactory.fromResource(R.drawable.my_hot_mark);
            //遍历数据生成多个Marker对象
            List<OverlayOptions> options = new ArrayList<OverlayOptions>();
            // The start index is min(size, 30) - 1: 45 items start at 29, 12 items at 11, and an
            // empty list at -1, so no markers are drawn.
            for (int i = dataList.size() > 30 ? 30 - 1 : dataList.size() - 1; i >= 0; i--) {
                ListBean bean = (ListBean) dataList.get(i);
                LatLng point = new LatLng(bean.getGps().getLat(), bean.getGps().getLon());
                Bundle bundle = new Bundle();
                // The marker click listener reads 'bean' back from this bundle.
                bundle.putSerializable("bean", bean);
                bundle.putInt("type", type);
                MarkerOptions option = new MarkerOptions().position(point).perspective(false).extraInfo(bundle);
                switch (type) {
                    case 1:
                        // The author check comes first, so the user's own items never show a read
                        // icon.
                        if (bean.getSubject_id().equals(UserManager.getInstance().getUserId())) {
                            option.icon(bitmapMyNeed);
                        } else if (bean.isRead()) {
                            option.icon(bitmapReadSupply);
                        } else {
                            option.icon(bitmapNeed);
                        }
                        break;
                    case 2:
                        if (bean.getSubject_id().equals(UserManager.getInstance().getUserId())) {
                            option.icon(bitmapMySupply);
                        } else {
                            // For supply, the discount icon takes priority over the read state.
                            if (bean.isPreference()) {
                                option.icon(bitmapTehuiSupply);
                            } else {
                                if (bean.isRead()) {
                                    option.icon(bitmapReadNeed);
                                } else {
                                    option.icon(bitmapSupply);
                                }
                            }
                        }

                        break;
                    case 3:
                        // Type 3 compares the user with getLeader instead of getSubject_id.
                        if (UserManager.getInstance().getUserId().equals(bean.getLeader())) {
                            option.icon(bitmapMyConnect);
                        } else if (bean.isRead()) {
                            option.icon(bitmapReadTalk);
                        } else {
                            option.icon(bitmapTalk);

                        }
                        break;
                    case 4:
                        if (bean.getSubject_id().equals(UserManager.getInstance().getUserId())) {
                            option.icon(bitmapMyHot);
                        } else if (bean.isRead()) {
                            option.icon(bitmapReadHot);
                        } else {
                            option.icon(bitmapHot);

                        }
                        break;
                }
                // With the pager hidden every marker is scaled 1.3x; with the pager shown, the
                // marker of the selected card is scaled 1.6x.
                if (viewpager.getVisibility() == View.GONE) {
                    option.scaleX(1.3f);
                    option.scaleY(1.3f);
                } else {
                    if (((ListBean) dataList.get(currentPosition)).getId().equals(bean.getId())) {
                        option.scaleX(1.6f);
                        option.scaleY(1.6f);
                    } else {
                        option.scaleX(1.3f);
                        option.scaleY(1.3f);
                    }
                }
                Marker marker = (Marker) mBaiduMap.addOverlay(option);
                // Brings the selected card's marker above overlapping ones. A failure here is
                // swallowed so the loop goes on to the next item.
                try {
                    if (((ListBean) dataList.get(currentPosition)).getId().equals(bean.getId())) {
                        marker.setToTop();
                    }
                } catch (Exception e) {
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Routes the buttons inside list rows. The supply and need areas edit the user's own items or
     * open a private chat, constraint_layout1 runs a match, connect joins the group chat and
     * hot_skip handles hot items. Read reports here pass refresh false, so the list is not
     * reloaded.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e("======", "fffff");
        ListBean bean = (ListBean) adapter.getItem(position);
        if (view.getId() == R.id.constraint_layout_supply) {
            //供应
            if (UserManager.getInstance().getUserId().equals(bean.getSubject_id())) {
                // The user's own items of types other than 1 and 2 open nothing in this branch.
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putBoolean("isEdit", true);
                    bundle.putSerializable("data", bean);
                    ActivityUtils.startActivity(bundle, NeedFabuActivity.class);
                } else if (type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putBoolean("isEdit", true);
                    bundle.putSerializable("data", bean);
                    ActivityUtils.startActivity(bundle, SupplyFabuActivity.class);
                }
            } else {
                if (bean.isContact()) {
                    goToXuqiu(bean, true);
                } else {
                    // The flag is flipped and the row redrawn before the chat opens. A send
                    // failure in goToXuqiu resets the flag.
                    bean.setContact(true);
                    mAdapter.notifyItemChanged(position);
                    upConnect(bean.getId());
                    goToXuqiu(bean, false);
                }
                updatePush(bean.getId(), false);
            }
        } else if (view.getId() == R.id.constraint_layout_need) {
            //需求
            if (UserManager.getInstance().getUserId().equals(bean.getSubject_id())) {
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putBoolean("isEdit", true);
                    bundle.putSerializable("data", bean);
                    ActivityUtils.startActivity(bundle, NeedFabuActivity.class);
                } else if (type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putBoolean("isEdit", true);
                    bundle.putSerializable("data", bean);
                    ActivityUtils.startActivity(bundle, SupplyFabuActivity.class);
                }
            } else {
                if (bean.isContact()) {
                    goToXuqiu(bean, true);
                } else {
                    bean.setContact(true);
                    mAdapter.notifyItemChanged(position);
                    upConnect(bean.getId());
                    goToXuqiu(bean, false);
                }
                updatePush(bean.getId(), false);
            }
        } else if (view.getId() == R.id.constraint_layout1) {
            //匹配
            match(bean.getId());
        } else if (view.getId() == R.id.connect) {
            if (bean.isContact()) {
                addGroup(bean.getGroup_id());
            } else {
                bean.setContact(true);
                mAdapter.notifyItemChanged(position);
                upConnect(bean.getId());
                addGroup(bean.getGroup_id());
            }
            updatePush(bean.getId(), false);
        } else if (view.getId() == R.id.hot_skip) {
            //热点：自己发布的进入编辑
            if (UserManager.getInstance().getUserId().equals(bean.getSubject_id())) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putBoolean("isEdit", true);
                bundle.putSerializable("data", bean);
                ActivityUtils.startActivity(bundle, HotFabuActivity.class);
            } else {
                if (bean.isContact()) {
                    goToHot(bean, true);
                } else {
                    bean.setContact(true);
                    mAdapter.notifyItemChanged(position);
                    upConnect(bean.getId());
                    goToHot(bean, false);
                }
                updatePush(bean.getId(), false);
            }
        }
    }

    /**
     * Needs a location fix. It sends a read report, then asks for matches to the item within range
     * 5 of the user's position and opens the result screen with the reply.
     */
    private void match(String id) {
        if (mLocation == null) {
            UiUtil.showShort(getContext(), getString(R.string.kqdwhcnsy));
            return;
        }
        updatePush(id, false);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        GPSBean gpsBean = new GPSBean(mLocation.getLatitude(), mLocation.getLongitude());
        params.put("gps", gpsBean);
        params.put("range", 5);
        PPHttp.post("needsupply/match").json(params).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<MatchResultBean>() {
            @Override
            public void onHttpSuccess(MatchResultBean matchResultBean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", matchResultBean);
                ActivityUtils.startActivity(bundle, MatchResultActivity.class);
            }

            @Override
            public void onHttpError(String code, String message) {
                // The server's error message is shown as a toast; an empty success opens nothing.
                UiUtil.showShort(getContext(), message);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onHttpSuccessEmpty() {

            }
        });
    }

    /**
     * Reports a first contact with the item. Every outcome is ignored.
     */
    private void upConnect(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        PPHttp.post("heat/push").json(params).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<HomeData>() {
            @Override
            public void onHttpSuccess(HomeData data) {

            }

            @Override
            public void onHttpError(String code, String message) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onHttpSuccessEmpty() {

            }
        });
    }

    /**
     * Adds the current user to the group and then opens the group conversation. On an empty
     * success there is no returned bean, so the requested id is used.
     */
    private void addGroup(String groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupId);
        List ids = new ArrayList();
        ids.add(UserManager.getInstance().getUserId());
        params.put("ids", ids);
        PPHttp.post("group/add").json(params).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<GroupBean>() {
            @Override
            public void onHttpSuccess(GroupBean bean) {
                RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.GROUP, bean.getGroup_id());
            }

            @Override
            public void onHttpSuccessEmpty() {
                super.onHttpSuccessEmpty();
                RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.GROUP, groupId);
            }

            @Override
            public void onHttpError(String code, String message) {
                UiUtil.showShort(getContext(), message);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reports the item as read. Only an empty success with refresh true triggers shuaxin; a
     * success with data or an error does nothing.
     */
    private void updatePush(String id, boolean refresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        PPHttp.post("read/push").json(params).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<HomeData>() {
            @Override
            public void onHttpSuccess(HomeData data) {

            }

            @Override
            public void onHttpError(String code, String message) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onHttpSuccessEmpty() {
                if (refresh) {
                    shuaxin();
                }

            }
        });
    }

    /**
     * On first contact it sends the item's author a quote message describing the item and opens
     * the private chat only if the send succeeds. On failure the contacted flag is reset so the
     * next tap tries again. When isHasChanged is true it opens the chat directly.
     */
    public void goToXuqiu(ListBean bean, boolean isHasChanged) {
        if (!isHasChanged) {
            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
            // The title suffix depends on bean.getType(), set in resolveData: 1 picks one label
            // and any other value the other.
            String title = bean.getTopic() + "[" + getString(bean.getType() == 1 ? R.string.xq : R.string.gy) + "]";
            String id = bean.getSubject_id();
            // The address is used only when the gps flag is set; otherwise a fixed string takes
            // its place.
            String adress = bean.isGps_flag() ? bean.getAddr() : getString(R.string.ssyd);
            // The time text starts with the date part of the post time, meaning the text before
            // its first space. It ends with a fixed label when the expiry starts with the checked
            // prefix, and with the date part of the expiry otherwise.
            String time = bean.getExpire_time().startsWith("2050") ? bean.getTime().split(" ")[0] + " - " + getString(R.string.yjyx) : bean.getTime().split(" ")[0] + " - " + bean.getExpire_time().split(" ")[0];
            YinYongMessage quoteMessage = YinYongMessage.obtain(title, id, adress, time, bean.getImages() == null ? null : bean.getImages(), "", type, "引用" + bean.getNick() + "的「" + (type == 1 ? "需求" : "供应") + "」消息");
            // The message goes to the item's author in a private conversation.
            Message myMessage = Message.obtain(bean.getSubject_id(), conversationType, quoteMessage);
            IMCenter.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.PRIVATE, bean.getSubject_id());
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    bean.setContact(false);
                    UiUtil.showShort(getContext(), "发送失败" + errorCode.getValue());
                }
            });
        } else {
            RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.PRIVATE, bean.getSubject_id());
        }
    }

    /**
     * Same flow as goToXuqiu for hot items. It passes the title, the raw address and the full
     * time, and puts the item id into the quote message.
     */
    public void goToHot(ListBean bean, boolean isHasChanged) {
        if (!isHasChanged) {
            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
            YinYongMessage quoteMessage = YinYongMessage.obtain(bean.getTitle(), bean.getSubject_id(), bean.getAddr(), bean.getTime(), bean.getImages() == null ? null : bean.getImages(), bean.getId(), type, "引用" + bean.getNick() + "的「热点」消息");
            Message myMessage = Message.obtain(bean.getSubject_id(), conversationType, quoteMessage);
            IMCenter.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.PRIVATE, bean.getSubject_id());
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    bean.setContact(false);
                    UiUtil.showShort(getContext(), "发送失败" + errorCode.getValue());
                }
            });
        } else {
            RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.PRIVATE, bean.getSubject_id());
        }
    }


}
