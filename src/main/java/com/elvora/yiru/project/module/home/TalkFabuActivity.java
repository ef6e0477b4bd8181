/*
 * Screen for posting a discussion topic. The user types a topic, may pick a province-city-district
 * region that is geocoded to coordinates, may pick a date or choose no time limit, and then
 * submits. The pickers and the geocoder callback write the shared fields lat, lon, add, isLong and
 * expire_time, and fabu reads them to build the JSON map posted to "communication/add". A
 * successful post shows a toast, clears the topic and opens a dialog whose link, like the
 * toolbar's right text, opens FabuRecordActivity with type 3.
 */
package com.elvora.yiru.project.module.home;

import android.app.AlertDialog;
import android.graphics.Paint;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.GPSBean;
import com.elvora.yiru.project.module.service.BackService;
import com.elvora.yiru.project.utils.UiUtil;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 交流发布
 */
public class TalkFabuActivity extends BaseActivity {
    @BindView(R.id.img_e)
    ImageView imgE;
    @BindView(R.id.edit_topic)
    EditText editTopic;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.pos)
    ImageView pos;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rel1)
    RelativeLayout rel1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.date)
    ImageView date;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_fabu)
    Button btnFabu;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_length)
    TextView tvLength;
    /**
     * True means no time limit: fabu then neither checks nor sends time_range. Only the date
     * picker's finish button changes it.
     */
    private boolean isLong = true;
    /**
     * lat and lon stay 0 until a region is geocoded. fabu sends gps only when both are non-zero,
     * so a point with either coordinate exactly 0 is also sent without gps.
     */
    double lat = 0;
    double lon = 0;
    /**
     * Region text joined with spaces; sent as addr on every post, as an empty string when no
     * region is set.
     */
    String add = "";
    GPSBean gps;
    /**
     * Latest picker built by startTimePicker1; the custom finish and cancel buttons act on it
     * through this field.
     */
    TimePickerView mStartDatePickerView;
    /**
     * Chosen date as yyyy-MM-dd. It stays null until a date is confirmed and keeps its old value
     * if the no-limit box is chosen later.
     */
    String expire_time;
    private GeoCoder mCoder;//获取经纬度

    @Override
    protected int getLayout() {
        return R.layout.activity_jiaoliu_fabu;
    }

    @Override
    protected void initView() {
        getIntent().getBooleanExtra("isEdit", false);
        setCenterTitle("交流发布");
        // Tapping this right-hand text runs setToolbarRightTextClick.
        setToolbarRightText("发布记录", ColorUtils.getColor(R.color.color_FF5F49));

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

            // Shows how many of 50 characters remain: 12 typed characters give "38/50字". Nothing
            // here limits the input, so 53 characters would show "-3/50字".
            @Override
            public void afterTextChanged(Editable s) {
                if (ObjectUtils.isEmpty(s.toString())) {
                    tvLength.setText("50/50字");
                } else {
                    int length = 50 - s.toString().length();
                    tvLength.setText(length + "/50字");

                }
            }
        });
    }

    /**
     * One handler for the three views wired in the binding; it dispatches on the clicked view's
     * id.
     */
    @OnClick({R.id.btn_fabu, R.id.rel1, R.id.rel4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fabu:
                fabu();
                break;
            case R.id.rel1:
                showLocationPick();
                break;
            case R.id.rel4:
                // Closes the soft keyboard first so it is not left open under the date picker.
                KeyboardUtils.hideSoftInput(this);
                startTimePicker1(getString(R.string.rq), new OnTimeSelectListener() {
                    // Runs only when the custom finish button calls returnData with the no-limit
                    // box unchecked. It stores the date for fabu and shows the same text in
                    // tvDate.
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String format = formatter.format(date);
                        expire_time = format;
                        tvDate.setText(format);

                    }
                });
                break;

        }
    }

    /**
     * Validates and posts. An empty topic stops with a toast before anything is built. With isLong
     * false, a missing date stops after the map is built but before any request.
     */
    private void fabu() {

        if (TextUtils.isEmpty(editTopic.getText())) {
            UiUtil.showShort(this, "请输入主题");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("topic", editTopic.getText().toString());
        // gps is rebuilt from the current fields on each call but only put into the map when both
        // coordinates are non-zero.
        gps = new GPSBean();
        gps.setLat(lat);
        gps.setLon(lon);
        if (lat != 0 && lon != 0) {
            map.put("gps", gps);
        }
        map.put("addr", add);
        if (!isLong) {
            if (TextUtils.isEmpty(expire_time)) {
                UiUtil.showShort(this, getString(R.string.qxzrq));
                return;
            }
            map.put("time_range", expire_time);

        }

        // The request is tied to the activity through bindUntilDestroy, and the server's answer
        // arrives in the callbacks below.
        PPHttp.post("communication/add")
                .json(map).lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<String>() {
                    @Override
                    public void onHttpSuccess(ApiResult<String> result) {
                        // A reply counts as success only if its result flag is set. Otherwise the
                        // server's message is shown and the form is left as it is.
                        if (result.isResultSuccess()) {
                            tjRe();
                        } else
                            UiUtil.showShort(TalkFabuActivity.this, result.getMsg());
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {

                    }

                    @Override
                    public void onHttpSuccess(String data) {

                    }
                });
    }

    /**
     * Same target and bundle as the dialog link in DiaLog.
     */
    @Override
    protected void setToolbarRightTextClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("type",3);
        ActivityUtils.startActivity(bundle,FabuRecordActivity.class);
    }

    /**
     * After a successful post the topic is cleared, which also resets tvLength to 50/50字 through
     * the watcher. Region, coordinates and date choice stay as they were, so the next post reuses
     * them.
     */
    public void tjRe() {
        UiUtil.showShort(this, getString(R.string.tjcg));
        editTopic.setText("");
        DiaLog();
    }

    /**
     * Builds the post-success dialog: img1 closes it, and text2, drawn underlined, opens the
     * record screen and then closes it.
     */
    private void DiaLog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TalkFabuActivity.this, R.style.AlertDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.pop_xuqiu_dia_layout, null);
        // 将布局添加到dialog
        builder.setView(v);
        TextView text = v.findViewById(R.id.text2);
        //下划线字体
        text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setLayout is called after show so it overrides the size the dialog takes when shown.
        AlertDialog dia = builder.show();
        dia.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        v.findViewById(R.id.text2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",3);
                ActivityUtils.startActivity(bundle,FabuRecordActivity.class);
                dia.dismiss();
            }
        });

    }

    /**
     * 地区选择器
     */
    private void showLocationPick() {
        // Province-city-district picker; the chosen names go to the geocoder rather than straight
        // to the label.
        JDCityPicker cityPicker = new JDCityPicker();
        JDCityConfig build = new JDCityConfig.Builder().build();
        build.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);

        cityPicker.init(this);
        cityPicker.setConfig(build);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                // Three nulls mean no region: add is cleared and the label shows 不限区域, but lat and
                // lon keep any earlier geocoded values.
                if (province == null && city == null && district == null) {
                    add = "";
                    tvLocation.setText("不限区域");
                } else {
                    // The else branch reads all three names, so it relies on the picker passing
                    // either three nulls or three non-null beans.
                    getGpsFromAddress(province.getName(), city.getName(), district.getName());

                }

            }

        });
        cityPicker.showCityPicker();
    }

    private void getGpsFromAddress(String proName, String cityName, String districtName) {
        // A new GeoCoder is made per pick and destroyed once it answered. The query joins the names
        // with no spaces, while the stored text uses spaces.
        GeoCoder coder = GeoCoder.newInstance();
        // The answer is asynchronous; until it arrives, the label, add, lat and lon keep their
        // previous values.
        coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Destroyed first so the coder is released on every path, including the early
                // return.
                coder.destroy();
                // With no result or no location, nothing changes, not even the coordinates.
                if (result == null || result.getLocation() == null) {
                    return;
                }
                // Only a result with no error updates the label, add and coordinates together. Any
                // other error code zeroes the coordinates, so fabu omits gps, while add keeps its
                // previous text.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    lat = result.getLocation().latitude;
                    lon = result.getLocation().longitude;

                    tvLocation.setText(proName +" "+ cityName +" "+ districtName);
                    add =proName +" "+ cityName +" "+ districtName;
                } else {
                    //解码失败
                    lat = 0;
                    lon = 0;
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });
        //发起地址解析，addr详细地址
        coder.geocode(new GeoCodeOption().city(cityName).address(proName+cityName + districtName));
    }

    /**
     * Builds and shows a date picker with a custom layout, keeping it in mStartDatePickerView so
     * the layout's buttons can reach it. listener is called only through returnData.
     */
    public void startTimePicker1(String title, OnTimeSelectListener listener) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(TimeUtils.string2Date("1900-01-01", "yyyy-MM-dd"));
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(TimeUtils.string2Date("2050-01-01", "yyyy-MM-dd"));
        // Only the year, month and day wheels are shown. Unit labels are empty, the allowed range
        // runs between the two parsed dates, and the starting value is today.
        TimePickerBuilder pvBuilder = new TimePickerBuilder(this, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setTitleText(title)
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
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    // The custom layout supplies its own finish and cancel views, a title fixed to
                    // 不限时间段 and the no-limit checkbox check2.
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        TextView name = v.findViewById(R.id.tvTitle);
                        name.setText("不限时间段");

                        CheckBox check2 = v.findViewById(R.id.check2);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checked: the picker closes without returnData, so listener is
                                // not called. expire_time keeps any older value, which fabu
                                // ignores because isLong is now true.
                                if (check2.isChecked()) {
                                    mStartDatePickerView.dismiss();
                                    isLong = true;
                                    tvDate.setText("不限时间段");
                                } else {
                                    // Unchecked: isLong becomes false, returnData passes the wheel
                                    // date to listener, which sets expire_time and tvDate, and
                                    // then the picker closes.
                                    isLong = false;
                                    mStartDatePickerView.returnData();
                                    mStartDatePickerView.dismiss();
                                }
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the picker; isLong, expire_time and tvDate
                                // are left unchanged.
                                mStartDatePickerView.dismiss();
                            }
                        });
                    }
                });
        mStartDatePickerView = pvBuilder.build();
        mStartDatePickerView.show();
    }

    private void myLoc() {
        BDLocation bdLocation = null;
        if (BackService.loc != null) {
            bdLocation = BackService.loc;
        } else {
            bdLocation = HomeFragment.mLocation;
        }
        if (bdLocation != null) {
            //具体位置
            add = bdLocation.getProvince() + " " + bdLocation.getCity() + " " + bdLocation.getDistrict();
            if (tvLocation != null) {
                tvLocation.setText(add);
            }

            //根据经纬度
            lat = bdLocation.getLatitude();//纬度
            lon = bdLocation.getLongitude();//经度
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every finger-down closes a visible soft keyboard and then takes the normal activity
        // dispatch. Other actions go to the window and then to onTouchEvent, the same path
        // Activity.dispatchTouchEvent takes for them. The only change to touch handling is
        // therefore the keyboard hiding.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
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
