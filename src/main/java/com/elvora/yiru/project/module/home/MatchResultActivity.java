/*
 * Shows the result of a supply-demand match. The source posting and its matched postings appear as
 * map markers, each match joined to the source by a dotted line, and the same postings appear in
 * two lists inside a panel that can be shown or hidden. initView reads the MatchResultBean from
 * the "data" extra and finishes if it is absent; otherwise it starts location updates, adds the
 * overlays and fills the lists, in that order. Marker taps and list child taps lead to the same
 * actions: edit your own posting, contact another poster through a private chat opened with a
 * quote message, or request a new match that opens another instance of this screen. Device
 * location is shared through the static HomeFragment.mLocation, which the location listener writes
 * and overlay placement and match read.
 */
package com.elvora.yiru.project.module.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.GPSBean;
import com.elvora.yiru.project.model.data.HomeData;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.model.data.MatchResultBean;
import com.elvora.yiru.project.model.data.YinYongMessage;
import com.elvora.yiru.project.module.adapter.ItemListAdapter;
import com.elvora.yiru.project.module.adapter.PhotoAdapter;
import com.elvora.yiru.project.utils.ItemCourseDecoration;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.widget.DialogView;
import com.elvora.yiru.project.widget.dialog.DialogManager;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.image.ImageLoader;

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
 * Implements the child-click listener so that both list adapters send their child taps to
 * onItemChildClick, which tells the lists apart only through the adapter argument.
 */
public class MatchResultActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.img_list)
    ImageView imgList;
    @BindView(R.id.recycler_view_src)
    RecyclerView recycler_view_src;
    @BindView(R.id.recycler_view_list)
    RecyclerView recycler_view_list;
    /**
     * Set once in initView. Every later method dereferences it without a check, which holds
     * because initView finishes before any of them runs whenever the extra is missing.
     */
    MatchResultBean matchResultBean;
    @BindView(R.id.baiduView)
    MapView baiduView;
    /**
     * mBaiduMap and mLocationClient stay null when initView finishes early, which is why onDestroy
     * checks them before use.
     */
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * mAdapter holds only the source posting; mAdapter1 holds the matched postings.
     */
    private ItemListAdapter mAdapter;
    private ItemListAdapter mAdapter1;
    /**
     * The panel containing both lists. Only onClickViewed changes its visibility, following
     * isShowList.
     */
    @BindView(R.id.fl)
    LinearLayout listLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_match_result;
    }

    @Override
    protected void initView() {
        setCenterTitle("供需互配结果");
        setToolbarRightText("互配记录", ColorUtils.getColor(R.color.color_FF5F49));

        matchResultBean = (MatchResultBean) getIntent().getSerializableExtra("data");
        // Finishing before any map or list setup means nothing else in initView runs, so the
        // fields set later remain null.
        if (matchResultBean == null) {
            finish();
            return;
        }
        mBaiduMap = baiduView.getMap();
        baiduView.getChildAt(2).getLayoutParams().width = SizeUtils.dp2px(30f);

        // The location layer has to be enabled for the data passed to setMyLocationData to be
        // drawn. Rotation gestures are turned off, and the location layer is made to ignore taps.
        mBaiduMap.setMyLocationEnabled(true);
        UiSettings settings = mBaiduMap.getUiSettings();
        settings.setRotateGesturesEnabled(false);
        mBaiduMap.setLayerClickable(MapLayer.MAP_LAYER_LOCATION, false);

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             *
             * @param marker 被点击的 marker
             */
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker carries the "type" and "bean" extras set in addOverlays. Type 1
                // opens the first dialog layout, and any other value opens the second. Returning
                // true consumes the tap.
                int type = marker.getExtraInfo().getInt("type");
                ListBean bean = (ListBean) marker.getExtraInfo().getSerializable("bean");
                if (type == 1) {
                    showMapType1(bean);
                } else {
                    showMapType2(bean);
                }
                return true;
            }
        });
        // startLocation registers and starts the client before addMapOverlay reads
        // HomeFragment.mLocation, but the first fix arrives later through the callback.
        // initRecycleView runs last, so the otherType values it sets are not yet present when the
        // overlays are built.
        startLocation();
        addMapOverlay();
        initRecycleView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so the listener no longer writes into the map after destroy,
        // then turns off the location layer and releases the map.
        if (mLocationClient != null) mLocationClient.stop();
        if (mBaiduMap != null) mBaiduMap.setMyLocationEnabled(false);
        if (baiduView != null) baiduView.onDestroy();
    }

    /**
     * Builds two vertical lists. The top one holds only the source posting, and the bottom one
     * holds every matched posting. Both use the same adapter class and this activity as their
     * child-click listener.
     */
    private void initRecycleView() {
        recycler_view_src.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ItemListAdapter();
        LayoutInflater.from(this).inflate(R.layout.base_empty, null);
        recycler_view_src.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        List<MultiItemEntity> datas = new ArrayList<>();
        // Shifts otherType to type plus 12 before the adapter receives the item. For example, type
        // 1 becomes 13 and type 2 becomes 14. This changes the bean held by matchResultBean
        // itself.
        matchResultBean.getSrc().setOtherType(matchResultBean.getSrc().getType()+12);
        datas.add(matchResultBean.getSrc());
        mAdapter.setNewData(datas);


        recycler_view_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter1 = new ItemListAdapter();
        recycler_view_list.setAdapter(mAdapter1);
        List<MultiItemEntity> datas1 = new ArrayList<>();
        // Applies the same plus-12 shift to each matched bean in place, so the list and
        // matchResultBean share these modified objects.
        for(ListBean bean : matchResultBean.getList())
            bean.setOtherType(bean.getType()+12);
        datas1.addAll(matchResultBean.getList());
        mAdapter1.setNewData(datas1);
        mAdapter1.setOnItemChildClickListener(this);
    }

    /**
     * Requests bd09ll coordinates with address data every 2000 ms. Updates continue until a fix is
     * precise enough, as tested below, or until onDestroy stops the client.
     */
    private void startLocation() {
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll"); //设置坐标类型
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            // 第一次定位成功后移动地图视角
            boolean gxdd = false;
            @Override
            public void onReceiveLocation(BDLocation mlocation) {
                // Every callback overwrites the shared static location, whatever its location
                // type. match and addMapOverlay read this value, so a fix received here changes
                // what they use afterwards.
                HomeFragment.mLocation = mlocation;
                MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(mlocation.getRadius())    //获取精度信息
                        .latitude(mlocation.getLatitude())  //获取纬度信息
                        .longitude(mlocation.getLongitude()) //获取经度信息
                        .build();
                mBaiduMap.setMyLocationData(locationData);      //设置定位数据
                // Only GPS and network fixes move the camera and set the flag. A fix of any other
                // type leaves the flag false, so a later GPS or network fix can still centre the
                // map at zoom 15.
                if ((mlocation.getLocType() == BDLocation.TypeGpsLocation || mlocation.getLocType() == BDLocation.TypeNetWorkLocation) && !gxdd) {
                    gxdd = true;
                    LatLng latLng = new LatLng(mlocation.getLatitude(), mlocation.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(latLng).zoom(15.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
                // The radius is the fix accuracy in metres. A fix with radius 35 stops the
                // updates, while a fix with radius 500 leaves the 2000 ms updates running.
                if (mlocation.getRadius() < 200) {     //定位精度小于200时，停止更新位置
                    mLocationClient.stop();
                }
                LogUtils.e("=====经度 = " + mBaiduMap.getMapStatus().bound.northeast.latitude, "纬度 = " + mBaiduMap.getMapStatus().bound.northeast.longitude);
            }
        });
        mLocationClient.start();
    }


    /**
     * Collects every marker and polyline into one list and adds them with a single addOverlays
     * call. With n matches the list holds 1 + 2n options; for example, 3 matches give 7 overlays.
     */
    private void addMapOverlay() {
        // The icon is chosen by type: type 1 uses the need icon, and any other type uses the
        // supply icon. The same rule applies to the source and to each match.
        BitmapDescriptor bitmapDescriptorNeed = BitmapDescriptorFactory.fromResource(R.drawable.map_need);
        BitmapDescriptor bitmapDescriptorSupply = BitmapDescriptorFactory.fromResource(R.drawable.map_gongying);
        List<OverlayOptions> options = new ArrayList<>();

        ListBean src = matchResultBean.getSrc();
        // The source marker is placed at the device's last stored location, and at src's own GPS
        // while there is none yet. The listener started just before this call reports
        // asynchronously, so it cannot have supplied that location yet.
        LatLng point = HomeFragment.mLocation == null ? new LatLng(src.getGps().getLat(), src.getGps().getLon())
                : new LatLng(HomeFragment.mLocation.getLatitude(), HomeFragment.mLocation.getLongitude());
        // The marker click listener in initView reads these two extras back to pick the dialog and
        // its content.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",src);
        bundle.putInt("type",src.getType());
        MarkerOptions options1 = new MarkerOptions().position(point)
                .perspective(false)
                .zIndex(1)
                .icon(src.getType() == 1 ? bitmapDescriptorNeed : bitmapDescriptorSupply)
                .extraInfo(bundle);
        // Markers are drawn at 1.3 times their size with zIndex 1, so they sit above the zIndex 0
        // dotted lines where the two overlap.
        options1.scaleX(1.3f);
        options1.scaleY(1.3f);
        options.add(options1);

        for(ListBean bean : matchResultBean.getList()){
            // Each match is placed at its own GPS position, unlike the source, which may be placed
            // at the device location.
            LatLng latLngEnd = new LatLng(bean.getGps().getLat(), bean.getGps().getLon());
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("bean",bean);
            bundle1.putInt("type",bean.getType());
            MarkerOptions options2 = new MarkerOptions().position(latLngEnd)
                    .perspective(false)
                    .zIndex(1)
                    .icon(bean.getType() == 1 ? bitmapDescriptorNeed : bitmapDescriptorSupply)
                    .extraInfo(bundle1);
            options2.scaleX(1.3f);
            options2.scaleY(1.3f);
            options.add(options2);

            // Each line runs from the same source point to one match, so the lines fan out from
            // the source marker.
            List<LatLng> polylinePoints = new ArrayList<>();
            polylinePoints.add(point);
            polylinePoints.add(latLngEnd);
            //虚线连接
            options.add(new PolylineOptions().color(Color.RED).width(3).zIndex(0).points(polylinePoints).dottedLine(true));
        }
        mBaiduMap.addOverlays(options);
    }

    /**
     * Dialog anchored to the top for type-1 postings. It fills the header fields from the bean and
     * sets the contact button to edit, contacted or contact state. It also wires the contact,
     * match and close actions.
     */
    public void showMapType1(ListBean bean) {
        if (bean == null)
            return;
        DialogView popview = DialogManager.getInstance().initView(this, R.layout.map_layout_home_gongxu11, Gravity.TOP);
        final ImageView ivHead = popview.findViewById(R.id.iv_head);
        ImageLoader.displayCircleImg(this, bean.getImage_stamp(), ivHead, R.drawable.head_dfault, R.drawable.head_dfault);
        TextView tvTime = popview.findViewById(R.id.tv_time);
        tvTime.setText(bean.getTime());
        TextView tvNick = popview.findViewById(R.id.tv_nick);
        tvNick.setText(bean.getNick());
        TextView tvContent = popview.findViewById(R.id.tv_content);
        tvContent.setText(bean.getTopic());
        TextView tvSearch = popview.findViewById(R.id.tv_search);
        tvSearch.setText(bean.getSearch());
        TextView tvHeat = popview.findViewById(R.id.tv_heat);
        tvHeat.setText(bean.getHeat());

        TextView tvLx = popview.findViewById(R.id.tv_lx);
        ImageView ivLx = popview.findViewById(R.id.iv_lx);
        ConstraintLayout clContact = popview.findViewById(R.id.constraint_layout2);
        ConstraintLayout clMatch = popview.findViewById(R.id.constraint_layout1);
        TextView tvPp = popview.findViewById(R.id.tv_pipei);
        // The match button reads "match again" when the bean reports an earlier match, and "match"
        // otherwise.
        tvPp.setText(bean.getMatch() ? "再次匹配" : "匹配");
//        1.发布者==我 联系->编辑
        if (UserManager.getInstance().getUserId().equals(bean.getSubject_id())) {
            tvLx.setText("编辑");
            tvLx.setTextColor(ColorUtils.getColor(R.color.color_EC9301));
            ivLx.setImageResource(R.drawable.edit);
            clContact.setBackgroundResource(R.drawable.shape_ffaf2d_8);
        }
//       2.发布者!=我 联系
        else {
            if (bean.isContact()) {
                tvLx.setText("已联系");
                tvLx.setTextColor(ColorUtils.getColor(R.color.color_87DEA1));
            } else {
                tvLx.setText("联系");
                tvLx.setTextColor(ColorUtils.getColor(R.color.color_2BBD57));
            }
            ivLx.setImageResource(R.drawable.ic_lianxi);
            clContact.setBackgroundResource(R.drawable.shape_ade2b0_8);
        }
        // The owner is sent to NeedFabuActivity with type 1, isEdit true and the bean. For anyone
        // else, a posting not yet contacted is marked contacted locally, then heat/push is posted
        // and a quote message is sent; goToXuqiu clears the mark if sending fails. updatePush runs
        // on every non-owner tap. The dialog stays open throughout.
        clContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().getUserId().equals(bean.getSubject_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putBoolean("isEdit", true);
                    bundle.putSerializable("data", bean);
                    ActivityUtils.startActivity(bundle, NeedFabuActivity.class);
                } else {
                    if (bean.isContact()) {
                        goToXuqiu(bean, true);
                    } else {
                        bean.setContact(true);
                        upConnect(bean.getId(), 1);
                        goToXuqiu(bean, false);
                    }
                    updatePush(bean.getId(), true, 1);
                }
            }
        });

        // Matches using the tapped posting's own id and type, not the source posting's.
        clMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                match(bean.getId(), bean.getType());
            }
        });
//        5.关闭按钮
        popview.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popview.dismiss();
            }
        });
        popview.setCanceledOnTouchOutside(true);
        popview.show();
    }

    /**
     * Same as showMapType1, with two additions: a preference image can be placed before the topic,
     * and a photo grid is shown. The owner's edit action opens SupplyFabuActivity with type 2.
     */
    private void showMapType2(ListBean bean) {
        if (bean == null)
            return;
        DialogView popview = DialogManager.getInstance().initView(this, R.layout.map_home_gongying11, Gravity.TOP);
        final ImageView ivHead = popview.findViewById(R.id.iv_head);
        ImageLoader.displayCircleImg(this, bean.getImage_stamp(), ivHead, R.drawable.head_dfault, R.drawable.head_dfault);
        TextView tvTime = popview.findViewById(R.id.tv_time);
        tvTime.setText(bean.getTime());
        TextView tvNick = popview.findViewById(R.id.tv_nick);
        tvNick.setText(bean.getNick());
        TextView tvContent = popview.findViewById(R.id.tv_content);
        tvContent.setText(bean.getTopic());
        TextView tvSearch = popview.findViewById(R.id.tv_search);
        tvSearch.setText(bean.getSearch());
        TextView tvHeat = popview.findViewById(R.id.tv_heat);
        tvHeat.setText(bean.getHeat());

        TextView tvLx = popview.findViewById(R.id.tv_lx);
        ImageView ivLx = popview.findViewById(R.id.iv_lx);
        TextView tvPp = popview.findViewById(R.id.tv_pipei);
        tvPp.setText(bean.getMatch() ? "再次匹配" : "匹配");
        // For preferential postings, SpanUtils rebuilds the content text with the image before the
        // topic, replacing the plain text set earlier.
        if (bean.isPreference()) {
            SpanUtils
                    .with(tvContent)
                    .appendImage(R.drawable.tehui, 3)
                    .append(bean.getTopic())
                    .create();
        } else {
            tvContent.setText(bean.getTopic());
        }
        ConstraintLayout clContact = popview.findViewById(R.id.constraint_layout2);
        ConstraintLayout clMatch = popview.findViewById(R.id.constraint_layout1);
//        1.发布者==我 联系->编辑
        if (UserManager.getInstance().getUserId().equals(bean.getSubject_id())) {
            tvLx.setText("编辑");
            tvLx.setTextColor(ColorUtils.getColor(R.color.color_EC9301));
            ivLx.setImageResource(R.drawable.edit);
            clContact.setBackgroundResource(R.drawable.shape_ffaf2d_8);
        }
//       2.发布者!=我 联系
        else {
            if (bean.isContact()) {
                tvLx.setText("已联系");
                tvLx.setTextColor(ColorUtils.getColor(R.color.color_87DEA1));
            } else {
                tvLx.setText("联系");
                tvLx.setTextColor(ColorUtils.getColor(R.color.color_2BBD57));
            }
            ivLx.setImageResource(R.drawable.ic_lianxi);
            clContact.setBackgroundResource(R.drawable.shape_ade2b0_8);
        }
//        3.展示图片
        RecyclerView recyclerviewGongying = popview.findViewById(R.id.recyclerviewGongying);
        // Shows the bean's images three per row.
        recyclerviewGongying.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerviewGongying.addItemDecoration(new ItemCourseDecoration());
        PhotoAdapter imageSelectAdapter = new PhotoAdapter(bean.getImages());
        recyclerviewGongying.setAdapter(imageSelectAdapter);
        imageSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //展示大图
                Bundle bundle = new Bundle();
                // Passes the tapped index together with the full URL list, so the viewer opens at
                // the picture that was tapped.
                bundle.putInt("position", position);
                bundle.putStringArrayList("picUrls", (ArrayList<String>) bean.getImages());
                ActivityUtils.startActivity(bundle, ShowImageActivity.class);
            }
        });
//        4.发送聊天按钮
        clContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                        upConnect(bean.getId(), 2);
                        goToXuqiu(bean, false);
                    }
                    updatePush(bean.getId(), true, 2);
                }
            }
        });

        clMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                match(bean.getId(), bean.getType());
            }
        });
//        5.关闭按钮
        popview.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popview.dismiss();
            }
        });

        popview.setCanceledOnTouchOutside(true);
        popview.show();
    }

    /**
     * Needs a stored device location. Without one it shows a toast and sends no request. The body
     * holds type, id, the device GPS and range 5.
     */
    private void match(String id,int type) {
        if (HomeFragment.mLocation == null) {
            UiUtil.showShort(this, getString(R.string.kqdwhcnsy));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);//供需类型1 || 2
        map.put("id", id);
        map.put("gps", new GPSBean(HomeFragment.mLocation.getLatitude(), HomeFragment.mLocation.getLongitude()));
        map.put("range", 5);

        // bindUntilDestroy ties the request to this activity's lifecycle. On success a new
        // MatchResultActivity opens with the result under "data", the key initView reads, and this
        // screen stays on the back stack. An empty success does nothing, and an error shows the
        // server message.
        PPHttp.post("needsupply/match")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<MatchResultBean>() {
                    @Override
                    public void onHttpSuccessEmpty() {
                    }

                    @Override
                    public void onHttpSuccess(MatchResultBean result) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", result);
                        ActivityUtils.startActivity(bundle, MatchResultActivity.class);
                    }

                    @Override
                    public void onHttpError(String errCode, String msg) {
                        UiUtil.showShort(MatchResultActivity.this, msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * When isLianxi is true, it only opens the private conversation with the poster. Otherwise it
     * first sends a quote message describing the posting, and the conversation opens only from the
     * send callback.
     */
    public void goToXuqiu(ListBean bean, boolean isLianxi) {
        if (!isLianxi) {
            Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
            String typeName = (bean.getType() == 1 ? "需求" : "供应");
            // The title is the topic followed by the need or supply label. The place is the
            // address only when gps_flag is set, and a fixed string otherwise. The period uses the
            // day part of time, which is the text before the first space. For example, time "D T"
            // with expire_time "E F" gives "D - E". An expire_time starting with the prefix tested
            // here shows an open-ended label in place of E.
            YinYongMessage uiMessage = YinYongMessage.obtain(
                    bean.getTopic() + "[" + getString((bean.getType() == 1 ? R.string.xq : R.string.gy)) + "]",
                    bean.getSubject_id(),
                    (bean.isGps_flag() ? bean.getAddr() : getString(R.string.ssyd)),
                    (bean.getExpire_time().startsWith("2050") ? bean.getTime().split(" ")[0] + " - " + getString(R.string.yjyx) : bean.getTime().split(" ")[0] + " - " + bean.getExpire_time().split(" ")[0]),
                    bean.getImages() == null ? null : bean.getImages(),
                    "",
                    bean.getType(),
                    "引用" + bean.getNick() + "的「" + typeName + "」消息"
            );
            // The message goes to the poster's subject_id as a private conversation target, the
            // same id the conversation route uses.
            Message myMessage = Message.obtain(bean.getSubject_id(), type, uiMessage);
            IMCenter.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(io.rong.imlib.model.Message message) {

                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    // The conversation opens only after the quote message is sent. If sending
                    // fails, the error is shown and the item is no longer marked contacted, so
                    // the next tap sends the quote again.
                    RouteUtils.routeToConversationActivity(MatchResultActivity.this, Conversation.ConversationType.PRIVATE, bean.getSubject_id());
                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                    // Clears the contacted mark that callers set before sending, so the next tap
                    // goes through the send path again.
                    bean.setContact(false);
                    UiUtil.showShort(MatchResultActivity.this, "发送失败" + errorCode.getValue());
                }
            });
        } else {
            RouteUtils.routeToConversationActivity(MatchResultActivity.this, Conversation.ConversationType.PRIVATE, bean.getSubject_id());
        }
    }


    /**
     * Posts the type and id to heat/push. Every callback is empty, so the local contacted flag,
     * already set by the caller, does not depend on this result.
     */
    private void upConnect(String id, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);//供需类型1 || 2
        map.put("id", id);

        PPHttp.post("heat/push")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<HomeData>() {
                    @Override
                    public void onHttpSuccessEmpty() {

                    }

                    @Override
                    public void onHttpSuccess(HomeData result) {

                    }

                    @Override
                    public void onHttpError(String errCode, String msg) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts the type and id to read/push. Its callbacks are empty, so the outcome does not affect
     * the screen.
     */
    private void updatePush(String id, boolean isMap, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);//供需类型1 || 2
        map.put("id", id);

        PPHttp.post("read/push")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<HomeData>() {
                    @Override
                    public void onHttpSuccessEmpty() {

                    }

                    @Override
                    public void onHttpSuccess(HomeData result) {

                    }

                    @Override
                    public void onHttpError(String errCode, String msg) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The toolbar's right-hand text opens the match record screen.
     */
    @Override
    protected void setToolbarRightTextClick() {
        ActivityUtils.startActivity(MatchResultRecordActivity.class);
    }

    @OnClick({R.id.img_list})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.img_list:
                // Flips the panel state, and imgList's selected state follows it so the icon
                // reflects whether the list is showing.
                isShowList = !isShowList;
                imgList.setSelected(isShowList);
                if (isShowList) {
                    listLayout.setVisibility(View.VISIBLE);
                } else {
                    listLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Starts false, so the first tap on img_list shows the panel.
     */
    boolean isShowList = false;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters hold only ListBean items, so this cast applies to a tap in either list.
        ListBean listBean = (ListBean) adapter.getItem(position);
        // The supply and need containers behave identically. The owner goes to the edit screen for
        // the posting's type, 1 for need and 2 for supply, and any other type does nothing. Anyone
        // else follows the contact flow.
        if (view.getId() == R.id.constraint_layout_supply){
            if (UserManager.getInstance().getUserId().equals(listBean.getSubject_id())) {
                if (listBean.getType() == 1) {//需求
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);          //类型 (1-需求  2-供应)
                    bundle.putBoolean("isEdit", true);//是否可编辑
                    bundle.putSerializable("data", listBean);//初始值
                    ActivityUtils.startActivity(bundle, NeedFabuActivity.class);
                }else if (listBean.getType() == 2) {//供应
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);          //类型 (1-需求  2-供应)
                    bundle.putBoolean("isEdit", true);//是否可编辑
                    bundle.putSerializable("data", listBean);//初始值
                    ActivityUtils.startActivity(bundle, SupplyFabuActivity.class);
                }
            } else {
                if (listBean.isContact()) {
                    goToXuqiu(listBean, true);
                } else {
                    listBean.setContact(true);
                    // Redraws just this row so it shows the contacted state right away, before the
                    // network calls and the message send finish.
                    adapter.notifyItemChanged(position);
                    upConnect(listBean.getId(),listBean.getType());
                    goToXuqiu(listBean, false);
                }
                // Runs on every non-owner tap, whether or not the posting was already contacted.
                updatePush(listBean.getId(),false, listBean.getType());
            }
        }else if (view.getId() == R.id.constraint_layout_need){
            if (UserManager.getInstance().getUserId().equals(listBean.getSubject_id())) {
                if (listBean.getType() == 1) {//需求
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);          //类型 (1-需求  2-供应)
                    bundle.putBoolean("isEdit", true);//是否可编辑
                    bundle.putSerializable("data", listBean);//初始值
                    ActivityUtils.startActivity(bundle, NeedFabuActivity.class);
                }else if (listBean.getType() == 2) {//供应
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);          //类型 (1-需求  2-供应)
                    bundle.putBoolean("isEdit", true);//是否可编辑
                    bundle.putSerializable("data", listBean);//初始值
                    ActivityUtils.startActivity(bundle, SupplyFabuActivity.class);
                }
            } else {
                if (listBean.isContact()) {
                    goToXuqiu(listBean, true);
                } else {
                    listBean.setContact(true);
                    adapter.notifyItemChanged(position);
                    upConnect(listBean.getId(),listBean.getType());
                    goToXuqiu(listBean, false);
                }
                updatePush(listBean.getId(),false, listBean.getType());
            }

        }else if (view.getId() == R.id.constraint_layout1){
            // The match container requests a new match for this row's posting, which opens a new
            // result screen on success.
            match(listBean.getId(),listBean.getType());
        }

    }
}
