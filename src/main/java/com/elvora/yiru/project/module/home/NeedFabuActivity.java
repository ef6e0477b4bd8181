/*
 * Form for publishing a new need or supply post, or editing an existing one, with a topic, a
 * location, a switch that hides the location, and an expiry date. initView reads the type and
 * isEdit extras. Edit mode fills the form from the ListBean extra. New posts reverse-geocode the
 * last known position into the address and coordinates. A location picked from
 * LocationSearchActivity under request code 99 replaces both. fabu validates the topic and
 * coordinates and posts to need/add or need/update. On success it clears the topic and shows a
 * dialog linking to FabuRecordActivity. The fields gps, add, expire_time and isLong carry the form
 * state between these steps.
 */
package com.elvora.yiru.project.module.home;

import android.app.AlertDialog;
import android.content.Intent;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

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
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.model.data.GPSBean;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.model.data.LocationPoi;
import com.elvora.yiru.project.module.service.BackService;
import com.elvora.yiru.project.utils.AppConstants;
import com.elvora.yiru.project.utils.UiUtil;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;
import com.qiyou.libbase.http.request.Request;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class NeedFabuActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.edit_topic)
    EditText editTopic;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.img_e)
    ImageView imgE;
    @BindView(R.id.rel1)
    RelativeLayout rel1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.pos)
    ImageView pos;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.rel3)
    RelativeLayout rel3;
    @BindView(R.id.image_switch)
    Switch imageSwitch;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.rel4)
    RelativeLayout rel4;
    @BindView(R.id.date)
    ImageView date;
    @BindView(R.id.yidong)
    ImageView yidong;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_fabu)
    Button btnFabu;

    /**
     * Read from the "type" extra: 1 gives the need title and any other value the supply title; it
     * is passed on to FabuRecordActivity.
     */
    int type;

    TimePickerView mStartDatePickerView;

    /**
     * Set only in edit mode; fabu sends its id to need/update.
     */
    ListBean listBean;
    boolean isEdit;


    @Override
    protected int getLayout() {
        return R.layout.activity_need_fabu;
    }

    /**
     * When true, fabu sends the fixed far-off expiry instead of expire_time. It is set by the
     * picker's long-term checkbox or by an edited record whose expiry starts with "2050".
     */
    private boolean isLong = false;

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // The month-end default is set first so that setUI can overwrite it in edit mode.
        setlastdate();
        if (isEdit) {
            listBean = (ListBean) getIntent().getSerializableExtra("data");
            // Edit mode without a record closes the screen before any form field is touched.
            if (listBean == null) {
                UiUtil.showShort(this, "编辑出错");
                finish();
                return;
            }
            setUI();
        }
        setCenterTitle(type == 1 ? "需求发布" : "供应发布");
        setToolbarRightText("发布记录", ColorUtils.getColor(R.color.color_FF5F49));

        imageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked switch shows the hidden-location text and sends gps_flag false;
                // unchecking restores the last known address.
                if (isChecked) {
                    tvLocation.setText(getString(R.string.ssyd));
                } else {
                    tvLocation.setText(add);
                }
            }
        });

        editTopic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触发touch 事件，禁用父view 或者兄弟view的touch事件
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Stops parents intercepting the drag so the topic box can scroll inside a
                    // scrolling layout; returning false leaves the event to the EditText.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // Only new posts look up the current position; an edited post keeps its stored address and
        // coordinates.
        if (!isEdit) {
            myLoc();
        }

    }

    //编辑回填
    private void setUI() {
        editTopic.setText(listBean.getTopic());
        // The switch is the inverse of gps_flag: a record with gps_flag false opens with the
        // location hidden.
        imageSwitch.setChecked(!listBean.isGps_flag());
        // Matches the value fabu sends for long-term posts. expire_time keeps the month-end
        // default here, but isLong makes fabu ignore it.
        if (listBean.getExpire_time().startsWith("2050")) {
            isLong = true;
            tvDate.setText("长期有效");
        } else {
            isLong = false;
            expire_time = listBean.getExpire_time();
            tvDate.setText(listBean.getExpire_time());
        }
        tvLocation.setText(listBean.getAddr());
        add = listBean.getAddr();
        gps = listBean.getGps();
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
                if (ObjectUtils.isEmpty(s.toString())) {
                    tvLength.setText("100/100字");
                } else {
                    // Shows the characters left out of 100, for example 37 typed gives "63/100字".
                    tvLength.setText((100 - s.toString().length()) + "/100字");
                }
            }
        });
    }

    /**
     * The default expiry is the last day of the current month: the day is set to the month's
     * actual maximum, such as 30 in a 30-day month, and the end-of-day time is appended.
     */
    private void setlastdate() {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        expire_time = smp.format(calendar.getTime()) + " 23:59:59";
        tvDate.setText(smp.format(calendar.getTime()));
    }

    @OnClick({R.id.btn_fabu, R.id.rel1, R.id.rel4})
    public void onClick(View view) {
        switch (view.getId()) {
            //发布
            case R.id.btn_fabu:
                fabu();
                break;
            //选择位置
            case R.id.rel1:
                // Request code 99 is the one onActivityResult handles for a picked location.
                LocationSearchActivity.launch(this, getString(R.string.xzwz), 99);
                break;
            //选择日期
            case R.id.rel4:
                KeyboardUtils.hideSoftInput(this);
                startTimePicker1(getString(R.string.rq), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String dateString = format.format(date);
                        // The expiry is the end of the chosen day. This callback runs only when
                        // the picker's long-term box is unchecked, via returnData.
                        expire_time = dateString + " 23:59:59";
                        tvDate.setText(dateString);
                    }
                });
                break;

        }
    }

    @Override
    protected void setToolbarRightTextClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityUtils.startActivity(bundle, FabuRecordActivity.class);
    }

    private void fabu() {
        //判空
        if (TextUtils.isEmpty(editTopic.getText())) {
            UiUtil.showShort(this, "请输入主题");
            return;
        }
        // gps comes from the reverse geocode, the location picker or the edited record; without
        // any of them nothing is sent.
        if (gps == null) {
            UiUtil.showShort(this, "请选择地址");
            return;

        }
        Map<String, Object> map = new HashMap<>();
        map.put("topic", editTopic.getText().toString());
        // Inverse of the switch: a hidden location is sent as gps_flag false.
        map.put("gps_flag", !imageSwitch.isChecked());
        map.put("gps", gps);
        map.put("addr", add);
        if (isLong) {
            map.put("expire_time", "2050-10-1 12:00:00");
        } else {
            // Checked only for dated posts, since long-term ones send a fixed value.
            if (TextUtils.isEmpty(expire_time)) {
                UiUtil.showShort(this, getString(R.string.qxzrq));
                return;
            }
            map.put("expire_time", expire_time);
        }
        if (isEdit) {
            map.put("id", listBean.getId());
        }
        // The same body goes to the update endpoint in edit mode, with the record's id added.
        Request request = PPHttp.post(isEdit ? "need/update" : "need/add").json(map)
                .lifeCycle(this.bindUntilDestroy());
        request.execute(new EduHttpCallBack<String>() {

            @Override
            public void onHttpError(String code, String message) {

            }

            @Override
            public void onHttpSuccess(String bean) {

            }

            // Success is judged by the wrapped ApiResult, so a failed result shows its message
            // instead of the dialog.
            @Override
            public void onHttpSuccess(ApiResult<String> result) {
                if (result.isResultSuccess()) {
                    tjRe();
                } else {
                    UiUtil.showShort(NeedFabuActivity.this, result.getMsg());
                }

            }

        });
    }

    //    弹出提示框
    public void tjRe() {
        // Only the topic is cleared; the location, switch and date stay as they were for the next
        // post.
        UiUtil.showShort(NeedFabuActivity.this, getString(R.string.tjcg));
        editTopic.setText("");
        DiaLog();
    }

    private void DiaLog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View v = LayoutInflater.from(this).inflate(R.layout.pop_xuqiu_dia_layout, null);
        builder.setView(v);
        TextView tv_text = v.findViewById(R.id.text2);
        tv_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        final AlertDialog dia = builder.show();
        // The full-width layout is applied after show(), once the dialog's window exists.
        dia.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView img1 = v.findViewById(R.id.img1);
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        //查看发布记录
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                ActivityUtils.startActivity(bundle, FabuRecordActivity.class);
                dia.dismiss();

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return under request code 99 is handled; the picked location is read
        // from the result data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 99:
                    //选择地址返回
                    LocationPoi poi = (LocationPoi) data.getSerializableExtra(AppConstants.INTENT_CHECKED_LOCATION);
                    if (poi != null) {
                        tvLocation.setText(poi.getPoiAddress());
                        add = poi.getPoiAddress();
                        gps = new GPSBean();
                        gps.setLat(poi.getPoiLatitude());
                        gps.setLon(poi.getPoiLongitude());
                        // Unchecking the switch makes the picked address visible and sends it with
                        // gps_flag true.
                        imageSwitch.setChecked(false); //选到地址，取消隐藏地址
                    }
                    break;
            }
        }
    }

    /**
     * Null until a location is known; fabu refuses to post while it is null.
     */
    GPSBean gps;

    /**
     * Starts empty, so turning the switch off before any location is known shows a blank address.
     */
    String add = "";
    private GeoCoder mCoder;

    /**
     * Prefers the position held by BackService, then HomeFragment's. With neither, nothing happens
     * and the user must pick a location. The reply arrives asynchronously in the listener below.
     */
    private void myLoc() {

        BDLocation loc = null;
        if (BackService.loc != null) {
            loc = BackService.loc;
        } else if (HomeFragment.mLocation != null) {
            loc = HomeFragment.mLocation;
        }
        if (loc != null) {
            // The coder and its listener are created once and reused for later lookups.
            if (mCoder == null) {
                mCoder = GeoCoder.newInstance();
                mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            //地址
                            String address1 = reverseGeoCodeResult.getAddress();
                            //位置描述
                            String address2 = reverseGeoCodeResult.getSematicDescription();
                            // The stored address joins the street address and the location
                            // description with no separator.
                            add = address1 + address2;
                            // The reply can arrive after the views are unbound, hence the null
                            // check.
                            if (tvLocation != null) tvLocation.setText(add);
                            //经纬度
                            gps = new GPSBean();
                            gps.setLat(reverseGeoCodeResult.getLocation().latitude);
                            gps.setLon(reverseGeoCodeResult.getLocation().longitude);
                        }
                    }
                });
            }
            // Looks up the address within a 500 radius of the last known position.
            mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(loc.getLatitude(), loc.getLongitude())).radius(500));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCoder != null) {
            // Releases the coder created by myLoc, if it was ever created.
            mCoder.destroy();
        }
    }

    /**
     * Shared date format used by setlastdate; the picker callback builds its own with the same
     * pattern.
     */
    SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Expiry sent by fabu for dated posts, always a day followed by " 23:59:59".
     */
    String expire_time;

    //时间选择器
    public void startTimePicker1(String titlename, OnTimeSelectListener timeselect) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(TimeUtils.string2Date("2050-01-01", "yyyy-MM-dd"));

        mStartDatePickerView = new TimePickerBuilder(this, timeselect)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setTitleText(titlename)//标题文字
                .setTitleSize(16)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.black))
                //标题文字颜色
                .setCancelText(getResources().getString(R.string.qx))//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.color_C0C0C0))//取消按钮文字颜色
                .setSubmitText(getResources().getString(R.string.qd))//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.color_FF5F49))//确定按钮文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .setTextColorCenter(getResources().getColor(R.color.color_FF5F49))//设置选中项文字颜色
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(getResources().getColor(R.color.color_FF5F49))
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setOutSideColor(getResources().getColor(R.color.tranparent))//外部背景颜色
                .setDate(selectedDate)//当前日期
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView submit = v.findViewById(R.id.tv_finish);
                        final TextView cancel = v.findViewById(R.id.tv_cancel);
                        final CheckBox checkBox = v.findViewById(R.id.check2);
                        // Tapping anywhere on the checkbox row toggles the box.
                        LinearLayout linearLayout = v.findViewById(R.id.linCheckBox);

                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkBox.setChecked(!checkBox.isChecked());
                            }
                        });

                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkBox.isChecked()) {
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
                        cancel.setOnClickListener(new View.OnClickListener() {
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down hides any open keyboard and is then dispatched normally; every other event
        // goes to the window first and falls back to onTouchEvent.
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
