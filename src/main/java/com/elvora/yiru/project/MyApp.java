/*
 * Application subclass that sets the static instance, starts the util library and applies the
 * saved language on every launch, then runs the heavier setup in init only when the IS_FIRST_OPEN
 * preference is already false. init opens the database, sets up the HTTP client with its two
 * interceptors, and starts the verification and IM SDKs, registering two custom message types
 * alongside matching display providers. The mInited flag makes init run at most once per process,
 * however often it is called.
 */
package com.elvora.yiru.project;

import android.app.Application;
import android.content.res.Configuration;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.elvora.yiru.project.common.Params;
import com.elvora.yiru.project.common.interceptor.TokenExceptionInterceptor;
import com.elvora.yiru.project.common.manager.DbHelper;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.utils.AppConstants;
import com.qiyou.libbase.http.PPHttp;

import com.elvora.yiru.project.model.data.YinYongMessage;
import com.elvora.yiru.project.model.provider.TipMessageProvider;
import com.elvora.yiru.project.model.provider.TipMessage;
import com.elvora.yiru.project.model.provider.YinYongMessageProvider;

import java.util.Locale;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.RongIMClient;

/**
 * 应用入口：同意隐私协议后才初始化各 SDK
 */
public class MyApp extends Application {

    private static MyApp mInstance;
    private boolean mInited;

    public static MyApp getmInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Utils.init(this);
        applyLanguage();
        // The flag defaults to true when it is absent, so on a fresh install init does not run
        // from here.
        if (!SPStaticUtils.getBoolean("IS_FIRST_OPEN", true))
            init();
    }

    /**
     * 应用资源取所存语言：Params.LANGUAGE_TYPE 为 1（默认）中文，其他英文
     */
    public void applyLanguage() {
        Configuration config = new Configuration(getResources().getConfiguration());
        // Example: a stored 1, or no stored value, gives SIMPLIFIED_CHINESE; a stored 2 gives
        // ENGLISH.
        config.setLocale(SPUtils.getInstance().getInt(Params.LANGUAGE_TYPE, 1) == 1 ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * 初始化数据库、网络与第三方 SDK；服务器地址见 AppConstants.getBaseUrl
     */
    public void init() {
        if (mInited)
            return;
        mInited = true;
        DbHelper.initDb(this);
        PPHttp.init(this, AppConstants.getBaseUrl());
        // The token is read inside the lambda, so each request carries the token current when it
        // is sent, not the one present at init.
        PPHttp.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("token", UserManager.getInstance().getUserToken()).build()));
        PPHttp.addServiceInterceptor(new TokenExceptionInterceptor());
        JVerificationInterface.init(this);
        RongIM.init(this, "");
        RongIMClient.registerMessageType(YinYongMessage.class);
        RongIMClient.registerMessageType(TipMessage.class);
        RongConfigCenter.conversationConfig().addMessageProvider(new YinYongMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new TipMessageProvider());
    }
}
