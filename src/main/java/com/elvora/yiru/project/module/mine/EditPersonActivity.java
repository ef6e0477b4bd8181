/*
 * Shows and edits the signed-in user's profile: stored user data is copied into string fields and
 * labeled rows, each row is changed through a sub-screen, dialog or picker, and a save posts every
 * field together to "user/update". Edits overwrite the string fields, so the save request carries
 * the latest value of each field, or an empty string for fields never set. The avatar row picks
 * one image, crops it square with a round mask, uploads it to "file/upload" and keeps the returned
 * URL for the save. Province and city options are parsed from a bundled JSON asset on a worker
 * thread started through the handler, and the address picker opens only after the handler marks
 * that data loaded.
 */
package com.elvora.yiru.project.module.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.elvora.yiru.project.model.data.ProvinceData;
import com.elvora.yiru.project.model.data.UserData;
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
import com.qiyou.libbase.http.model.ApiResult;
import com.qiyou.libbase.http.request.BaseBodyRequest;
import com.qiyou.libbase.image.ImageLoader;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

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

/**
 * Rows are bound by ButterKnife from the layout returned by getLayout, so the view fields are
 * usable only after the base class binds that layout.
 */
public class EditPersonActivity extends BaseActivity {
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
    @BindView(R.id.tv_role)
    TextView tvRole;
    /**
     * Stored profile loaded in initView; when it is null the screen closes before any field is
     * read.
     */
    private UserData mUserData;

    /**
     * Province entries at level one; index i here matches index i in options2Items and
     * options3Items.
     */
    private List<ProvinceData> options1Items = new ArrayList<>();
    /**
     * City names per province, so options2Items.get(i).get(c) is city c of province i.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Area names per city, indexed the same way as options2Items with one more level.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Worker thread that parses the asset; kept so the handler starts it at most once.
     */
    private Thread thread;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Set only on the main thread by MSG_LOAD_SUCCESS; the address row checks it before opening
     * the picker.
     */
    private boolean isLoaded = false;
    /**
     * Working copies of every field sent by updateInfo; the empty-string defaults stay in place
     * for any field the stored data leaves empty.
     */
    private String imgUrl = "", imgStamp = "", tel = "", nick = "",
            name = "", mail = "", address = "", birth = "", sex = "", role = "";
    /**
     * Shown read-only and also used as the chat user id when the avatar cache is refreshed.
     */
    private String userId;

    @Override
    protected void initView() {
        setCenterTitle("个人信息");
        // Parsing is started first, so the asset load begins even when the screen is about to
        // close for lack of user data.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        }
        mUserData = UserManager.getInstance().queryUserData();
        if (mUserData == null) {
            finish();
            return;
        }
        userId = UserManager.getInstance().getUserId();
        initInfo();
    }

    /**
     * Each field is copied only when non-empty, so an empty stored value leaves both the string
     * default and the row's layout text unchanged.
     */
    private void initInfo() {
        imgUrl = mUserData.getImage();
        imgStamp = mUserData.getImage_stamp();
        // The first drawable is the placeholder and the second the error image, both the default
        // head.
        ImageLoader.displayCircleImg(this, mUserData.getImage(), ivHead,
                R.drawable.head_dfault,
                R.drawable.head_dfault);
        if (ObjectUtils.isNotEmpty(mUserData.getName())) {
            name = mUserData.getName();
            tvName.setText(mUserData.getName());
        }
        if (ObjectUtils.isNotEmpty(mUserData.getNick())) {
            nick = mUserData.getNick();
            tvNick.setText(mUserData.getNick());
        }
        // The id row is always filled, since userId has no emptiness check.
        tvUserId.setText(userId);
        if (ObjectUtils.isNotEmpty(mUserData.getTel())) {
            tel = mUserData.getTel();
            tvPhone.setText(mUserData.getTel());
        }
        if (ObjectUtils.isNotEmpty(mUserData.getMail())) {
            mail = mUserData.getMail();
            tvEmail.setText(mUserData.getMail());
        }
        if (ObjectUtils.isNotEmpty(mUserData.getWork_place())) {
            address = mUserData.getWork_place();
            tvAddress.setText(mUserData.getWork_place());
        }
        if (ObjectUtils.isNotEmpty(mUserData.getBirthday())) {
            birth = mUserData.getBirthday();
            tvBirth.setText(mUserData.getBirthday());
        }
        if (ObjectUtils.isNotEmpty(mUserData.getSex())) {
            sex = mUserData.getSex();
            tvSex.setText(mUserData.getSex());
        }
        if (ObjectUtils.isNotEmpty(mUserData.getRole())) {
            role = mUserData.getRole();
            tvRole.setText(role);
        }
    }

    /**
     * Runs on the worker thread, so it only fills the lists and reports back through the handler
     * instead of touching views.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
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

                // Areas are copied into a new list so the picker data does not share the parsed
                // entity's list.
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

        // Sent even after parseData reported a failure; in that case the lists hold only the
        // provinces parsed before the error.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is converted to a ProvinceData on its own, so a failure keeps the entries
     * already added and returns them with MSG_LOAD_FAILED posted.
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

    /**
     * One handler for every row; the edit rows all open UpdateNickActivity with request code 1 and
     * a type code that onActivityResult reads back.
     */
    @OnClick({R.id.ll_head, R.id.ll_name, R.id.ll_nick, R.id.ll_phone,
            R.id.ll_birth, R.id.ll_email, R.id.ll_address, R.id.ll_sex,
            R.id.tv_save, R.id.ll_role})
    public void onClickViewed(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_head://头像
                // The tag is set only after a successful upload, so a first tap opens an empty
                // selection and later taps preselect the last uploaded image.
                if (ivHead.getTag() == null) {
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectionMode(SelectModeConfig.SINGLE)   //单选
                            //图片压缩
                            .setCompressEngine(new TakePhotoUtils.ImageFileCompressEngine())
                            //头像圆形裁剪实体类
                            .setCropEngine(new ImageFileCropEngine())
                            .forResult(1);
                } else {
                    // The earlier LocalMedia is passed back as the initial selection so the
                    // gallery shows it checked.
                    List<LocalMedia> selectList = new ArrayList<>();
                    selectList.add((LocalMedia) ivHead.getTag());
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectionMode(SelectModeConfig.SINGLE)   //单选
                            .setCompressEngine(new TakePhotoUtils.ImageFileCompressEngine())
                            .setCropEngine(new ImageFileCropEngine())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectedData(selectList)  //初次选择的数据
                            .forResult(1);
                }
                break;
            case R.id.ll_name://姓名
                bundle = new Bundle();
                // Each bundle key here matches the extra key read back in onActivityResult for the
                // same type code, e.g. type 1 with "name".
                bundle.putString("name", name);
                bundle.putInt("type", 1);
                bundle.putBoolean("isself", true);
                ActivityUtils.startActivityForResult(bundle, this, UpdateNickActivity.class, 1);
                break;
            case R.id.ll_nick://昵称
                bundle = new Bundle();
                bundle.putString("nick", nick);
                bundle.putInt("type", 2);
                bundle.putBoolean("isself", true);
                ActivityUtils.startActivityForResult(bundle, this, UpdateNickActivity.class, 1);
                break;
            case R.id.ll_phone://手机号
                bundle = new Bundle();
                bundle.putString("phone", tel);
                bundle.putInt("type", 6);
                bundle.putBoolean("isself", true);
                ActivityUtils.startActivityForResult(bundle, this, UpdateNickActivity.class, 1);
                break;
            case R.id.ll_birth://出生日期
                chooseTime();
                break;
            case R.id.ll_email://邮箱
                bundle = new Bundle();
                // The key is "e-mail", not "mail"; onActivityResult reads the same spelling for
                // type 4.
                bundle.putString("e-mail", mail);
                bundle.putInt("type", 4);
                bundle.putBoolean("isself", true);
                ActivityUtils.startActivityForResult(bundle, this, UpdateNickActivity.class, 1);
                break;
            case R.id.ll_address://地址
                // Until the worker reports success, the tap shows a wait message and resends
                // MSG_LOAD_DATA, which starts no second thread because one already exists.
                if (isLoaded) {
                    showPickerView();
                } else {
                    UiUtil.showShort(this, "Please waiting until the data is parsed");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                    }
                }
                break;
            case R.id.ll_sex://性别
                showChooseSexDialog();
                break;
            case R.id.ll_role://身份登记/认证
                bundle = new Bundle();
                bundle.putString("role", role);
                bundle.putInt("type", 5);
                bundle.putBoolean("isself", true);
                ActivityUtils.startActivityForResult(bundle, this, UpdateNickActivity.class, 1);
                break;
            case R.id.tv_save://保存
                updateInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 serves both the edit screen and the image selector; a result code of 2
        // marks the edit screen, while RESULT_OK (-1) marks the selector.
        if (requestCode == 1 && resultCode == 2) {//修改资料
            if (data != null) {
                // The type code picks which field changed, e.g. type 6 reads "phone" into tel and
                // the phone row; unknown codes change nothing.
                int type = data.getIntExtra("type", 1);
                if (type == 1) {//姓名
                    name = data.getStringExtra("name");
                    tvName.setText(name);
                } else if (type == 2) {//昵称
                    nick = data.getStringExtra("nick");
                    tvNick.setText(nick);
                } else if (type == 4) {//邮箱
                    mail = data.getStringExtra("e-mail");
                    tvEmail.setText(mail);
                } else if (type == 5) {//身份登记/认证
                    role = data.getStringExtra("role");
                    tvRole.setText(role);
                } else if (type == 6) {//手机号
                    tel = data.getStringExtra("phone");
                    tvPhone.setText(tel);
                }
            }
        } else if (resultCode == RESULT_OK) {//修改头像
            // Only the first entry is used because the selector runs in single-selection mode.
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (requestCode == 1) {
                String path = selectList.get(0).getRealPath();
                // The compressed file is preferred when the compress engine produced one,
                // otherwise the real path is uploaded.
                if (selectList.get(0).isCompressed()) {
                    path = selectList.get(0).getCompressPath();
                }
                File file = new File(path);
                uploadPic(file, selectList.get(0));
            }
        }
    }

    /**
     * The dialog sets only the local sex field and row; nothing is sent until save.
     */
    private void showChooseSexDialog() {
        DialogView view = DialogManager.getInstance().initView(this, R.layout.layout_choose_sex, Gravity.BOTTOM);
        TextView tv_male = view.findViewById(R.id.tv_male),
                tv_female = view.findViewById(R.id.tv_female),
                tv_cancel = view.findViewById(R.id.tv_cancel),
                tv_baomi = view.findViewById(R.id.tv_baomi);
        tv_male.setOnClickListener(vv -> {
            tvSex.setText("男");
            sex = "男";
            view.dismiss();
        });
        tv_female.setOnClickListener(vv -> {
            tvSex.setText("女");
            sex = "女";
            view.dismiss();
        });
        tv_baomi.setOnClickListener(vv -> {
            tvSex.setText("保密");
            sex = "保密";
            view.dismiss();
        });
        tv_cancel.setOnClickListener(vv -> view.dismiss());
        view.show();
    }

    /**
     * Birthdays range from the start of 1960 to today minus 18 years, and the picker opens at that
     * latest date.
     */
    private void chooseTime() {
        /*
         *@desc 选择时间
         */
        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is the first month of the year.
        start.set(1960, 0, 1);
        Calendar end = Calendar.getInstance();
        // Same month and day as today, 18 years earlier, so any selectable date makes the user at
        // least 18.
        end.set(end.get(Calendar.YEAR) - 18, end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        TimePickerView timePopWin = new TimePickerBuilder(EditPersonActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is kept as "yyyy-MM-dd", the same string later posted as
                // "birthday".
                birth = TimeUtils.date2String(date, "yyyy-MM-dd");
                tvBirth.setText(birth);
                tvBirth.setTextColor(ColorUtils.getColor(R.color.color_444444));
                tvBirth.setSelected(true);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setContentTextSize(18)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(ColorUtils.getColor(R.color.color_FF5F49))
                .setCancelColor(ColorUtils.getColor(R.color.color_C0C0C0))
                .setTitleBgColor(ColorUtils.getColor(R.color.app_white))
                .setBgColor(ColorUtils.getColor(R.color.app_white))
                .setDate(end)
                .setRangDate(start, end)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        timePopWin.show();
    }

    /**
     * Shows a two-level province and city picker; the area level in options3Items is not passed to
     * it.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "")
                        + "-"
                        + (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "");
                LogUtils.e("tx = " + tx);
                if (ObjectUtils.isNotEmpty(tx)) {
                    address = tx;
                    tvAddress.setText(tx);
                }
            }
        })
                .setTitleText("城市选择")/*显示标题,可自定义*/
                .setDividerColor(ColorUtils.getColor(R.color.color_E5E5E5))/*分割线颜色*/
                .setTextColorCenter(ColorUtils.getColor(R.color.color_444444))/*选中的文字颜色*/
                .setTextColorOut(ColorUtils.getColor(R.color.color_C0C0C0))/*未选中的文字颜色*/
                .setSubmitColor(ColorUtils.getColor(R.color.color_FF5F49))/*确定文字的颜色*/
                .setCancelColor(ColorUtils.getColor(R.color.color_444444))/*取消文字的颜色*/
                .setContentTextSize(20)
                .build();
        // Passing two lists makes the picker show two linked wheels, with the city wheel taken
        // from options2Items at the selected province index.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Sends every field at once, including unchanged ones, so the server receives the full
     * profile.
     */
    private void updateInfo() {
        Map<String, String> postPara = new HashMap<>();
        postPara.put("image", imgUrl);
        postPara.put("image_stamp", imgStamp);
        postPara.put("tel", tel);
        postPara.put("mail", mail);
        postPara.put("nick", nick);
        postPara.put("name", name);
        postPara.put("birthday", birth);
        postPara.put("sex", sex);
        postPara.put("work_place", address);
        postPara.put("role", role);
        PPHttp.post("user/update")
                .json(postPara)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<Object>() {
                    @Override
                    public void onHttpSuccess(ApiResult<Object> result) {
                        // Only a success result closes the screen; any other result shows the
                        // server message and leaves the edits in place.
                        if (result.isResultSuccess()) {
                            UiUtil.showShort(EditPersonActivity.this, "更新成功，等待审核");
                            finish();
                        } else {
                            UiUtil.showShort(EditPersonActivity.this, result.getMsg());
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object data) {

                    }

                    @Override
                    public void onHttpError(String errorCode, String msg) {

                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void uploadPic(File file, LocalMedia localMedia) {
        // The loading dialog is closed on every path of the response handler: success, non-200
        // code and parse error.
        showDialogLoading();
        Map<String, String> postPara = new HashMap<>();
        PPHttp.postUpload("file/upload")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(postPara)
                .lifeCycle(bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(okhttp3.Request request, Response proceed, String response) {
                        // The response is handled on the main thread because it updates views and
                        // shows toasts.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    // Only retCode 200 counts as success. Any other code shows
                                    // retMsg, and a parse error shows its message and closes the
                                    // loading dialog, leaving imgUrl unchanged.
                                    if (json.getInt("retCode") == 200) {
                                        hideDialogLoading();
                                        imgUrl = json.getJSONObject("data").getString("url");
                                        // Storing the LocalMedia marks that an upload succeeded,
                                        // so the next avatar tap preselects it.
                                        ivHead.setTag(localMedia);
                                        ImageLoader.displayCircleImg(EditPersonActivity.this,
                                                imgUrl, ivHead);
                                        Uri imgUri = Uri.parse(imgUrl);
                                        // The chat cache gets the current nick with the new image
                                        // URI so other screens show the new avatar before the
                                        // profile is saved.
                                        UserInfo info = new UserInfo(userId, nick, imgUri);
                                        RongIM.getInstance().refreshUserInfoCache(info);
                                    } else {
                                        UiUtil.showShort(EditPersonActivity.this,
                                                json.getString("retMsg"));
                                        hideDialogLoading();
                                    }
                                } catch (Exception e) {
                                    UiUtil.showShort(EditPersonActivity.this, e.getMessage());
                                    hideDialogLoading();
                                }
                            }
                        });
                    }
                }).execute();
    }

    /**
     * Created with the no-argument constructor during construction, so it runs on the thread that
     * built the activity and receives the worker's messages there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A thread that has already run is kept, so a failed or finished parse is not
                    // retried by later MSG_LOAD_DATA messages.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();    //子线程中解析省市区数据
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // This instance's own lists are filled now.
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    // Shown on failure, but the MSG_LOAD_SUCCESS sent afterwards still sets
                    // isLoaded.
                    UiUtil.showShort(EditPersonActivity.this, "Parse Failed");
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_person;
    }

    /**
     * Crop step used by the selector: square ratio with a round dimmed overlay, and Glide as the
     * image loader inside the crop screen.
     */
    private class ImageFileCropEngine implements CropFileEngine {

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = new UCrop.Options();
            // Free-style cropping lets the frame be resized, while withAspectRatio below keeps it
            // 1:1.
            options.setFreeStyleCropEnabled(true);
            options.setShowCropFrame(true);
            options.setShowCropGrid(true);
            options.setCircleDimmedLayer(true);
            options.withAspectRatio(1, 1);//1:1  长>宽横向矩形 ;长<宽竖向矩形
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // When the context fails the check, the image view is left unloaded.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Loads at 180 by 180 pixels, enough for the crop screen's thumbnails.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load passes null so the crop screen still gets an answer.
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // The crop screen is started from the selector's fragment with the selector's request
            // code, so its result returns to the selector, not to onActivityResult here.
            uCrop.start(fragment.getActivity(), fragment, requestCode);
        }
    }

}
