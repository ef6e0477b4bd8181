/*
 * Lets the user publish a post with a title, body text, up to nine uploaded photos and a location,
 * then sends it to share/add. The location starts from a reverse geocode of the last position held
 * by BackService or HomeFragment. A place picked in LocationSearchActivity replaces it. Both paths
 * fill the shared gps and add fields that fabu reads. In detailPhotoDataList, type 1 items are
 * uploaded URLs; while fewer than nine photos are present, a trailing type 2 item serves as the
 * add cell. uploadPic sends picked files one at a time and inserts each URL before that cell.
 */
package com.elvora.yiru.project.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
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
import com.elvora.yiru.project.module.home.FabuRecordActivity;
import com.elvora.yiru.project.module.home.HomeFragment;
import com.elvora.yiru.project.module.home.LocationSearchActivity;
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
import com.qiyou.libbase.http.request.Request;
import com.qiyou.libbase.http.request.UploadRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class ShareFabuActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_topic)
    EditText editTopic;
    @BindView(R.id.btn_fabu)
    Button btnFabu;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.img_e)
    ImageView imgE;

    private boolean isLong = false;
    /**
     * gps stays null until a reverse geocode succeeds or a place is picked; fabu refuses to send
     * while it is null.
     */
    GPSBean gps;
    /**
     * add holds the readable address sent as addr; it starts empty and is set together with gps on
     * both location paths.
     */
    String add = "";
    SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd");
    String expire_time;
    private List<UserDetailPhotoData> detailPhotoDataList = new ArrayList<>();
    private UserDetailPhotoAdapter mDetailPhotoAdapter;
    ListBean listBean;

    @Override
    protected void initView() {
        setCenterTitle("发布");
        myLoc();
        recyclerView.setHasFixedSize(true);
        // Three columns with vertical scrolling turned off, so the photo grid does not scroll on
        // its own inside the page.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new ItemHomeDecoration());
        // The list starts with only the add cell (empty URL, type 2), so a fresh screen shows just
        // that cell.
        detailPhotoDataList.add(new UserDetailPhotoData("", 2));
        mDetailPhotoAdapter = new UserDetailPhotoAdapter(detailPhotoDataList);
        recyclerView.setAdapter(mDetailPhotoAdapter);
        mDetailPhotoAdapter.setOnItemChildClickListener(this);
        // While the body text can scroll, the parent is asked not to intercept touches, so drags
        // move the text instead of the page; ACTION_UP releases that request. Returning false
        // still lets the EditText handle the event itself.
        editTopic.setOnTouchListener((view, event) -> {
            switch (view.getId()) {
                case R.id.edit_topic:
                    if (canVerticalScroll(editTopic)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
            }
            return false;
        });
    }

    /**
     * Compares the text layout height with the view height minus compound padding. Example: a
     * layout of 600 and a visible area of 400 give a difference of 200, and scrollY 0 returns true
     * because 0 < 199. Text shorter than the view, say 300 against 400, gives -100, and with
     * scrollY 0 the method returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与實際顯示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Equal heights mean no text is hidden, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    @Override
    protected void initListener() {
        // The counter shows characters remaining out of 5000; typing 12 characters shows
        // 4988/5000字.
        editTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ObjectUtils.isEmpty(editable.toString())) {
                    tvLength.setText("5000/5000字");
                } else {
                    tvLength.setText(5000 - editable.toString().length() + "/5000字");
                }

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hot_fabu;
    }

    @OnClick({R.id.btn_fabu, R.id.rel1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fabu:
                fabu();
                break;
            case R.id.rel1:
                // Request code 99 is the value onActivityResult checks before it reads the picked
                // place.
                LocationSearchActivity.launch(this, getString(R.string.xzwz), 99);
                break;
        }
    }

    @Override
    protected void setToolbarRightTextClick() {
        // The toolbar's right action opens FabuRecordActivity with type 4 in its bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("type",4);
        ActivityUtils.startActivity(bundle, FabuRecordActivity.class);
    }

    /**
     * Checks title, body and location in that order and stops with a toast at the first one
     * missing. It then posts JSON whose images list holds only uploaded URLs (type 1), so the add
     * cell is never sent.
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
        List<String> stringList = new ArrayList<>();
        for (int j = 0; j < detailPhotoDataList.size(); j++) {
            if (detailPhotoDataList.get(j).getType() == 1) {
                stringList.add(detailPhotoDataList.get(j).getUrl());
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("subject",editName.getText().toString());
        map.put("content", editTopic.getText().toString());
        map.put("gps", gps);
        map.put("addr", add);
        map.put("images", stringList);
        Request request = PPHttp.post("share/add").json(map).lifeCycle(bindUntilDestroy());
        request.execute(new EduHttpCallBack<String>() {
            @Override
            public void onHttpSuccess(ApiResult<String> response) {
                // A delivered response can still carry a failed result; its message is shown and
                // the form is kept as it is.
                if (response.isResultSuccess()) {
                    tjRe();
                } else {
                    UiUtil.showShort(ShareFabuActivity.this, response.getMsg());
                }
            }

            @Override
            public void onHttpSuccess(String data) {

            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Resets the form after a successful post: the text fields are cleared and the photo list goes
     * back to just the add cell. gps and add are left unchanged, so the next post reuses the last
     * location.
     */
    public void tjRe() {
        UiUtil.showShort(this, getString(R.string.tjcg));
        editTopic.setText("");
        editName.setText("");
        detailPhotoDataList.clear();
        detailPhotoDataList.add(new UserDetailPhotoData("", 2));
        mDetailPhotoAdapter.setNewData(detailPhotoDataList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location picker's result (code 99 with RESULT_OK) is handled. A picked place
        // overwrites both the shown address and gps, even when a geocode result was applied
        // earlier.
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            LocationPoi locationPois = (LocationPoi) data.getSerializableExtra(AppConstants.INTENT_CHECKED_LOCATION);
            if (locationPois != null) {
                tvLocation.setText(locationPois.getPoiAddress());
                add = locationPois.getPoiAddress();
                gps = new GPSBean();
                gps.setLat(locationPois.getPoiLatitude());
                gps.setLon(locationPois.getPoiLongitude());
            }
        }
    }

    private GeoCoder mCoder;

    private void myLoc() {
        BDLocation location = null;
        // The location from BackService is preferred, and the one from HomeFragment is used only
        // when the service has none. With neither, no lookup is made and the user must pick a
        // place.
        if (BackService.loc != null) {
            location = BackService.loc;
        } else {
            location = HomeFragment.mLocation;
        }
        if (location != null) {
            // The GeoCoder and its listener are created once and reused; onDestroy releases the
            // coder.
            if (mCoder == null) {
                mCoder = GeoCoder.newInstance();
                mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // A failed lookup leaves add and gps unchanged. A result that arrives
                        // after the user picked a place is dropped, so the pick stays.
                        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR && gps == null) {
                            String address = reverseGeoCodeResult.getAddress();
                            String sematicDescription = reverseGeoCodeResult.getSematicDescription();
                            add = address + sematicDescription;
                            if (tvLocation != null) {
                                tvLocation.setText(add);
                            }
                            gps = new GPSBean();
                            gps.setLat(reverseGeoCodeResult.getLocation().latitude);
                            gps.setLon(reverseGeoCodeResult.getLocation().longitude);
                        }
                    }
                });
            }
            LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());
            // The reverse geocode is asynchronous; its result arrives in onGetReverseGeoCodeResult
            // above, searching within radius 500 of the point.
            mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter).radius(500));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCoder != null) {
            mCoder.destroy();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only the add cell opens the picker; tapping a photo does nothing. The pick limit is
            // 10 minus the list size, and that size counts the add cell: with 3 photos plus the
            // cell, 10 - 4 = 6 more may be chosen, for 9 in all.
            case R.id.iv:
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
            case R.id.iv_delete:
                // After a photo is removed, an add cell is appended only when the last item is a
                // photo. That happens when the grid held nine photos and no add cell.
                detailPhotoDataList.remove(position);
                if (detailPhotoDataList.get(detailPhotoDataList.size() - 1).getType() == 1) {
                    UserDetailPhotoData photo = new UserDetailPhotoData("", 2);
                    detailPhotoDataList.add(photo);
                }
                mDetailPhotoAdapter.setNewData(detailPhotoDataList);
                break;
        }
    }

    /**
     * Uploads the first picked file. On success it stores the URL, drops that file from result and
     * calls itself again, so the files go up one after another, and an empty list ends the chain.
     * A non-200 retCode stops the chain and leaves the remaining files unsent. An exception while
     * parsing skips the current file and continues with the next.
     */
    private void uploadPic(ArrayList<LocalMedia> result) {
        if (result.isEmpty()) {
            return;
        }
        showDialogLoading();
        // When the compressed path is not an existing file, it is treated as a URI and resolved to
        // a file path. If that resolution returns null, file keeps the unresolved path.
        File file = new File(result.get(0).getCompressPath());
        if (file.exists()) {
            LogUtils.e(" file is exists");
        } else {
            //选择的是多张图片的时候返回的文件地址
            String filePathFromURI = FileUtils.getFilePathFromURI(this, Uri.parse(result.get(0).getCompressPath()));
            result.get(0).setCompressPath(filePathFromURI);
            if (filePathFromURI != null) {
                file = new File(filePathFromURI);
            }
        }
        Map<String, String> headers = new HashMap<>();
        // The file is sent as a multipart part named file, and the raw response string is parsed
        // by hand in the callback rather than through a typed result.
        UploadRequest request = PPHttp.postUpload("file/upload")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(headers)
                .lifeCycle(this.bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(okhttp3.Request request, Response response, String rsStr) {
                        // List, adapter and dialog changes are moved onto the main thread with
                        // runOnUiThread, since this callback is not assumed to run there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(rsStr);
                                    // Only retCode 200 counts as success. The loading dialog is
                                    // hidden here, and the next uploadPic call shows it again.
                                    if (object.getInt("retCode") == 200) {
                                        hideDialogLoading();
                                        JSONObject subJson = object.getJSONObject("data");
                                        String url = subJson.getString("url");
                                        // Inserting at size - 1 keeps the add cell last. Once the
                                        // list passes nine items the last one is removed: with 8
                                        // photos plus the add cell, the insert gives 10 items, so
                                        // the cell is dropped and 9 photos remain.
                                        detailPhotoDataList.add(detailPhotoDataList.size() - 1, new UserDetailPhotoData(url, 1));
                                        if (detailPhotoDataList.size() > 9) {
                                            detailPhotoDataList.remove(detailPhotoDataList.size() - 1);
                                        }

                                        mDetailPhotoAdapter.setNewData(detailPhotoDataList);
                                        result.remove(0);
                                        uploadPic(result);
                                    } else {
                                        UiUtil.showShort(ShareFabuActivity.this, object.getString("retMsg"));
                                        hideDialogLoading();
                                    }
                                } catch (Exception e) {
                                    hideDialogLoading();
                                    result.remove(0);
                                    uploadPic(result);
                                }
                            }
                        });

                    }
                });
        request.execute();
    }

    /**
     * Every touch-down anywhere in the window hides the soft keyboard if it is showing, then
     * dispatches normally. Other actions go straight to the window, and they fall back to
     * onTouchEvent when no view consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getCurrentFocus();

            if (KeyboardUtils.isSoftInputVisible(this)) {

                KeyboardUtils.hideSoftInput(this);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
