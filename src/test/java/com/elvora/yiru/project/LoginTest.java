/*
 * Runs each sign-in route of LoginActivity against the test server: SMS code, one-key with the
 * device phone and WeChat, plus the cases that must be refused. Every successful route ends in
 * assertSignedIn, which waits for the activity to finish and checks that MainActivity was started.
 * It also checks the stored user token, the IM token and the connected IM user, then opens
 * MainActivity and returns the stored user row. One-key and WeChat take their input from the
 * system properties yiru.phone and yiru.wechat, cleared in finally so later tests run without
 * them. One test rewrites the login reply with an OkHttp interceptor to see how a token the IM
 * rejects is handled.
 */
package com.elvora.yiru.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.login.LoginActivity;
import com.elvora.yiru.project.model.data.UserData;
import com.elvora.yiru.project.module.MainActivity;
import com.elvora.yiru.project.utils.RongIMUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiyou.libbase.http.PPHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import io.rong.imlib.RongCloudServer;
import io.rong.imlib.RongIMClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The four sign-in routes of LoginActivity, each ending on MainActivity, and the refused ones. */
public class LoginTest extends AppTest {

    /** The login screen after consent, in one-key mode (login type 1). */
    private static LoginActivity loginScreen() {
        consent();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets the text directly with setText rather than through key events; the cast fails if the id
     * is not an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until LoginActivity finished and checks what every route stores: the user token and id,
     * the IM token of this user (and the IM connected with it), and the user row; returns the row.
     */
    private static UserData assertSignedIn(LoginActivity login) {
        // Sign-in completes asynchronously, so nothing stored is read until the activity has
        // finished.
        waitFor(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String uid = UserManager.getInstance().getUserId();
        assertFalse(UserManager.getInstance().getUserToken().isEmpty());
        // The IM token must belong to this user: the test server maps it back to a user id, which
        // must equal the stored one.
        assertEquals(uid, RongCloudServer.userIdOf(RongIMUtils.getRCToken()));
        // The IM client must also be connected as that same user, so the token was really used to
        // connect.
        assertEquals(uid, RongIMClient.getInstance().getCurrentUserId());
        open(MainActivity.class, main);
        return UserManager.getInstance().queryUserData();
    }

    @Test
    public void smsCodeLoginOpensMain() {
        LoginActivity login = loginScreen();
        // Switches the screen from its one-key mode to the phone-and-code form.
        click(login, R.id.iv_login_type3);
        type(login, R.id.et_phone, "13900000301");
        click(login, R.id.tv_code);
        // Sending the code is asynchronous; its success toast marks when the countdown has
        // started.
        waitFor(() -> "发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown runs on the main looper, so idleFor advances simulated time: after 1 s the
        // button reads 60s and is not clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView code = login.findViewById(R.id.tv_code);
        assertEquals("60s", code.getText().toString());
        assertFalse(code.isClickable());
        // Sixty more simulated seconds exhaust the countdown, restoring the button text and making
        // it clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", code.getText().toString());
        assertTrue(code.isClickable());

        // The code comes back from the test server, which keeps the last code sent to each phone.
        type(login, R.id.et_code, server.lastSmsCode("13900000301"));
        // Without this tick, tv_sure stops at the protocol gate instead of logging in.
        click(login, R.id.tv_protocol);
        click(login, R.id.tv_sure);
        assertEquals("13900000301", assertSignedIn(login).getTel_());
    }

    @Test
    public void oneKeyLoginOpensMainForTheDevicePhone() {
        // The one-key route must sign in with the phone given here, which the returned user row
        // must carry as its number.
        System.setProperty("yiru.phone", "13900000303");
        try {
            LoginActivity login = loginScreen();
            click(login, R.id.tv_protocol);
            click(login, R.id.tv_sure);
            assertEquals("13900000303", assertSignedIn(login).getTel_());
        } finally {
            System.clearProperty("yiru.phone");
        }
    }

    @Test
    public void weChatLoginOpensMainWithTheWeChatName() {
        // The second comma-separated field is what must come back as the user's nickname.
        System.setProperty("yiru.wechat", "wx-i3-304,微信三零四,");
        try {
            LoginActivity login = loginScreen();
            click(login, R.id.tv_protocol);
            // WeChat sign-in needs only the protocol tick, with no phone or code typed.
            click(login, R.id.iv_login_wechat);
            assertEquals("微信三零四", assertSignedIn(login).getNick());
        } finally {
            System.clearProperty("yiru.wechat");
        }
    }

    @Test
    public void wrongOrUsedSmsCodeIsRefusedWithTheServersMessage() {
        // A full sign-in has already used this code, so sending it again must be refused.
        signIn("13900000305");
        String used = server.lastSmsCode("13900000305");
        LoginActivity login = loginScreen();
        click(login, R.id.iv_login_type3);
        click(login, R.id.tv_protocol);
        type(login, R.id.et_phone, "13900000305");
        type(login, R.id.et_code, used);
        click(login, R.id.tv_sure);
        // The server's refusal text reaches the toast; the activity must stay open and start
        // nothing.
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void imRefusingTheTokenKeepsLoginAndClearsTokens() {
        LoginActivity login = loginScreen();
        // The login reply is given an IM token that the IM never issued.
        AtomicBoolean tamper = new AtomicBoolean(true);
        // Only the first reply whose path ends in user/login is rewritten: getAndSet(false) turns
        // the flag off on that call, so later login replies pass unchanged.
        PPHttp.addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith("user/login") || !tamper.getAndSet(false))
                return response;
            // The body can be read only once, so the edited JSON goes into a new ResponseBody that
            // keeps the original content type.
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            reply.getAsJsonObject("data").addProperty("rongcloud_token", "not-issued");
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), reply.toString())).build();
        });
        click(login, R.id.iv_login_type3);
        type(login, R.id.et_phone, "13900000306");
        click(login, R.id.tv_code);
        // This time the test waits for the server to hold a code rather than for the toast.
        waitFor(() -> server.lastSmsCode("13900000306") != null);
        type(login, R.id.et_code, server.lastSmsCode("13900000306"));
        click(login, R.id.tv_protocol);
        click(login, R.id.tv_sure);
        // The fixed prefix is polled for first; the full text must then end with the numeric value
        // of RC_CONN_TOKEN_INCORRECT.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("链接服务器失败"));
        assertEquals("链接服务器失败" + RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT.getValue(),
                ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // After the IM refuses the token, both the user token and the IM token must be reset to
        // empty strings.
        assertEquals("", UserManager.getInstance().getUserToken());
        assertEquals("", RongIMUtils.getRCToken());
    }

    @Test
    public void aFileDownloadedThroughTheAppsClientComesThrough() throws Exception {
        // Gives consent and builds the screen; the returned activity is not used here.
        loginScreen();
        // erole_token from the SMS login reply is the user token that the upload sends in its
        // token header.
        String token = smsLogin("13900000307", "").get("erole_token").getAsString();
        RequestBody file = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.txt", RequestBody.create(MediaType.parse("text/plain"), "文件内容")).build();
        String url;
        // The upload uses a fresh OkHttpClient, so only the download below goes through the app's
        // client and its interceptors.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "file/upload")
                .header("token", token).post(file).build()).execute()) {
            url = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
        }
        // A 200 reply that is no JSON object passes the app's interceptor unchanged.
        try (Response r = PPHttp.client().newCall(new Request.Builder().url(url).build()).execute()) {
            // The body must come back exactly as uploaded, including the non-ASCII text.
            assertEquals("文件内容", r.body().string());
        }
    }
}
