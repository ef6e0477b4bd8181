/*
 * Shared Robolectric base for the app's tests. One BackendServer is started and reused by every
 * test class, and the yiru.server property points AppConstants.getBaseUrl at it. Helpers drive the
 * app the way users and other clients do. signIn walks LoginActivity through an SMS code, api and
 * smsLogin talk to the server directly over a separate OkHttp client, and call posts through
 * PPHttp as the signed-in user. waitFor pumps the main looper while HTTP replies arrive from
 * background threads. The @After hook drains pending calls and wipes preferences so each test
 * starts fresh.
 */
package com.elvora.yiru.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.backend.BackendServer;
import com.elvora.yiru.project.common.httputil.EduHttpCallBack;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.login.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiyou.libbase.http.PPHttp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the app's tests: the backend replacement runs on a free localhost port and the app's server
 * setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        // The server is static, so later test classes reuse it and the property already set.
        if (server == null) {
            server = new BackendServer();
            // Port 0 lets the operating system pick a free port, so no fixed port has to be
            // available.
            server.start(0);
            // Set before any activity is built, so every getBaseUrl call in the app goes to this
            // server.
            System.setProperty("yiru.server", server.baseUrl());
        }
    }

    /**
     * blankj keeps its SharedPreferences object across Robolectric's applications: empty it, so that the
     * next test's app starts as on a new install, at the default position. Replies still on their way are
     * awaited and handled first, so that none lands in the next test.
     */
    @After
    public void clearPreferences() {
        awaitReplies();
        shadowOf(Looper.getMainLooper()).idle();
        SPStaticUtils.clear();
        // yiru.gps is cleared as well, so a value one test set is not seen by the next.
        System.clearProperty("yiru.gps");
    }

    /** Waits until every HTTP call the app has sent is answered. */
    static void awaitReplies() {
        // Counts both running and queued calls on PPHttp's client dispatcher. Zero for both means
        // nothing is in flight.
        waitFor(() -> PPHttp.client().dispatcher().runningCallsCount() + PPHttp.client().dispatcher().queuedCallsCount() == 0);
    }

    /**
     * A second later: the picker ignores a tap within 600 ms of its last one, which it keeps in a static
     * field across tests while each test restarts the clock, so that memory is cleared first.
     */
    static void later() throws Exception {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // idleFor advances the main looper's simulated clock by a second and runs whatever falls
        // due, with no real sleeping.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * A separate client with its own dispatcher, so these direct calls are never counted by
     * awaitReplies.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** A backend call as another client makes it, with its token or none; returns the reply's data. */
    protected static JsonElement api(String token, String path, String json) {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // With a null token no header is sent, as an anonymous client would do.
        if (token != null) {
            b.header("token", token);
        }
        // execute is synchronous, so the reply is read on the test thread without pumping the
        // looper.
        try (okhttp3.Response r = HTTP.newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            // Any retCode other than 200 fails the test, with the whole reply as the message.
            assertEquals(o.toString(), 200, o.get("retCode").getAsInt());
            return o.get("data");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Another client's SMS-code login over HTTP, with any extra fields of the login body; the reply's data. */
    protected static JsonObject smsLogin(String phone, String extra) {
        // Requesting a code first makes the server record one that lastSmsCode can read back. A
        // non-empty extra must begin with a comma, because it is appended right after the check
        // field.
        api(null, "user/sendsms", "{\"account\":\"" + phone + "\"}");
        return api(null, "user/login", "{\"account\":\"" + phone + "\",\"check\":\"" + server.lastSmsCode(phone)
                + "\"" + extra + "}").getAsJsonObject();
    }

    /** A post or call through the server's own path, as the signed-in user; the reply's data. */
    protected static Object call(String path, Object... kv) {
        // kv alternates keys and values: call(path, "id", 1, "page", 2) posts {"id":1,"page":2}.
        // With an odd count the last key has no value and the loop throws.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        // One-element arrays let the anonymous callback write results that a captured local
        // variable could not receive.
        Object[] got = new Object[1];
        boolean[] done = new boolean[1];
        PPHttp.post(path).json(map).execute(new EduHttpCallBack<Object>() {
            @Override
            public void onHttpSuccess(Object o) {
                got[0] = o;
            }

            @Override
            public void onHttpError(String code, String msg) {
                throw new AssertionError(path + ": " + msg);
            }

            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        // Waits for onComplete, which runs on the main looper that waitFor keeps pumping.
        waitFor(() -> done[0]);
        return got[0];
    }

    /** The signed-in user's id. */
    protected static String me() {
        return UserManager.getInstance().getUserId();
    }

    /** The privacy consent as the dialog's 同意 gives it. */
    protected static void consent() {
        SPStaticUtils.put("IS_FIRST_OPEN", false);
        // The flag is written before init, so init already sees consent as given.
        MyApp.getmInstance().init();
    }

    /**
     * Signs in by SMS code through LoginActivity, as a user does, and returns the started MainActivity
     * intent. The account is created on its first login.
     */
    protected static Intent signIn(String phone) {
        consent();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_login_type3);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // The previous code is remembered, so the wait below ends only once a new code has been
        // issued for this phone, not on one left from an earlier login.
        String sent = server.lastSmsCode(phone);
        click(login, R.id.tv_code);
        waitFor(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(sent));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        click(login, R.id.tv_protocol);
        click(login, R.id.tv_sure);
        // Finishing LoginActivity marks the end of the login. The intent it started last is the
        // one returned.
        waitFor(login::isFinishing);
        return Shadows.shadowOf(login).getNextStartedActivity();
    }

    /** Clicks a view and runs the main looper, which re-enables Butterknife's debounced clicks. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity of an intent that the app started. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start, resume and visible, so the activity is ready for findViewById
        // and clicks.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // A ten-second limit in wall-clock time, because the replies come from real threads that
        // the looper's simulated clock does not control.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // On timeout the latest toast is reported, showing what the app last told the user.
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            // Each pass runs main-thread work already posted, such as delivered HTTP callbacks. It
            // then sleeps 20 ms to let OkHttp's threads make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
