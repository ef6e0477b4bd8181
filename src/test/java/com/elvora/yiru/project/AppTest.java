package com.elvora.yiru.project;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.elvora.yiru.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend replacement runs on a free localhost port and the app's server
 * setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = new BackendServer();
            server.start(0);
            System.setProperty("yiru.server", server.baseUrl());
        }
    }

    /** The privacy consent as the dialog's 同意 gives it. */
    protected static void consent() {
        SPStaticUtils.put("IS_FIRST_OPEN", false);
        MyApp.getmInstance().init();
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
