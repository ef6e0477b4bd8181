/*
 * Screen for creating or editing a supply post made of a topic, photos, a location, a preference
 * switch and an expiry date, sent as JSON to supply/add or supply/update. initView reads the edit
 * flag; in create mode myLoc reverse-geocodes a cached location, while in edit mode setUI fills
 * every field from the passed ListBean. The fields add, gps, expire_time and isLong are written by
 * the location picker result, the geocoder callback, the date picker and the month-end default,
 * and fabu reads them all when building the request. The photo list keeps a type-2 add tile at its
 * end and drops it once it would hold more than nine entries; picked photos are uploaded one at a
 * time, and each returned url is inserted before the last entry.
 */
package com.elvora.yiru.project.module.home;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class SupplyFabuActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.edit_topic)
    EditText editTopic;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.yidong)
    ImageView yidong;
    @BindView(R.id.image_switch)
    Switch imageSwitch;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.pos)
    ImageView pos;
    @BindView(R.id.rel1)
    RelativeLayout rel1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tehui_switch)
    Switch tehuiSwitch;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.img_e)
    ImageView imgE;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.date)
    ImageView date;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.rel3)
    RelativeLayout rel3;
    @BindView(R.id.btn_fabu)
    Button btnFabu;
    @BindView(R.id.rel4)
    RelativeLayout rel4;
    @BindView(R.id.line4)
    View line4;
    /**
     * True when the post never expires; fabu then sends a fixed far-future time instead of
     * expire_time.
     */
    private boolean isLong=false;
    boolean isEdit;
    ListBean listBean;
    /**
     * Address text shown while imageSwitch is off and sent as addr.
     */
    String add="";
    /**
     * Stays null until a location is resolved by the geocoder, the location picker or setUI; fabu
     * refuses to submit while it is null.
     */
    GPSBean gps;
    @Override
    protected void initView() {
        // Edit mode needs the serialized ListBean under "data"; without it the screen closes
        // before any view is set up.
        isEdit=getIntent().getBooleanExtra("isEdit",false);
        if (isEdit){
            listBean= (ListBean) getIntent().getSerializableExtra("data");
            if (listBean==null){
                UiUtil.showShort(this,"编辑出错");
                finish();
                return;
            }
        }

        setCenterTitle("供应发布");
        setToolbarRightText("发布记录",  ColorUtils.getColor(R.color.color_FF5F49));
        // While imageSwitch is checked, tvLocation shows a fixed string resource; unchecking
        // restores the last resolved address. fabu sends gps_flag as the inverse of this switch.
        imageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                tvLocation.setText(getString(R.string.ssyd));
            }else {
                tvLocation.setText(add);
            }
        });
        // The month-end default is set first, so fabu has an expire_time even if the picker is
        // never opened; setUI may replace it in edit mode.
        setlastdate();
        // Only create mode geocodes the current position; edit mode keeps the stored address and
        // gps.
        if (!isEdit)
        myLoc();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new ItemHomeDecoration());
        // The empty type-2 entry is the add tile that opens the photo picker; real images are type
        // 1 and are always inserted before it.
        detailPhotoDataList.add(new UserDetailPhotoData("",2));
        mDetailPhotoAdapter = new UserDetailPhotoAdapter(detailPhotoDataList);
        recyclerView.setAdapter(mDetailPhotoAdapter);
        mDetailPhotoAdapter.setOnItemChildClickListener(this);

        // setUI runs only after the adapter exists, because it pushes the filled list into it.
        if (isEdit)
        setUI();
    }
    /**
     * A stored expiry starting with "2050" is read as the long-term marker that fabu sends when
     * isLong is set; any other value becomes expire_time. imageSwitch is set to the inverse of
     * gps_flag, mirroring how fabu sends it.
     */
    private void setUI(){
        editTopic.setText(listBean.getTopic());
        tehuiSwitch.setChecked(listBean.isPreference());
        imageSwitch.setChecked(!listBean.isGps_flag());
        if(listBean.getExpire_time().startsWith("2050")){
            isLong=true;
            tvDate.setText("长期有效");
        }else {
            isLong=false;
            expire_time=listBean.getExpire_time();
            tvDate.setText(listBean.getExpire_time());
        }
        tvLocation.setText(listBean.getAddr());
        add=listBean.getAddr();
        gps=listBean.getGps();
        if (listBean.getImages()!=null){
            for (String s:listBean.getImages()){
                // Inserting at size-1 keeps the add tile last: with urls a and b, [tile] becomes
                // [a, tile], then [a, b, tile].
                detailPhotoDataList.add(detailPhotoDataList.size()-1,new UserDetailPhotoData(s,1));
            }
            // Nine images plus the tile make ten entries, so the tile is removed and no further
            // photo can be added.
            if (detailPhotoDataList.size()>9){
                detailPhotoDataList.remove(detailPhotoDataList.size()-1);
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

            @Override
            public void afterTextChanged(Editable s) {
                if (ObjectUtils.isEmpty(s.toString())){
                    tvLength.setText("100/100字");
                }else{
                    // Shows the characters left out of 100, for example 30 typed characters give
                    // "70/100字".
                    tvLength.setText(( 100-s.toString().length())+"/100字");
                }
            }
        });
    }
    /**
     * Date-only format shared by setlastdate and the stored display text.
     */
    SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Moves the calendar to the last day of the current month, for example day 30 in a 30-day
     * month, and stores that day with an end-of-day time, while the label shows only the date.
     */
    private void setlastdate(){
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        expire_time=smp.format(calendar.getTime())+" 23:59:59";
        tvDate.setText(smp.format(calendar.getTime()));
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_supply_fabu;
    }

    /**
     * On ACTION_DOWN the soft keyboard is hidden before normal dispatch; other actions go straight
     * to the window and fall back to onTouchEvent when no view consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this);
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }
    @OnClick({R.id.btn_fabu,R.id.rel1,R.id.rel4})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_fabu:
                fabu();
                break;
            case R.id.rel1:
                // Request code 99 is the one onActivityResult matches to read the picked location.
                LocationSearchActivity.launch(this,getString(R.string.xzwz),99);
                break;
            case R.id.rel4:
                KeyboardUtils.hideSoftInput(this);

                // This listener runs only when the picker returns a date, which the custom layout
                // does only if the long-term box is unchecked; the chosen day gets an end-of-day
                // time.
                startTimePicker1(getString(R.string.rq), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd");
                        String text = smp.format(date);
                        expire_time=text+" 23:59:59";
                        tvDate.setText(text);
                    }
                });
            break;
        }
    }

    @Override
    protected void setToolbarRightTextClick() {
        // The same type 2 extra is passed when the success dialog opens the record screen.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        ActivityUtils.startActivity(bundle, FabuRecordActivity.class);
    }
    private List<UserDetailPhotoData> detailPhotoDataList = new ArrayList<>();
    private UserDetailPhotoAdapter mDetailPhotoAdapter;
    String expire_time;
    /**
     * Checks run in order topic, location, then expiry, and each failure shows a message and
     * stops. Only type-1 entries become images, so the add tile is never sent. Edit mode adds the
     * post id and posts to the update endpoint, and a success reply leads to tjRe.
     */
    private void fabu(){
        if (TextUtils.isEmpty(editTopic.getText())){
            UiUtil.showShort(this,"请输入主题");
            return;
        }
        if (gps==null){
            UiUtil.showShort(this,"请选择地址");
            return;
        }
        List<String> images=new ArrayList<>();
        for (int i=0;i<detailPhotoDataList.size();i++){
            if (detailPhotoDataList.get(i).getType()==1)
                images.add(detailPhotoDataList.get(i).getUrl());
        }
        Map<String,Object> map=new HashMap<>();
        map.put("topic",editTopic.getText().toString());
        map.put("gps_flag",!imageSwitch.isChecked());
        map.put("gps",gps);
        map.put("addr",add);
        map.put("images",images);
        map.put("preference",tehuiSwitch.isChecked());
        if(isLong){
            // This fixed value carries the "2050" prefix that setUI reads back as long-term.
            map.put("expire_time","2050-10-1 12:00:00");
        }else{
            if (TextUtils.isEmpty(expire_time)){
                UiUtil.showShort(this,getString(R.string.qxzrq));
                return;
            }
            map.put("expire_time",expire_time);
        }
        if (isEdit)map.put("id",listBean.getId());
        PPHttp.post(isEdit?"supply/update":"supply/add")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<String>() {
                    @Override
                    public void onHttpSuccess(ApiResult<String> result) {
                        // Only a reply flagged as success clears the form; otherwise the server
                        // message is shown. The error and raw-string callbacks do nothing.
                        if (result.isResultSuccess()){
                            tjRe();
                        }else {
                            UiUtil.showShort(SupplyFabuActivity.this,result.getMsg());
                        }
                    }

                    @Override
                    public void onHttpError(String httpCode, String errorMessage) {

                    }

                    @Override
                    public void onHttpSuccess(String result) {

                    }
                });
    }
    /**
     * Only the topic is cleared, which also resets the length counter through the text watcher;
     * photos, location and expiry stay as they were.
     */
    public void tjRe(){
        UiUtil.showShort(this,getString(R.string.tjcg));
        editTopic.setText("");
        DiaLog();
    }
    /**
     * img1 only dismisses the dialog, while the underlined text2 opens the post records and then
     * dismisses it.
     */
    private void DiaLog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);

        View v = LayoutInflater.from(this).inflate(R.layout.pop_xuqiu_dia_layout, null);
        builder.setView(v);

        TextView tv=v.findViewById(R.id.text2);
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        final AlertDialog dia = builder.show();
        // The width is set after show() so that it applies to the window of the dialog being
        // shown.
        dia.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.findViewById(R.id.img1).setOnClickListener(v12 -> {
            dia.dismiss();
        });
        v.findViewById(R.id.text2).setOnClickListener(v1 -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            ActivityUtils.startActivity(bundle, FabuRecordActivity.class);
            dia.dismiss();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked location replaces add and gps. add is updated before imageSwitch is turned
        // off, so the switch listener, if it fires, shows the new address.
        if (resultCode == RESULT_OK && requestCode == 99){
            LocationPoi location = (LocationPoi) data.getSerializableExtra(AppConstants.INTENT_CHECKED_LOCATION);
            if (location != null) {
                tvLocation.setText(location.getPoiAddress());
                add=location.getPoiAddress();
                gps=new GPSBean();
                gps.setLat(location.getPoiLatitude());
                gps.setLon(location.getPoiLongitude());
                imageSwitch.setChecked(false);
            }
        }
    }
    /**
     * Kept in a field because the custom layout's click handlers, created before build() returns,
     * reach the picker through it when clicked.
     */
    TimePickerView mStartDatePickerView;

    /**
     * Created lazily on the first myLoc call and destroyed in onDestroy.
     */
    private GeoCoder mCoder;
    private void myLoc(){
        // Prefers the location cached by BackService and falls back to HomeFragment's. With
        // neither, nothing happens and gps stays null until the user picks a place.
        BDLocation loc = BackService.loc!=null?BackService.loc:HomeFragment.mLocation;

        if (loc==null)return;

        if (mCoder == null) {
            mCoder = GeoCoder.newInstance();
            mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // Only a result without an error updates the screen. The address shown is the
                    // formatted address followed by the semantic description, and gps comes from
                    // the result's location, not from loc.
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

                        String add1 = result.getAddress();
                        String sem =result.getSematicDescription();

                        add=add1+sem;
                        // The result arrives asynchronously, so the view is checked before use.
                        if (tvLocation != null) {
                            tvLocation.setText(add);
                        }
                        gps=new GPSBean();
                        gps.setLat(result.getLocation().latitude);
                        gps.setLon(result.getLocation().longitude);
                    }
                }
            });
        }

        // Looks up the address near the cached latitude and longitude with a search radius of 500.
        mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(loc.getLatitude(), loc.getLongitude()))
                .radius(500));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCoder != null) {
            mCoder.destroy();
        }
    }
    /**
     * Builds a year-month-day picker that starts at today and ranges from now to 2050-01-01. Its
     * custom layout supplies the finish and cancel buttons, and the check2 box chooses long-term
     * instead of a date.
     */
    public void startTimePicker1(String tip, OnTimeSelectListener listener) {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(TimeUtils.string2Date("2050-01-01","yyyy-MM-dd"));
        //时间选择器 ，自定义布局
        mStartDatePickerView = new TimePickerBuilder(this, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setTitleText(tip)
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.black))
                .setCancelText(getResources().getString(R.string.qx))
                .setCancelColor(getResources().getColor(R.color.color_C0C0C0))
                .setSubmitText(getResources().getString(R.string.qd))
                .setSubmitColor(getResources().getColor(R.color.color_FF5F49))
                .setContentTextSize(18)
                .setTextColorCenter(getResources().getColor(R.color.color_FF5F49))
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(getResources().getColor(R.color.color_FF5F49))
                .setRangDate(startDate, endDate)
                .setOutSideColor(getResources().getColor(R.color.tranparent))
                .setDate(selectedDate) //设置当前时间
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        CheckBox check = v.findViewById(R.id.check2);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The long-term path skips returnData, so the listener never runs
                                // and expire_time keeps its old value, which fabu ignores while
                                // isLong is true.
                                if (check.isChecked()) {
                                    mStartDatePickerView.dismiss();
                                    isLong = true;
                                    tvDate.setText("长期有效");
                                } else {
                                    isLong = false;
                                    mStartDatePickerView.returnData();
                                    mStartDatePickerView.dismiss();
                                }
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mStartDatePickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        mStartDatePickerView.show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // After a delete, if the last entry is an image the add tile had been dropped at
                // nine images, so it is added back; for example deleting one of nine images leaves
                // eight images plus the tile.
                detailPhotoDataList.remove(position);
                if (detailPhotoDataList.get(detailPhotoDataList.size() - 1).getType() == 1) {
                    detailPhotoDataList.add(new UserDetailPhotoData("",2));
                }
                mDetailPhotoAdapter.setNewData(detailPhotoDataList);
                break;
            case R.id.iv:
                // Only the add tile opens the picker, and the limit of 10 minus the list size
                // keeps the total at nine: three images plus the tile give size 4, which allows
                // six more.
                if (detailPhotoDataList.get(position).getType() == 2) {
                    TakePhotoUtils.takePhoto(this, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            uploadPic(result);
                        }

                        @Override
                        public void onCancel() {

                        }
                    },false,10-detailPhotoDataList.size());
                }
                break;
        }
    }
    /**
     * Uploads the first item of lm, and on each reply removes it and calls itself with the rest,
     * so files go one after another until the list is empty. A reply that is not retCode 200 stops
     * the remaining uploads, while a reply that cannot be parsed skips that file and continues.
     */
    private void uploadPic(ArrayList<LocalMedia> lm) {
        if (lm.isEmpty()) return;
        showDialogLoading();
        // If the compressed path is not an existing file, it is treated as a URI and resolved to a
        // file path; when that resolution gives null the original file is still sent.
        File file = new File(lm.get(0).getCompressPath());
        if (file.exists()) {
            LogUtils.e(" file is exists");
        } else {
            String filePath = FileUtils.getFilePathFromURI(SupplyFabuActivity.this, Uri.parse(lm.get(0).getCompressPath()));
            lm.get(0).setCompressPath(filePath);
            // upload the resolved file rather than the missing one
            if (filePath != null) {
                file = new File(filePath);
            }
        }
        Map<String, Object> maps = new HashMap<>();
        PPHttp.postUpload("file/upload")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(maps)
                .lifeCycle(bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(okhttp3.Request request, Response response, String result) {
                        // The reply is handled through runOnUiThread because it updates the list,
                        // the adapter and the loading dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    int retCode = object.getInt("retCode");
                                    if (retCode == 200) {
                                        hideDialogLoading();
                                        String url = object.getJSONObject("data").getString("url");
                                        // Each url goes before the last entry so the add tile
                                        // stays at the end, and the same cap of nine images as in
                                        // setUI drops the tile once the list would reach ten
                                        // entries.
                                        detailPhotoDataList.add(detailPhotoDataList.size() - 1, new UserDetailPhotoData(url, 1));
                                        if (detailPhotoDataList.size() > 9) {
                                            detailPhotoDataList.remove(detailPhotoDataList.size() - 1);
                                        }
                                        mDetailPhotoAdapter.setNewData(detailPhotoDataList);
                                        lm.remove(0);
                                        uploadPic(lm);
                                    } else {
                                        UiUtil.showShort(SupplyFabuActivity.this,object.getString("retMsg"));
                                        hideDialogLoading();
                                    }
                                } catch (Exception e) {
                                    hideDialogLoading();
                                    lm.remove(0);
                                    uploadPic(lm);
                                }
                            }
                        });
                    }
                })
                .execute();
    }
}
