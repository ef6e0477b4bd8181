/*
 * Implements a location picker that is started for a result with a title and returns a LocationPoi
 * for the chosen map centre. It first checks that GPS is on and location permission is granted,
 * then takes a single location fix that fills province and city and moves the map there. Each time
 * a map move ends, the centre is stored, its latitude and longitude are shown, and a reverse
 * geocode refreshes province, city, district and the address label. A keyword search in the
 * current city moves the map to the first hit. The confirm button returns the stored centre,
 * address and region fields.
 */
package com.elvora.yiru.project.module.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.LocationPoi;
import com.elvora.yiru.project.utils.AppConstants;
import com.elvora.yiru.project.utils.GpsUtil;
import com.elvora.yiru.project.utils.RAUtils;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.widget.DialogView;
import com.elvora.yiru.project.widget.dialog.DialogManager;
import com.qiyou.libbase.base.BaseActivity;

import java.util.List;

public class LocationSearchActivity extends BaseActivity {
    /**
     * The title extra is required, because initView finishes at once when it is empty; the picked
     * location comes back to the caller's onActivityResult under requestCode.
     */
    public static void launch(Activity activity, String titleName, int requestCode) {
        Intent intent = new Intent(activity, LocationSearchActivity.class);
        intent.putExtra("titlename", titleName);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Same as the Activity variant, but the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void launch(Fragment fragment, String titleName, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), LocationSearchActivity.class);
        intent.putExtra("titlename", titleName);
        fragment.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.mymapview)
    MapView mymapview;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.jd)
    TextView jd;
    @BindView(R.id.wd)
    TextView wd;
    private String titlename;
    private GeoCoder mCoder;
    /**
     * Centre of the map after the last finished move; it stays null until the first move ends and
     * it is the coordinate returned on confirm.
     */
    private LatLng zhongxindian;
    private PoiSearch mPoiSearch;
    /**
     * Written by both the location fix and the reverse geocode, whichever arrives last; it is the
     * search city and also gates search and confirm.
     */
    private String mycity;
    @BindView(R.id.sousuo_key)
    EditText sousuo_key;

    @BindView(R.id.sousuo)
    TextView sousuo;
    @BindView(R.id.shengshi)
    TextView shengshi;


    private BaiduMap mBaiduMap;
    private String myprovince;
    /**
     * Set only by the reverse geocode, not by the location fix, so it can still be null when
     * confirm runs.
     */
    private String myArea;
    private LocationClient mLocationClient;

    @Override
    public void initView() {
        // With no title nothing is set up: no map listener, geocoder or POI search.
        titlename = getIntent().getStringExtra("titlename");
        if (TextUtils.isEmpty(titlename)) {
            finish();
            return;
        }
        setCenterTitle(titlename);
        setToolbarRightText("确定");
        checkLocationPermission();
        mBaiduMap = mymapview.getMap();
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Every finished move, whether a drag, the location animation or a search
                // animation, ends here, so this is the only place the returned centre is updated.
                if (mapStatus != null && mapStatus.target != null) {
                    zhongxindian = mapStatus.target;
                    wd.setText(getResources().getString(R.string.wd) + zhongxindian.latitude);
                    jd.setText(getResources().getString(R.string.jd) + zhongxindian.longitude);
                    // Looks up the address within 500 m of the new centre; the answer arrives in
                    // onGetReverseGeoCodeResult below.
                    mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(zhongxindian).radius(500));
                }
            }
        });
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Failed or missing results leave the previous province, city and address in
                // place, and any exception while reading the detail is swallowed the same way.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    try {
                        String addressText = reverseGeoCodeResult.getAddress();
                        String semanticDescription = reverseGeoCodeResult.getSematicDescription();
                        mycity = reverseGeoCodeResult.getAddressDetail().city;
                        myprovince = reverseGeoCodeResult.getAddressDetail().province;
                        myArea = reverseGeoCodeResult.getAddressDetail().district;
                        shengshi.setText(myprovince + "," + mycity);
                        // The empty string adds no separator, so the address and semantic
                        // description run together.
                        address.setText(addressText + "" + semanticDescription);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // The loading dialog is closed for every result, including an empty one, so it
                // never stays open after a search returns.
                hideDialogLoading();
                List<PoiInfo> poiInfos = poiResult.getAllPoi();
                // Only the first POI is used; zooming to it at level 18 ends a map move, which
                // then updates the centre and address through onMapStatusChangeFinish.
                if (poiInfos != null && poiInfos.size() > 0) {
                    double latitude = poiInfos.get(0).getLocation().latitude;
                    double longitude = poiInfos.get(0).getLocation().longitude;
                    LatLng latLng = new LatLng(latitude, longitude);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(latLng).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
    }
    @Override
    protected void setToolbarRightTextClick() {
        // Province and city come from a location fix or a reverse geocode, and the map centre from
        // the end of a map move. Until both have arrived, the confirm click does nothing.
        if (TextUtils.isEmpty(myprovince) || TextUtils.isEmpty(mycity) || zhongxindian == null) {
            return;
        }
        // The first argument is left empty, and the coordinates become decimal strings by
        // concatenation, for example 39.915 + "" gives "39.915".
        LocationPoi poi = new LocationPoi("", address.getText().toString(), zhongxindian.latitude + "", zhongxindian.longitude + "");
        poi.setPoiProvince(myprovince);
        poi.setPoiCity(mycity);
        // This can be null if no reverse geocode has succeeded yet.
        poi.setPoiArea(myArea);
        Intent intent = new Intent();
        intent.putExtra(AppConstants.INTENT_CHECKED_LOCATION, poi);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    /**
     * Uses bd09ll coordinates to match the map; the 3000 ms scan span would repeat fixes, but the
     * listener stops the client after the first usable one.
     */
    final void startLocation() {
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(3000);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A fix is ignored while either the location or the bound map view is null.
                if (location != null && mymapview != null) {
                    // The fix supplies province and city but no district, so myArea keeps whatever
                    // the reverse geocode last set.
                    mycity = location.getCity();
                    myprovince = location.getProvince();
                    shengshi.setText(myprovince + "," + mycity);
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    // Turns on the my-location layer so the fix and its accuracy radius are drawn
                    // on the map.
                    mBaiduMap.setMyLocationEnabled(true);
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(latLng).zoom(18.0f);
                    // This animation ends in onMapStatusChangeFinish, which sets the centre and
                    // starts a reverse geocode for the fixed position.
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    // Stopping here makes the location one-shot, so later map drags are not pulled
                    // back to the device position.
                    mLocationClient.stop();
                }
            }
        });
        mLocationClient.start();
    }

    /**
     * Shows the loading dialog and hides the keyboard before the asynchronous search;
     * onGetPoiResult closes the dialog again.
     */
    private void mysearch(String s) {
        showDialogLoading();
        KeyboardUtils.hideSoftInput(this);
        // Searches by keyword in the current city; cityLimit(false) also allows hits outside that
        // city, and pageNum(0) asks for the first page only.
        mPoiSearch.searchInCity((new PoiCitySearchOption()).city(mycity).keyword(s).cityLimit(false).pageNum(0));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.sousuo)
    public void onViewClick(View view){
        int id = view.getId();
        // Returns early whenever RAUtils.isNotLegal() reports true.
        if(RAUtils.isNotLegal()){
            return;
        }
        if(id == R.id.sousuo){
            // Searching does nothing until a fix or a reverse geocode has supplied both city and
            // province.
            if(TextUtils.isEmpty(mycity)||TextUtils.isEmpty(myprovince)){
                return;
            }
            if(TextUtils.isEmpty(sousuo_key.getText())){
                UiUtil.showShort(this,"请输入搜索内容");
            }else{
                mysearch(sousuo_key.getText().toString());
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view has to be resumed and paused along with the activity.
        mymapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mymapview.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each SDK object is released only if it was created.
        if (mymapview != null) {
            mymapview.onDestroy();
        }
        // initView may finish early before these are created
        if (mCoder != null) {
            mCoder.destroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mLocationClient != null) {
            // Stops a location client that is still running if the screen closes before the first
            // fix arrives.
            mLocationClient.stop();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.location_search_layout;
    }

    private void checkLocationPermission() {
        // With GPS off, Cancel finishes the screen and the positive button opens location settings
        // with request code 888, so that onActivityResult runs this check again.
        if (!GpsUtil.isOpen(this)) {
            new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher).setTitle("GPS未开启").setMessage("开启定位后才能使用该功能").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 888);
                    dialog.dismiss();
                }
            }).show();
            return;
        }
        // When both coarse and fine location are already granted, the fix starts at once with no
        // dialog.
        if (XXPermissions.isGranted(LocationSearchActivity.this, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            DialogView dialogView = DialogManager.getInstance().initView(LocationSearchActivity.this, R.layout.dialog_common);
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
                // The dialog is dismissed before the system permission request; the outcome is
                // handled by LocationPermissionCallback.
                XXPermissions.with(this).permission(Permission.ACCESS_COARSE_LOCATION).permission(Permission.ACCESS_FINE_LOCATION).request(new LocationPermissionCallback(this));
            });
            tv_cancel.setOnClickListener(v -> {
                // Refusing only closes the dialog and no fix starts, but dragging the map still
                // fills city and province through the reverse geocode.
                dialogView.dismiss();
            });
            dialogView.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 888 matches the settings launch above; the check runs again whatever resultCode is
        // returned, so GPS is tested afresh.
        if (requestCode == 888) {
            checkLocationPermission(); // 再次判断是否开启，以免用户返回设置界面未开启
        }
    }
}
