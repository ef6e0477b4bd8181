/*
 * Runs the sign-in screen, which offers four ways into one session: one-tap phone login through
 * JVerification, SMS code, password, and WeChat authorization. The login_type field picks which
 * inputs loginType1/2/3 show and what the confirm button does, and the two switch icons move
 * between those modes. Every route needs tvProtocol to be selected first. Each successful server
 * login returns the same three fields, which are stored before loadUserData fetches the profile,
 * connects the IM client with the stored token and only then opens MainActivity. On first launch a
 * privacy dialog that cannot be dismissed otherwise must be accepted before the SDKs are
 * initialized.
 */
package com.elvora.yiru.project.login;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.MyApp;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.httputil.EduProgressHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.UserData;
import com.elvora.yiru.project.module.ConversationActivity;
import com.elvora.yiru.project.module.MainActivity;
import com.elvora.yiru.project.module.web.H5WebActivity;
import com.elvora.yiru.project.utils.RongIMUtils;
import com.elvora.yiru.project.utils.RxTimer;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.utils.YRUtils;
import com.elvora.yiru.project.widget.DialogView;
import com.elvora.yiru.project.widget.dialog.DialogManager;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.config.ActivityConfig;
import com.qiyou.libbase.http.PPHttp;
import com.qiyou.libbase.http.model.ApiResult;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Phone or account input; hidden in one-tap mode, and its current hint doubles as the error
     * toast when it is left empty.
     */
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Second input, shared by the SMS code and password modes; loginType2 and loginType3 swap its
     * hint, input type and length limit.
     */
    @BindView(R.id.et_code)
    EditText mEtPsd;
    /**
     * Container of the second input. Its visibility tells the first switch icon which mode is
     * active: INVISIBLE only in mode 1.
     */
    @BindView(R.id.constraint1)
    ConstraintLayout mConstraintLayout1;
    @BindView(R.id.iv_login_type2)
    ImageView ivLoginType2;
    @BindView(R.id.iv_login_type3)
    ImageView ivLoginType3;
    @BindView(R.id.tv_login_type2)
    TextView tvLoginType2;
    @BindView(R.id.tv_login_type3)
    TextView tvLoginType3;
    /**
     * Send-code button; it shows the countdown and is disabled while the countdown runs.
     */
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Its selected state is the agreement checkbox that every login route checks before doing
     * anything.
     */
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;//用户协议

    /**
     * Holds 1, 2 or 3; the confirm button and checkLoginType route on it, and any value other than
     * 1 or 2 is treated as password login.
     */
    private int login_type = 1; // 登录类型，1-一键登录 2-验证码登录 3-密码登录
    /**
     * Created lazily on the first WeChat click, so onActivityResult must tolerate null.
     */
    private UMShareAPI mShareAPI;
    /**
     * Created in initView and cancelled in onDestroy so countdown ticks stop with the screen.
     */
    private RxTimer mRxTimer;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        config.setToolbar(false);
    }

    @Override
    protected void initView() {
        // Forces mode 1 as the starting state so the icons, texts and login_type agree before any
        // click.
        loginType1();
        mRxTimer = new RxTimer();
        // The first-open flag defaults to true and only the dialog's confirm button sets it false.
        // Until then SDK initialization waits for consent, so pre-login runs here only on later
        // launches and only if JVerification already reports a successful init.
        if (SPStaticUtils.getBoolean("IS_FIRST_OPEN",true))
            showRule();
        else if (JVerificationInterface.isInitSuccess())
            getPreLogin();
        // Builds the clickable agreement text under the form.
        setProtocol(tvProtocol);
    }

    /**
     * 预获取手机号
     */
    final void getPreLogin(){
        // Pre-fetches the number with a 5000 ms timeout; the result is only logged, and failure
        // does not block the later one-tap attempt.
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                LogUtils.e("code = " + code, "content = " + content);
            }
        });
    }


    /**
     * Single click handler for the mode switches, WeChat, confirm, send-code and the agreement
     * toggle.
     */
    @OnClick({R.id.iv_login_type2, R.id.iv_login_type3, R.id.iv_login_wechat,
            R.id.tv_sure,R.id.tv_code,R.id.tv_protocol})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_login_type2:
                // From mode 2 or 3 the container is visible, so this icon returns to one-tap; from
                // mode 1 it goes to password, matching the labels loginType1 gives it.
                if (mConstraintLayout1.getVisibility() == View.VISIBLE)
                    login_type = 1;//点击切换到一键登录
                else
                    login_type = 3;//点击切换到密码登录
                checkLoginType();
                break;
            case R.id.iv_login_type3:
                // Toggles between code and password; from mode 1 it goes to code, as the icon
                // labelled by loginType1 says.
                if (login_type == 2)
                    login_type = 3;//切换到密码登录
                else
                    login_type = 2;//切换到验证码登录
                checkLoginType();
                break;
            case R.id.iv_login_wechat:
                // Agreement must be ticked first; the click returns before touching the share SDK.
                if (!tvProtocol.isSelected()){
                    UiUtil.showShort(this,"请先阅读协议并同意");
                    return;
                }

                if (mShareAPI == null) {
                    mShareAPI = UMShareAPI.get(this);
                    UMShareConfig userConfig = new UMShareConfig();
                    // Asks for authorization on every user-info request; the config is applied to
                    // the application-level instance.
                    userConfig.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(MyApp.getmInstance()).setShareConfig(userConfig);
                }
                // Aborts before starting authorization when the WeChat client is absent, since the
                // auth flow needs it.
                if (!mShareAPI.isInstall(this,SHARE_MEDIA.WEIXIN)){
                    UiUtil.showShort(this,"未安装微信客户端");
                    return;
                }
                // The result arrives in umAuthListener, which depends on onActivityResult
                // forwarding the activity result to mShareAPI.
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.tv_sure:
                if (!tvProtocol.isSelected()){
                    UiUtil.showShort(this,"请先阅读协议并同意");
                    return;
                }
                // Modes 2 and 3 share loginByPsd, which tells them apart by the type argument.
                switch (login_type) {
                    case 1://一键登录
                        // One-tap login needs a network the carrier check accepts; otherwise the
                        // user is told to turn on mobile data and nothing is sent.
                        if (!JVerificationInterface.checkVerifyEnable(this)){
                            ToastUtils.showShort("当前网络环境不支持认证,请打开数据网络");
                            return;
                        }

                        // The authorization page style must be set before loginAuth opens that
                        // page.
                        setCustomUIWithConfig();
                        loginAuth();
                        break;
                    case 2://验证码登录
                        loginByPsd(2);
                        break;
                    default://密码登录
                        loginByPsd(3);
                        break;
                }
                break;
            case R.id.tv_code:
                sendSmsCode();
                break;
            case R.id.tv_protocol:
                // Only flips the selected state; the checks elsewhere read it.
                tvProtocol.setSelected(!tvProtocol.isSelected());
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode(){
        // Code request needs a phone number; the hint text set by the current mode becomes the
        // toast.
        if (ObjectUtils.isEmpty(getEtPhone())){
            UiUtil.showShort(this,mEtPhone.getHint().toString());
            return;
        }

        // Only the account is sent; a successful result starts the countdown, and otherwise the
        // server message is shown.
        Map<String,Object> map=new HashMap<>();
        map.put("account",getEtPhone());
        PPHttp.post("user/sendsms")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<String>() {
                    @Override
                    public void onHttpSuccess(ApiResult<String> result) {
                        if (result.isResultSuccess()){
                            UiUtil.showShort(LoginActivity.this,"发送成功，请注意查收");
                            //倒计时60获取验证码
                            mRxTimer.interval(1000, new RxTimer.RxAction() {
                                @Override
                                public void action(long number) {
                                    // Remaining seconds are 60 minus the tick value, e.g. tick 15
                                    // shows "45s" and keeps the button disabled; at 60 or more it
                                    // reads "重新获取" and becomes clickable again.
                                    number = 60 - number;
                                    if (number > 0 && tvCode != null) {
                                        tvCode.setText(number + "s");
                                        tvCode.setClickable(false);
                                    } else{
                                        // The view may already be gone when a late tick arrives,
                                        // so both branches check for null.
                                        if (tvCode!= null) {
                                            tvCode.setText("重新获取");
                                            tvCode.setClickable(true);
                                        }
                                    }
                                }
                            });
                        }else{
                            UiUtil.showShort(LoginActivity.this,result.getMsg());
                        }
                    }

                    @Override
                    public void onHttpSuccess(String response) {

                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {

                    }
                });

    }

    /**
     * 通过密码/验证码登录
     */
    private void loginByPsd(int type){
        // Both code and password login need the account first, then the second field; each missing
        // value is reported through its own hint.
        if (ObjectUtils.isEmpty(getEtPhone())){
            UiUtil.showShort(this,mEtPhone.getHint().toString());
            return;
        }

        // Every call passes 2 or 3, so the second field is always required here.
        if (type==3||type==2)
            if (ObjectUtils.isEmpty(getEtPsd())){
                UiUtil.showShort(this,mEtPsd.getHint().toString());
                return;
            }

        Map<String,Object> map=new HashMap<>();
        map.put("account",getEtPhone());
        // Password mode sends the MD5 of the trimmed password under "password"; code mode sends
        // the raw code under "check". For example, account "13800000000" with code "123456" sends
        // {"account":"13800000000","check":"123456"}.
        if (type==3)
            map.put("password",YRUtils.stringToMD5(getEtPsd()));//密码MD5加密
        else if (type==2)
            map.put("check",getEtPsd());

        PPHttp.post("user/login")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<String>() {
                    @Override
                    public void onHttpSuccess(String response) {
                        // Same handling as the WeChat and one-tap routes: keep the user token and
                        // id, and store the IM token before loadUserData, because loadUserData
                        // reads it back to connect.
                        String userId= JsonUtils.getString(response,"erole_id");
                        String rcToken=JsonUtils.getString(response,"rongcloud_token");
                        String userToken=JsonUtils.getString(response,"erole_token");
                        //保存eroleId
                        UserManager.getInstance().setUserToken(userToken);
                        UserManager.getInstance().saveUserId(userId);
                        RongIMUtils.setRCToken(rcToken);
                        //加载用户数据
                        loadUserData();
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {
                        UiUtil.showShort(LoginActivity.this,errorMsg);
                    }
                });
    }



    /**
     * Maps login_type to its view setup; any value other than 1 or 2 falls to password mode.
     */
    private void checkLoginType() {
        switch (login_type) {
            case 1:  //一键登录
                loginType1();
                break;
            case 2:  //验证码登录
                loginType2();
                break;
            default:  //密码登录
                loginType3();
                break;
        }
    }

    /**
     * Both getters trim, so input that is only whitespace counts as empty.
     */
    private String getEtPhone() {
        return mEtPhone.getText().toString().trim();
    }

    private String getEtPsd() {
        return mEtPsd.getText().toString().trim();
    }

    /**
     * 加载用户信息以及融云连接
     */
    private void loadUserData(){
        // Runs with a progress callback. The profile is saved and MainActivity started only after
        // the IM connection succeeds, so a failed connect leaves the user on this screen.
        PPHttp.post("user/get")
                .lifeCycle(bindUntilDestroy())
                .execute(new EduProgressHttpCallBack<UserData>(this) {
                    @Override
                    public void onHttpSuccess(UserData data) {
                        // Uses the token just stored by whichever login route called this method.
                        RongIMUtils.connect(RongIMUtils.getRCToken(), new RongIMClient.ConnectCallback() {
                            @Override
                            public void onSuccess(String s) {
                                // Saving the profile, opening the main screen and finishing this
                                // activity happen in that order, only on connect success.
                                UserManager.getInstance().saveUserData(data);
                                ActivityUtils.startActivity(MainActivity.class);
                                finish();
                            }

                            @Override
                            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                                LogUtils.e("onError = "+connectionErrorCode.getValue());
                                // On connect failure the IM and user tokens are cleared and the
                                // error code is shown, so the next attempt must log in again to
                                // get new tokens.
                                RongIMUtils.setRCToken("");
                                UserManager.getInstance().setUserToken("");
                                UiUtil.showShort(LoginActivity.this, "链接服务器失败" + connectionErrorCode.getValue());

                            }

                            @Override
                            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                                // Points the IM kit's conversation list and conversation screens
                                // at this app's activities once its local database opens.
                                RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationListActivity, MainActivity.class);
                                RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ConversationActivity.class);
                            }

                        });
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {
                        UiUtil.showShort(LoginActivity.this,errorMsg);
                    }
                });
    }

    /**
     * One-tap mode hides the phone field and the input container with INVISIBLE, which keeps their
     * layout space; the switch icons now offer password and code.
     */
    private void loginType1() {
        login_type = 1;
        mEtPhone.setVisibility(View.INVISIBLE);
        mConstraintLayout1.setVisibility(View.INVISIBLE);
        ivLoginType2.setImageResource(R.drawable.ic_login_psd);
        tvLoginType2.setText("密码登录");
        ivLoginType3.setImageResource(R.drawable.ic_login_code);
        tvLoginType3.setText("验证码登录");
        tvSure.setText("本机一键登录");
    }

    /**
     * Clears the second field so a typed password is not carried into code mode; input is numeric
     * with at most 6 characters.
     */
    private void loginType2() {
        login_type = 2;
        mEtPhone.setVisibility(View.VISIBLE);
        mEtPhone.setHint("请输入手机号码");
        mConstraintLayout1.setVisibility(View.VISIBLE);
        ivLoginType2.setImageResource(R.drawable.ic_login_phone);
        tvLoginType2.setText("一键登录");
        ivLoginType3.setImageResource(R.drawable.ic_login_psd);
        tvLoginType3.setText("密码登录");
        tvCode.setVisibility(View.VISIBLE);
        tvSure.setText("验证码登录");
        mEtPsd.setText("");
        mEtPsd.setHint("未注册号码验证后直接登录");
        // Setting the input type and a new filter array replaces the previous mode's type and
        // length limit.
        mEtPsd.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtPsd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    /**
     * Password mode accepts a phone number or other account name, hides the send-code button with
     * GONE, masks input and allows at most 15 characters.
     */
    private void loginType3() {
        login_type = 3;
        mEtPhone.setVisibility(View.VISIBLE);
        mEtPhone.setHint("请输入手机号码/易儒号/邮箱");
        mConstraintLayout1.setVisibility(View.VISIBLE);
        ivLoginType2.setImageResource(R.drawable.ic_login_phone);
        tvLoginType2.setText("一键登录");
        ivLoginType3.setImageResource(R.drawable.ic_login_code);
        tvLoginType3.setText("验证码登录");
        tvCode.setVisibility(View.GONE);
        tvSure.setText("密码登录");
        mEtPsd.setText("");
        mEtPsd.setHint("请输入密码");
        mEtPsd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtPsd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }

    /**
     * Cancelling the timer here stops countdown ticks from reaching the destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRxTimer!=null)
            mRxTimer.cancel();
    }

    /**
     * 设置协议内容
     */
    private void setProtocol(TextView tv){
        // Grey lead-in text followed by two blue links, each opening its agreement page in
        // H5WebActivity.
        SpanUtils.with(tv)
                .append("登录即代表您同意")
                .setForegroundColor(ColorUtils.getColor(R.color.color_7D7D7D))
                .append("《用户协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        H5WebActivity.start("https://app.sample-host.example/html/userxieyi.html");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ColorUtils.getColor(R.color.color_3D89FF));
                    }
                })
                .append("和")
                .setForegroundColor(ColorUtils.getColor(R.color.color_7D7D7D))
                .append("《隐私协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        H5WebActivity.start("https://app.sample-host.example/html/individual_privacy.html");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ColorUtils.getColor(R.color.color_3D89FF));
                    }
                }).create();
    }

    /**
     * Forwards results to the share SDK so the WeChat authorization reaches umAuthListener; before
     * the first WeChat click mShareAPI is null and nothing is forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShareAPI!=null)
            mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the WeChat authorization outcome; only onComplete continues to the server login.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Reads the user id, nickname and avatar from the SDK's result map.
            String usid = map.get("uid");
            String name = map.get("name");
            String iconUrl = map.get("iconurl");

            // Re-keyed for the server: the avatar goes out under "icourl", not the SDK's
            // "iconurl".
            Map<String,Object> json = new HashMap<>();
            json.put("uid", usid);
            json.put("name", name);
            json.put("icourl", iconUrl);

            loginByWechat(json);
        }

        // Errors and cancellation only show a toast; the user stays on this screen.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            UiUtil.showShort(LoginActivity.this, "失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            UiUtil.showShort(LoginActivity.this, "取消登录");
        }
    };

    /**
     * 微信登录
     * @param json
     */
    private void loginByWechat(Map<String,Object> json) {
        // Sends the WeChat profile; a success is handled exactly like the other routes before
        // loadUserData.
        PPHttp.post("user/login2")
                .json(json)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<String>(){

                    @Override
                    public void onHttpSuccess(String data) {
                        String userId= JsonUtils.getString(data,"erole_id");
                        String rcToken=JsonUtils.getString(data,"rongcloud_token");
                        String userToken=JsonUtils.getString(data,"erole_token");
                        //保存eroleId
                        UserManager.getInstance().setUserToken(userToken);
                        UserManager.getInstance().saveUserId(userId);
                        RongIMUtils.setRCToken(rcToken);
                        //加载用户数据
                        loadUserData();
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {
                        UiUtil.showShort(LoginActivity.this,errorMsg);
                    }
                });
    }


    /**
     * Consent dialog shown only while the first-open flag is unset. It cannot be closed by back or
     * outside taps, so the user must pick one of its two buttons.
     */
    private void showRule(){
        try {
            DialogView dialog = DialogManager.getInstance().initView(this
                    , R.layout.dialog_rule_private, Gravity.CENTER);
            TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
            TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
            TextView tvContent = dialog.findViewById(R.id.tv_content);
            // Declining closes the dialog and finishes the login screen; the flag stays unset, so
            // the dialog returns on the next launch.
            tvCancel.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
            });

            // Accepting stores the flag first, so it survives even if the SDK init below fails.
            tvConfirm.setOnClickListener(v->{
                SPStaticUtils.put("IS_FIRST_OPEN",false);
                // Application-level initialization runs only after consent.
                MyApp.getmInstance().init();
                // JVerification init is done here on first launch; result code 8000 triggers the
                // pre-fetch, and any other code is only logged.
                JVerificationInterface.init(getApplicationContext(), new RequestCallback<String>() {
                    @Override
                    public void onResult(int code, String content) {
                        if (code==8000)
                            getPreLogin();
                        else
                            LogUtils.e("code = "+code,"msg = "+content);
                    }
                });
                dialog.dismiss();
            });

            if (tvContent== null)
                return;

            SpanUtils.with(tvContent)
                    .append("     亲爱的用户，感谢您使用我们的产品，我们很重视您的隐私。您在使用我们的产品时，我们可能会收集和使用您的相关信息，特向您说明如下：您在我们平台上注册账户或使用视频等相关服务时，将会提供与使用相关的个人信息；未经您的同意，我们不会出售或共享您的任何信息；您可以查询，更正，删除您的个人信息等\n\n如向查看更详细的内容，请阅读")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_B0B0B0))
                    .append("《用户协议》")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_B0B0B0))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            H5WebActivity.start("https://app.sample-host.example/html/userxieyi.html",0);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtils.getColor(R.color.color_B0B0B0));
                        }
                    })
                    .append("和")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_B0B0B0))
                    .append("《隐私政策》")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_B0B0B0))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            H5WebActivity.start("https://app.sample-host.example/html/individual_privacy.html",0);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ColorUtils.getColor(R.color.color_B0B0B0));
                        }
                    }).create();
            // Both settings together force an explicit choice through the buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialog.show();

        } catch (Exception e) {

        }

    }

    /**
     * 一键登录
     */
    private void loginAuth(){
        // Opens the carrier authorization page configured by setCustomUIWithConfig.
        JVerificationInterface.loginAuth(this, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                LogUtils.e("code1 = " + code);
                // 6000 时 content 为 loginToken
                if (code==6000) {
                    upLoginToken(content);
                }else{
                    JVerificationInterface.clearPreLoginCache();
                    UiUtil.showShort("一键登录失败，请选择其它方式登录");
                }
            }
        });
    }

    /**
     * 上传loginToken
     * @param loginToken
     */
    private void upLoginToken(String loginToken){
        // Sends the carrier loginToken so the server can resolve the phone number and log the user
        // in.
        Map<String,Object> map=new HashMap<>();
        map.put("token",loginToken);

        // Success follows the same token-storing sequence as the other routes before loadUserData.
        PPHttp.post("user/phonelogin")
                .json(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<String>() {
                    @Override
                    public void onHttpSuccess(String data) {
                        String userId= JsonUtils.getString(data,"erole_id");
                        String rcToken=JsonUtils.getString(data,"rongcloud_token");
                        String userToken=JsonUtils.getString(data,"erole_token");
                        //保存eroleId
                        UserManager.getInstance().setUserToken(userToken);
                        UserManager.getInstance().saveUserId(userId);
                        RongIMUtils.setRCToken(rcToken);
                        //加载用户数据
                        loadUserData();

                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) {
                        UiUtil.showShort(LoginActivity.this,errorMsg);
                    }
                });
    }

    /**
     * Builds the style for the one-tap authorization page, including the two agreement links shown
     * on it.
     */
    private void setCustomUIWithConfig(){
        List<PrivacyBean> list=new ArrayList<>();
        list.add(new PrivacyBean("《用户协议》","https://app.sample-host.example/html/userxieyi.html",","));
        list.add(new PrivacyBean("《隐私协议》","https://app.sample-host.example/html/individual_privacy.html",","));

        RelativeLayout.LayoutParams headLayoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        headLayoutParams.setMargins(0,UiUtil.dip2px(350),0,0);
        headLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);


        // Vertical offsets place logo at 50, number at 170, slogan at 230 and the button at 254,
        // top to bottom. The page's own agreement box starts unchecked, so users tick consent
        // again there, with a hint toast if they don't.
        JVerificationInterface.setCustomUIWithConfig(
                new JVerifyUIConfig.Builder()
                        .setNavColor(ColorUtils.getColor(R.color.app_white))
                        .setNavText("登录")
                        .setNavTextColor(ColorUtils.getColor(R.color.color_FF5F49))
                        .setNavReturnImgPath("icon_base_back")  //返回按钮图标
                        .setLogoWidth(70)  //logo宽度
                        .setLogoHeight(70) //logo高度
                        .setLogoHidden(false) //logo是否隐藏
                        .setNumberColor(0xff323232)
                        .setStatusBarColorWithNav(true)
                        .setLogBtnText("一键登录")
                        .setLogBtnTextColor(0xffffffff)
                        .setPrivacyNameAndUrlBeanList(list)  //协议项目名称、链接地址
                        .setSloganTextColor(0xff999999)
                        .setLogoOffsetY(50)
                        .setLogBtnHeight(44)
                        .setLogBtnImgPath("ic_quick_login_phone")
                        .setNumFieldOffsetY(170)
                        .setSloganOffsetY(230)
                        .setLogBtnOffsetY(254)
                        .setNumberSize(22)  //字体大小
                        .setNumberTextBold(true)
                        .setPrivacyState(false)  //协议checkbox初始状态
                        .setNavTransparent(false)  //是否透明导航栏
                        .setPrivacyTextCenterGravity(true)
                        .setPrivacyOffsetX(50)
                        .setPrivacyWithBookTitleMark(true)  //书名号添加点击跳转
                        .setPrivacyUnderlineText(true)  //文字下划线
                        .setCheckedImgPath("ic_login_agree") //选择框图标
                        .setUncheckedImgPath("ic_login_unagree")
                        .setPrivacyCheckboxSize(20)
                        .enableHintToast(true,null)
                        .setPrivacyTextSize(10)
                        .build()
        );
    }
}
