package com.elvora.yiru.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvora.yiru.R;
import com.google.gson.JsonParser;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.module.MainActivity;
import com.elvora.yiru.project.module.mine.GerentuijianActivity;
import com.elvora.yiru.project.module.mine.gerentuiguang_rulingmingxi_Activity;

import org.junit.Test;

import java.io.IOException;

import io.rong.imkit.utils.RouteUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PromotionTest extends AppTest {

    /** Signs in and opens the 我的 tab. */
    private static MainActivity mine(String phone) {
        MainActivity main = open(MainActivity.class, signIn(phone));
        click(main, R.id.tab_mine);
        return main;
    }

    /** Taps the 我的 menu row with this title and returns what it started. */
    private static Intent menu(MainActivity main, int title) {
        RecyclerView rv = main.findViewById(R.id.recyclerview_mine);
        rowWith(rv, main.getString(title)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The laid-out row of a list that shows this text. */
    private static View rowWith(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text))
                return rv.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The fragment of a tab host that is shown now. */
    private static View shownFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (!f.isHidden())
                return f.getView();
        throw new AssertionError("no fragment shown");
    }

    /**
     * What the web page behind a share link does: an account is created through the SMS login with the
     * code. Returns the new account's id.
     */
    private static String joinVia(String phone, String shareCode) throws IOException {
        post("user/sendsms", "{\"account\":\"" + phone + "\"}");
        return JsonParser.parseString(post("user/login", "{\"account\":\"" + phone + "\",\"check\":\""
                + server.lastSmsCode(phone) + "\",\"shareCode\":\"" + shareCode + "\"}"))
                .getAsJsonObject().getAsJsonObject("data").get("erole_id").getAsString();
    }

    private static String post(String path, String json) throws IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute()) {
            return r.body().string();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---- 个人推广 ----

    @Test
    public void promotionShowsLinkCoinsPartnersAndCopiesSharesListsOpensChat() throws IOException {
        MainActivity main = mine("13900001001");
        String me = UserManager.getInstance().getUserId();
        String partner = joinVia("13900001002", me);
        GerentuijianActivity tg = open(GerentuijianActivity.class, menu(main, R.string.grtg));
        String link = "https://app.example/#/?shareCode=" + me;
        waitFor(() -> text(tg, R.id.text3).equals("10"));
        assertEquals(me, text(tg, R.id.text1));
        assertEquals(link, text(tg, R.id.text4));
        assertTrue(text(tg, R.id.text6).endsWith("(1)"));

        click(tg, R.id.text5);
        ClipboardManager cm = (ClipboardManager) tg.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, cm.getPrimaryClip().getItemAt(0).getText().toString());

        click(tg, R.id.but1);
        Intent sheet = shadowOf(tg).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        assertTrue(((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(link));

        RecyclerView level1 = shownFragment(tg).findViewById(R.id.myrecycle);
        waitFor(() -> level1.getAdapter().getItemCount() == 1);
        rowWith(level1, "易儒" + partner).performClick();
        Intent chat = shadowOf(tg).getNextStartedActivity();
        assertEquals(partner, chat.getStringExtra(RouteUtils.TARGET_ID));
    }
}
