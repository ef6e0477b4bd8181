/*
 * A screen for writing or editing a post with a title, body text, a photo grid and a location,
 * then sending it to the server. For a new post it reverse-geocodes the last known device location
 * to prefill the address; in edit mode (intent extra "isEdit" plus a serialized ListBean under
 * "data") it fills every field from the existing record. The photo grid is backed by
 * detailPhotoDataList: type 1 entries hold uploaded image URLs and one trailing type 2 entry is
 * the add button. Picked photos upload one at a time, and each returned URL is inserted before
 * that add entry. Publishing needs a title, content and a non-null gps, which comes from
 * geocoding, the edit record or the location picker (request code 99).
 */
package com.elvora.yiru.project.module.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.httputil.EduHttpResponseCallBack;
import com.elvora.yiru.project.model.data.GPSBean;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.model.data.LocationPoi;
import com.elvora.yiru.project.model.data.UserDetailPhotoData;
import com.elvora.yiru.project.module.adapter.UserDetailPhotoAdapter;
import com.elvora.yiru.project.module.service.BackService;
import com.elvora.yiru.project.utils.AppConstants;
import com.elvora.yiru.project.utils.FileUtils;
import com.elvora.yiru.project.utils.ItemHomeDecoration;
import com.elvora.yiru.project.utils.TakePhotoUtils;
import com.elvora.yiru.project.utils.UiUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;
import com.qiyou.libbase.http.request.BaseBodyRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class HotFabuActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.img_e)
    ImageView imgE;
    @BindView(R.id.edit_topic)
    EditText editTopic;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.btn_fabu)
    Button btnFabu;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_length)
    TextView tvLength;
    private boolean isLong = false;
    /**
     * Address text sent as "addr"; set by setUI, the reverse-geocode callback or the picker
     * result.
     */
    String add = "";
    SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd");
    String expire_time;
    /**
     * Created lazily by myLoc and released in onDestroy.
     */
    private GeoCoder mCoder;

    /**
     * Shared with the adapter and changed in place, then handed back through setNewData; at most
     * nine entries, where a full grid of nine images has no add entry.
     */
    private List<UserDetailPhotoData> detailPhotoDataList = new ArrayList<>();
    private UserDetailPhotoAdapter mDetailPhotoAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_hot_fabu;
    }

    boolean isEdit;
    ListBean listBean;

    /**
     * The edit check comes first so a missing record finishes the screen before any view work;
     * geocoding runs only for new posts so it cannot overwrite the edited address.
     */
    @Override
    protected void initView() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            listBean = (ListBean) getIntent().getSerializableExtra("data");
            if (listBean == null) {
                UiUtil.showShort(this, "编辑出错");
                finish();
                return;
            }
        }
        setCenterTitle("热点发布");
        setToolbarRightText("发布记录", ColorUtils.getColor(R.color.color_FF5F49));
        if (!isEdit) {
            myLoc();
        }
        recyclerView.setHasFixedSize(true);
        // Three columns with vertical scrolling turned off, so the grid does not scroll on its
        // own.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //设置间距
        recyclerView.addItemDecoration(new ItemHomeDecoration());

        // Seeds the add entry so the list is never empty and new images can always be inserted at
        // size - 1.
        detailPhotoDataList.add(new UserDetailPhotoData("", 2));
        mDetailPhotoAdapter = new UserDetailPhotoAdapter(detailPhotoDataList);
        recyclerView.setAdapter(mDetailPhotoAdapter);

        mDetailPhotoAdapter.setOnItemChildClickListener(this);

        // While the content box has text to scroll, the parent is asked not to steal the gesture,
        // and the request is released on ACTION_UP; returning false leaves normal EditText
        // handling in place.
        editTopic.setOnTouchListener((v, event) -> {

            if (v.getId() == R.id.edit_topic) {
                if (canVerticalScroll(editTopic)) {
                    //当点击TextView时，通知父控件不要拦截事件；除此范围内，父控件都可以拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });


        // Must run after the adapter and the add entry exist, because setUI inserts images before
        // that entry.
        if (isEdit) {
            setUI();
        }
    }

    //判断是否可以滚动
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Example: content height 600 and visible height 400 give a difference of 200, so any
        // scrollY returns true; content of 300 in a 400-high box gives -100, and scrollY 0 returns
        // false.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Restores gps from the record so fabu's location check passes without picking again.
     */
    private void setUI() {
        editName.setText(listBean.getTitle());
        editTopic.setText(listBean.getContent());
        tvLocation.setText(listBean.getAddr());
        add = listBean.getAddr();
        gps = listBean.getGps();

        if (listBean.getImages() != null) {

            for (String s : listBean.getImages()) {
                detailPhotoDataList.add(detailPhotoDataList.size() - 1, new UserDetailPhotoData(s, 1));
            }
            // Nine images plus the add entry make ten, so the add entry is dropped and the grid is
            // full.
            if (detailPhotoDataList.size() > 9) {
                detailPhotoDataList.remove(detailPhotoDataList.size() - 1);
            }
        }
        mDetailPhotoAdapter.setNewData(detailPhotoDataList);
    }

    @Override
    protected void initListener() {

        editTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows characters left out of 5000, e.g. 120 typed gives "4880/5000字"; it only
            // displays the count and does not block input.
            @Override
            public void afterTextChanged(Editable s) {

                if (ObjectUtils.isEmpty(s.toString())) {
                    tvLength.setText("5000/5000字");
                } else {
                    int length = 5000 - s.toString().length();
                    tvLength.setText(length + "/5000字");
                }
            }
        });

    }

    @OnClick({R.id.btn_fabu, R.id.rel1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fabu:
                fabu();
                break;

            case R.id.rel1:
                // Request code 99 is the one onActivityResult checks for the picked location.
                LocationSearchActivity.launch(this, getString(R.string.xzwz), 99);
                break;
        }
    }

    /**
     * Opens the record list with type 4, the same target as the link in the success dialog.
     */
    @Override
    protected void setToolbarRightTextClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        ActivityUtils.startActivity(bundle, FabuRecordActivity.class);

    }

    /**
     * Checks run in order (title, content, location), and the first one that fails shows a toast
     * and stops.
     */
    private void fabu() {
        if (TextUtils.isEmpty(editName.getText())) {
            UiUtil.showShort(this, "请输入标题");
            return;
        }
        if (TextUtils.isEmpty(editTopic.getText())) {
            UiUtil.showShort(this, "请输入内容");
            return;
        }


        if (gps == null) {
            UiUtil.showShort(this, "请选择地址");
            return;
        }

        // Only type 1 entries are collected, so the add entry never reaches the request.
        List<String> img = new ArrayList<>();
        for (int i = 0; i < detailPhotoDataList.size(); i++) {
            if (detailPhotoDataList.get(i).getType() == 1) {
                img.add(detailPhotoDataList.get(i).getUrl());
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("title", editName.getText().toString());
        map.put("content", editTopic.getText().toString());
        map.put("gps", gps);
        map.put("addr", add);
        map.put("images", img);

        // The id is sent only when editing, and the endpoint switches to "fire/update" to match.
        if (isEdit) {
            map.put("id",listBean.getId());
        }

        // Tied to the activity lifecycle, so the request is dropped when the screen is destroyed.
        PPHttp.post(isEdit?"fire/update":"fire/add")
                .json(map)
                .lifeCycle(this.<String>bindUntilDestroy())
                .execute(new EduHttpCallBack<String>() {
                    @Override
                    public void onHttpSuccess(ApiResult<String> result) {
                        if (result.isResultSuccess()) {
                            tjRe();
                        } else {
                            UiUtil.showShort(HotFabuActivity.this, result.getMsg());
                        }
                    }

                    @Override
                    public void onHttpError(String code, String msg) {

                    }


                    @Override
                    public void onHttpSuccess(String data) {

                    }
                });

    }

    /**
     * Only the content is cleared; title, location and photos stay, so a second publish would
     * resend them.
     */
    public void tjRe() {
        UiUtil.showShort(this, getString(R.string.tjcg));
        editTopic.setText("");
        DiaLog();
    }

    /**
     * A full-width custom dialog where img1 only closes it and the underlined text2 opens the
     * record list before closing.
     */
    private void DiaLog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.AlertDialog);
        View view = LayoutInflater.from(this).inflate(
                R.layout.pop_xuqiu_dia_layout, null);
        builder.setView(view);
        TextView text2 = view.findViewById(R.id.text2);
        text2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        AlertDialog dia = builder.show();
        dia.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dia.dismiss();

            }
        });

        view.findViewById(R.id.text2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                ActivityUtils.startActivity(bundle, FabuRecordActivity.class);
                dia.dismiss();
            }
        });


    }

    /**
     * Ignored unless the result is OK and comes from the picker's request code 99; an empty extra
     * keeps the earlier location.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            LocationPoi checkedLocation;
            if ((checkedLocation = (LocationPoi) data.getSerializableExtra(AppConstants.INTENT_CHECKED_LOCATION)) != null) {
                tvLocation.setText(checkedLocation.getPoiAddress());// 拿到你选择的 地址
                add = checkedLocation.getPoiAddress();  // 地址赋值
                // A fresh GPSBean replaces any previous one, so geocoded or edited coordinates are
                // fully overridden.
                gps = new GPSBean();
                gps.setLat(checkedLocation.getPoiLatitude());// 选中的 位置 获取Lat（纬度）
                gps.setLon(checkedLocation.getPoiLongitude());// 选中的 位置 获取Lon（经度）
            }
        }
    }

    /**
     * Null until a location is geocoded, loaded from the record or picked; fabu refuses to send
     * while it is null.
     */
    GPSBean gps;

    /**
     * Prefers the service's stored location and falls back to the home fragment's; if both are
     * null nothing happens and the user must pick a place by hand.
     */
    private void myLoc() {
        BDLocation location;
        if (BackService.loc != null) {
            location = BackService.loc;
        } else {
            location = HomeFragment.mLocation;
        }
        if (location != null) {
            // The coder and its listener are set up once and reused by later calls.
            if (mCoder == null) {
                mCoder = GeoCoder.newInstance();
                mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult result) {
//获取地理编码结果

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
//获取反向地理编码结果
                        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                            String address = result.getAddress();
                            String desc = result.getSematicDescription();
                            add = address + desc;
                            // The callback can arrive after the binding has cleared the view
                            // fields, hence the null check.
                            if (tvLocation != null) {
                                tvLocation.setText(add);
                            }


                            // Stores the coordinates reported by the geocode result rather than
                            // the raw device fix.
                            gps = new GPSBean();
                            gps.setLat(result.getLocation().latitude);
                            gps.setLon(result.getLocation().longitude);
                        }
                    }
                });
            }


            // 地理反编码
            ReverseGeoCodeOption mParam = new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())).radius(500);
            mCoder.reverseGeoCode(mParam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no device location was available, because myLoc then never creates the coder.
        if (mCoder != null) {
            mCoder.destroy();
        }
    }

    //adapter点击
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions come from the adapter and index straight into detailPhotoDataList, which the
        // adapter shares.
        switch (view.getId()) {
            case R.id.iv_delete:
                detailPhotoDataList.remove(position);
                // If the last entry is now an image, the add entry had been dropped at nine, so it
                // is put back; e.g. nine images, delete one, leaves eight images plus the add
                // entry.
                if (detailPhotoDataList.get(detailPhotoDataList.size() - 1).getType() == 1) {
                    detailPhotoDataList.add(new UserDetailPhotoData("", 2));
                }
                mDetailPhotoAdapter.setNewData(detailPhotoDataList);
                break;
            case R.id.iv:
                // Only the add entry opens the picker; the limit is 10 minus the list size, e.g.
                // three images plus the add entry gives 10 - 4 = 6.
                if (detailPhotoDataList.get(position).getType() == 2) {
                    TakePhotoUtils.takePhoto(this, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {


                            uploadPic(result);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, false, 10 - detailPhotoDataList.size());
                }
                break;
        }
    }

    /**
     * Uploads the head of the list, then removes it and calls itself again, so files go up one
     * after another until the list is empty.
     */
    private void uploadPic(ArrayList<LocalMedia> result) {
        if (result.isEmpty()) {
            return;
        }
        showDialogLoading();
        // If the compressed path is not an existing file it is treated as a content URI and
        // resolved to a real path; a null result keeps the original File.
        File file = new File(result.get(0).getCompressPath());
        if (file.exists()) {
            LogUtils.e(" file is exists");

        } else {
            String filePath = FileUtils.getFilePathFromURI(this, Uri.parse(result.get(0).getCompressPath()));
            result.get(0).setCompressPath(filePath);
            if (filePath != null) file = new File(filePath);
        }
        Map<String, Object> param = new HashMap<>();
        PPHttp.postUpload("file/upload")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(param)
                .lifeCycle(bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(okhttp3.Request request, Response response, String json) {
                        // Parsing and list changes run on the UI thread because they update the
                        // adapter.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 这里是UI线程,可以更新视图
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // A retCode other than 200 shows retMsg and ends the chain, so
                                    // the remaining picks are not uploaded.
                                    if (jsonObject.getInt("retCode") == 200) {
                                        hideDialogLoading();
                                        JSONObject datajson = jsonObject.getJSONObject("data");
                                        String path = datajson.getString("url");
                                        // The server's URL becomes a type 1 entry just before the
                                        // add entry.
                                        detailPhotoDataList.add(detailPhotoDataList.size() - 1, new UserDetailPhotoData(path, 1));
                                        if (detailPhotoDataList.size() > 9) {

                                            detailPhotoDataList.remove(detailPhotoDataList.size() - 1);
                                        }

                                        mDetailPhotoAdapter.setNewData(detailPhotoDataList);
                                        result.remove(0);
                                        uploadPic(result);
                                    } else {
                                        UiUtil.showShort(HotFabuActivity.this, jsonObject.getString("retMsg"));
                                        hideDialogLoading();
                                    }
                                } catch (Exception e) {
                                    // A parse error skips only this file and moves on to the next
                                    // one.
                                    hideDialogLoading();
                                    result.remove(0);
                                    uploadPic(result);
                                }
                            }
                        });
                    }
                })
                .execute();

    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down hides a visible keyboard and is still delivered normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
