/*
 * Resolves the package's launch intent, checks that it targets LoginActivity, runs that activity
 * through setup and requires that a dialog is showing. It then draws the activity and the dialog
 * into one 1080 by 1920 bitmap with the dialog centred, saves it as target/start.png and prints
 * that path with server.baseUrl(). NATIVE graphics mode makes Robolectric draw real pixels into
 * the bitmap.
 */
package com.elvora.yiru.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elvora.yiru.project.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: the backend replacement runs, the launcher activity opens and the screen is
 * written to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void opensLauncherOnPrivacyDialog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(LoginActivity.class, launcher);
        // setup() takes the activity through create, start, resume and visible, so a dialog shown
        // during those steps exists by the next line.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // With no dialog shown this is null and the next line fails with a NullPointerException,
        // not an assertion message.
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule.isShowing());

        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        View dialog = rule.getWindow().getDecorView();
        // The dialog's window is laid out on its own, so its size is read and used to centre it: a
        // 900 by 600 dialog is drawn at (90, 660).
        canvas.translate((1080 - dialog.getWidth()) / 2f, (1920 - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath() + "; backend at " + server.baseUrl());
    }
}
