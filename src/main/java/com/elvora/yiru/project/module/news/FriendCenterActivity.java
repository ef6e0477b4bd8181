package com.elvora.yiru.project.module.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.httputil.EduHttpResponseCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.FriendInfoData;
import com.elvora.yiru.project.model.data.ProvinceData;
import com.elvora.yiru.project.module.mine.UpdateNickActivity;
import com.elvora.yiru.project.utils.GetJsonDataUtil;
import com.elvora.yiru.project.utils.GlideEngine;
import com.elvora.yiru.project.utils.ImageLoaderUtils;
import com.elvora.yiru.project.utils.TakePhotoUtils;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.widget.DialogView;
import com.elvora.yiru.project.widget.dialog.DialogManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.json.JsonUtil;
import com.qiyou.libbase.http.model.ApiResult;
import com.qiyou.libbase.http.request.BaseBodyRequest;
import com.qiyou.libbase.http.request.Request;
import com.qiyou.libbase.image.ImageLoader;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import io.rong.imkit.userinfo.RongUserInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendCenterActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_huifu)
    TextView tvHuifu;

    private String mUserId;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Whether this instance's option lists are filled.
     */
    private boolean isLoaded = false;
    private Thread thread;
    private List<ProvinceData> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * The avatar URL and its stamp version are sent together by updateInfo and compared in initUI
     * to show the restore button.
     */
    private String imgUrl = "";
    private String imgStamp = "";
    private String tel = "";
    private String nick = "";
    private String name = "";
    private String mail = "";
    private String address = "";
    private String birth = "";
    private String sex = "";
    private String label = "";
    private String role = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_center;
    }

    @Override
    protected void initView() {
        setCenterTitle("个人信息");
        // Without a "userId" extra, mUserId stays null, and every request below sends a null
        // friend_id.
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            mUserId = extras.getString("userId", "");
        }
        // The province parse starts here and runs alongside the profile request started by
        // loadData.
        if(mHandler!=null){
            mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        }
        loadData();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Only one parse thread is made per activity instance. Later MSG_LOAD_DATA
                    // messages, such as those from tapping the address row, do nothing once it
                    // exists, even if that parse failed.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // This instance's own option lists are filled now.
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    UiUtil.showShort(FriendCenterActivity.this, "Parse Failed");
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread. It builds lists that line up by index: options2Items[i].get(c) is
     * city c of province i, and options3Items[i].get(c) is that city's area list.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//读取province.json数据

        ArrayList<ProvinceData> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // This is posted whether or not parseData succeeded. After a parse error the handler gets
        // MSG_LOAD_FAILED first and then MSG_LOAD_SUCCESS, holding whatever provinces were read
        // before the error.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Returns the provinces read before the first failure. Input that is not a JSON array gives an
     * empty list and posts MSG_LOAD_FAILED.
     */
    public ArrayList<ProvinceData> parseData(String result) {//Gson 解析
        ArrayList<ProvinceData> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceData entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceData.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @OnClick({R.id.ll_head,R.id.ll_name,R.id.ll_email,R.id.ll_birth,R.id.ll_label,R.id.ll_address,R.id.ll_sex,R.id.ll_role,R.id.tv_huifu,R.id.tv_save})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                // The tag holds the LocalMedia of the last successful upload. It is set only in
                // uploadPic after retCode 200, and when present it is preselected in the gallery.
                if(ivHead.getTag()==null){
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .setCompressEngine(new TakePhotoUtils.ImageFileCompressEngine())
                            .setCropEngine(new FriendCenterActivity.ImageFileCropEngine())
                            .forResult(1);
                }else {
                    List<LocalMedia> selectList = new ArrayList<>();
                    selectList.add((LocalMedia) ivHead.getTag());

                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .setCompressEngine(new TakePhotoUtils.ImageFileCompressEngine())
                            .setCropEngine(new FriendCenterActivity.ImageFileCropEngine())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectedData(selectList)
                            .forResult(1);
                }

                break;
            case R.id.ll_name:
                // Each edit request tells UpdateNickActivity which field it is through "type": 1
                // name, 3 label, 4 e-mail, 5 role. The same type comes back in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("name",name);
                bundle.putInt("type",1);
                ActivityUtils.startActivityForResult(bundle,this, UpdateNickActivity.class,1);
                break;
            case R.id.ll_email:
                Bundle bundle2 = new Bundle();
                bundle2.putString("e-mail",mail);
                bundle2.putInt("type",4);
                ActivityUtils.startActivityForResult(bundle2,this, UpdateNickActivity.class,1);
                break;
            case R.id.ll_address:
                if (isLoaded) {
                    showPickerView();//弹出选择器
                } else {
                    // Tapping again before the parse finishes re-sends MSG_LOAD_DATA. This is
                    // ignored while a parse thread already exists.
                    UiUtil.showShort(this, "Please waiting until the data is parsed");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                    }
                }
                break;
            case R.id.ll_birth:
                chooseTime();
                break;
            case R.id.ll_sex:
                showChooseSexDialog();
                break;
            case R.id.ll_label:
                Bundle bundle3 = new Bundle();
                bundle3.putString("label",label);
                bundle3.putInt("type",3);
                ActivityUtils.startActivityForResult(bundle3,this, UpdateNickActivity.class,1);
                break;
            case R.id.ll_role:
                Bundle bundle4 = new Bundle();
                bundle4.putString("role",role);
                bundle4.putInt("type",5);
                ActivityUtils.startActivityForResult(bundle4,this, UpdateNickActivity.class,1);
                break;
            case R.id.tv_huifu:
                reBackImage(mUserId);
                break;
            case R.id.tv_save:
                updateInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the edit screen and the gallery use request code 1. Edits come back with result
        // code 2 and the gallery with RESULT_OK (-1), so the two branches never overlap. The
        // "type" extra picks the field to update and defaults to 1 (name) when absent.
        if (requestCode == 1&&resultCode==2) {
            if(data!=null){
                int type = data.getIntExtra("type",1);
                if(type==1){
                    name = data.getStringExtra("name");
                    tvName.setText(name);
                }else if(type==2){
                    nick = data.getStringExtra("nick");
                    tvNick.setText(nick);
                }else if(type==3){
                    label = data.getStringExtra("label");
                    tvLabel.setText(label);
                }else if(type==4){
                    mail = data.getStringExtra("e-mail");
                    tvEmail.setText(mail);
                }else if(type==5){
                    role = data.getStringExtra("role");
                    tvRole.setText(role);
                }
            }
        } else if (resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (requestCode == 1) {
                String avatarPath;
                // Single selection mode, so only the first entry is read. The compressed file is
                // preferred when the compress engine produced one.
                if (result.get(0).isCompressed()) {
                    avatarPath = result.get(0).getCompressPath();
                } else {
                    avatarPath = result.get(0).getRealPath();
                }
                File avatarFile = new File(avatarPath);
                uploadPic(avatarFile,result.get(0));
            }
        }
    }

    private void showChooseSexDialog() {
        DialogView dialogView = DialogManager.getInstance().initView(this, R.layout.layout_choose_sex, Gravity.BOTTOM);
        TextView tv_male = dialogView.findViewById(R.id.tv_male);
        TextView tv_female = dialogView.findViewById(R.id.tv_female);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_baomi = dialogView.findViewById(R.id.tv_baomi);

        tv_male.setOnClickListener((v) -> {
            tvSex.setText("男");
            // The displayed label itself is stored and sent as sex, so the three choices are "男",
            // "女" and "保密".
            sex = "男";
            dialogView.dismiss();
        });

        tv_female.setOnClickListener((v) -> {
            tvSex.setText("女");
            sex = "女";
            dialogView.dismiss();
        });

        tv_baomi.setOnClickListener((v) -> {
            tvSex.setText("保密");
            sex = "保密";
            dialogView.dismiss();
        });

        // Cancel leaves the current sex value unchanged.
        tv_cancel.setOnClickListener((v) -> {
            dialogView.dismiss();
        });

        dialogView.show();
    }

    /**
     * 选择出生年月日
     */
    private void chooseTime() {
        //选择日期范围
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1960, 0, 1) is 1 January 1960.
        startDate.set(1960, 0, 1);

        Calendar endDate = Calendar.getInstance();
        // The latest selectable birthday is today's month and day 18 years back. If today is 5
        // March of year Y, the wheel stops at 5 March of Y-18, which is also where it opens.
        endDate.set(endDate.get(Calendar.YEAR) - 18, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Kept in yyyy-MM-dd, the same string later sent as birthday.
                birth = TimeUtils.date2String(date, "yyyy-MM-dd");
                tvBirth.setText(birth);
                tvBirth.setTextColor(ColorUtils.getColor(R.color.color_444444));
                tvBirth.setSelected(true);
            }
        });


        TimePickerView timePickerView = timePickerBuilder
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setContentTextSize(18)
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(ColorUtils.getColor(R.color.color_FF5F49))//确定按钮文字颜色
                .setCancelColor(ColorUtils.getColor(R.color.color_C0C0C0))//取消按钮文字颜色
                .setTitleBgColor(ColorUtils.getColor(R.color.app_white))//标题背景颜色
                .setBgColor(ColorUtils.getColor(R.color.app_white))//滚轮背景颜色
                .setDate(endDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")//年月日标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        timePickerView.show();
    }


    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size () > 0  ? options1Items.get(options1).getPickerViewText () : "") +"-" +
                        (options2Items.size() > 0&& options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "");
                LogUtils.e("tx = "+tx);
                if (ObjectUtils.isNotEmpty(tx)) {
                    address = tx;
                    tvAddress.setText(tx);
                }

            }
        }).setTitleText("城市选择")
                .setDividerColor(ColorUtils.getColor(R.color.color_E5E5E5))
                .setTextColorCenter(ColorUtils.getColor(R.color.color_444444)) //设置选中项文字颜色
                .setTextColorOut(ColorUtils.getColor(R.color.color_C0C0C0))
                .setSubmitColor(ColorUtils.getColor(R.color.color_FF5F49))
                .setCancelColor(ColorUtils.getColor(R.color.color_444444))
                .setContentTextSize(20)
                .build();

        // Only the province and city columns are passed, so the picker shows two levels.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    private void updateInfo(){
        // Every field is sent, including those left unedited. They hold the values from initUI, or
        // "" when the server returned them empty.
        Map<String,Object> params = new HashMap();
        params.put("friend_id",mUserId);
        params.put("owner", UserManager.getInstance().getUserId());
        params.put("image",imgUrl);
        params.put("image_stamp",imgStamp);
        params.put("bk_name",name);
        params.put("label",label);
        params.put("tel",tel);
        params.put("mail",mail);
        // The picked address is saved as work_place. native_place is always sent blank.
        params.put("native_place","");
        params.put("work_place",address);
        params.put("birthday",birth);
        params.put("sex",sex);
        params.put("role",role);
        PPHttp.post("friend/update").
                json(params).
                lifeCycle(bindUntilDestroy()).
                execute(new EduHttpCallBack<Object>() {
                    @Override
                    public void onHttpSuccess(ApiResult<Object> result) {
                        if(result.isResultSuccess()){
                            UiUtil.showShort(FriendCenterActivity.this,"提交成功");
                            // The display name falls back from remark name to nick to the user ID.
                            // It is pushed into the Rong user cache so chat screens show the new
                            // name and image without refetching.
                            String userName = mUserId;
                            if(!TextUtils.isEmpty(name)){
                                userName = name;
                            }else if(!TextUtils.isEmpty(nick)){
                                userName = nick;
                            }
                            io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(mUserId, userName, Uri.parse(imgUrl));
                            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                            finish();
                        }else{
                            UiUtil.showShort(FriendCenterActivity.this,result.getMsg());
                        }
                    }

                    @Override
                    public void onHttpError(String errno, String errmsg) {

                    }

                    @Override
                    public void onHttpSuccess(Object result) {

                    }
                });
    }


    /**
     * 上传图片
     */
    private void uploadPic(File avatarFile,LocalMedia localMedia) {
        showDialogLoading();
        Map<String, Object> params = new HashMap<>();
        PPHttp.postUpload("pic/upload").uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", avatarFile)
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(okhttp3.Request httpRequest, Response response, String resultJson) {
                        // The response callback is not assumed to be on the main thread, so field
                        // and view updates are posted to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject result = new JSONObject(resultJson);
                                    // Success is judged by retCode 200 in the raw JSON. The
                                    // loading dialog is hidden on every path, including a
                                    // malformed response that throws.
                                    if (result.getInt("retCode") == 200) {
                                        hideDialogLoading();
                                        // An upload replaces both the image and the stamp URL. The
                                        // tag is set only after both are read.
                                        imgUrl = result.getJSONObject("data").getString("url");
                                        imgStamp = result.getJSONObject("data").getString("stamp_url");
                                        ivHead.setTag(localMedia);
                                        ImageLoader.displayCircleImg(FriendCenterActivity.this, imgUrl, ivHead);
                                    } else {
                                        UiUtil.showShort(FriendCenterActivity.this, result.getString("retMsg"));
                                        hideDialogLoading();
                                    }
                                } catch (Exception e) {
                                    hideDialogLoading();
                                }
                            }
                        });
                    }
                })
                .execute();
    }


    private void loadData(){
        Map<String,Object> params = new HashMap();
        params.put("friend_id",mUserId);
        String json =JsonUtil.toJson(params);
        Request<FriendInfoData> request = PPHttp.post("friend/get").json(json);
        request.execute(new EduHttpCallBack<FriendInfoData>() {
            @Override
            public void onHttpSuccess(FriendInfoData result) {
                if(result!=null){
                    initUI(result);
                }
            }

            @Override
            public void onHttpError(String errno, String errmsg) {

            }
        });
    }


    /**
     * imgUrl and imgStamp are copied even when null. Every other field is taken only when
     * non-empty, so a blank server value keeps the "" default and is sent back as "".
     */
    private void initUI(FriendInfoData data){
        imgUrl = data.getImage();
        imgStamp = data.getImage_stamp();
        // The restore button shows only when the stored image differs from the stamp image.
        // ObjectUtils.equals is null-safe, so two nulls count as equal and hide it.
        if(!ObjectUtils.equals(imgUrl,imgStamp)){
            tvHuifu.setVisibility(View.VISIBLE);
        }else {
            tvHuifu.setVisibility(View.GONE);
        }
        // head_dfault is shown both while loading and when the image fails.
        ImageLoader.displayCircleImg(this,data.getImage(),ivHead,R.drawable.head_dfault,R.drawable.head_dfault);
        if(ObjectUtils.isNotEmpty(data.getBk_name())){
            name = data.getBk_name();
            tvName.setText(data.getBk_name());
        }
        if(ObjectUtils.isNotEmpty(data.getNick())){
            nick = data.getNick();
            tvNick.setText(data.getNick());
        }
        // The ID row always shows the requested ID, not a server value.
        tvUserId.setText(mUserId);
        if(ObjectUtils.isNotEmpty(data.getTel())){
            tel = data.getTel();
            tvPhone.setText(data.getTel());
        }
        if(ObjectUtils.isNotEmpty(data.getMail())){
            mail = data.getMail();
            tvEmail.setText(data.getMail());
        }
        if(ObjectUtils.isNotEmpty(data.getWork_place())){
            address = data.getWork_place();
            tvAddress.setText(data.getWork_place());
        }
        if(ObjectUtils.isNotEmpty(data.getBirthday())){
            birth = data.getBirthday();
            tvBirth.setText(data.getBirthday());
        }

        if(ObjectUtils.isNotEmpty(data.getSex())){
            sex = data.getSex();
            tvSex.setText(data.getSex());
        }
        if(ObjectUtils.isNotEmpty(data.getLabel())){
            label = data.getLabel();
            tvLabel.setText(data.getLabel());
        }
        if(ObjectUtils.isNotEmpty(data.getRole())){
            role = data.getRole();
            tvRole.setText(data.getRole());
        }
    }


    /**
     * 恢复图像
     */
    private void reBackImage(String userId){
        Map<String,Object> params = new HashMap<>();
        params.put("friend_id", userId);
        PPHttp.post("friend/rebackImage")
                .json(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<String>() {
                    @Override
                    public void onHttpSuccess(ApiResult<String> result) {
                        if(result.isResultSuccess()){
                            // A restore replaces both URLs from the response data, and the avatar
                            // is then drawn from stamp_url.
                            imgUrl = JsonUtils.getString(result.getResultData(),"url");
                            imgStamp = JsonUtils.getString(result.getResultData(),"stamp_url");
                            ImageLoader.displayCircleImg(FriendCenterActivity.this, imgStamp, ivHead);
                        }else {
                            UiUtil.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onHttpError(String errno, String errmsg) {

                    }

                    @Override
                    public void onHttpSuccess(String result) {

                    }
                });
    }


    /**
     * Crops to a 1:1 frame drawn with a circular dimmed overlay. Free-style cropping lets the user
     * resize the frame.
     */
    private class ImageFileCropEngine implements CropFileEngine {

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = new UCrop.Options();
            options.setFreeStyleCropEnabled(true);//自由剪裁
            options.setShowCropFrame(true);// 是否显示裁剪框
            options.setShowCropGrid(true);// 是否显示裁剪网格
            options.setCircleDimmedLayer(true);//圆形裁剪框
            options.withAspectRatio(1,1);//裁剪比例 1:1
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Preview images inside the crop screen are capped at 180x180.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // When the context is no longer valid the load is skipped and the callback is
                    // never called.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A null bitmap tells uCrop the load failed, so it stops waiting.
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }

            });
            // Starts uCrop from the selector's fragment with the selector's request code, so the
            // crop result goes back to PictureSelector rather than to this activity.
            uCrop.start(fragment.getActivity(), fragment, requestCode);

        }
    }



}
