/*
 * Drives LoginActivity under Robolectric to check the first-run consent dialog, the agreement
 * links and the tick required before signing in. start() builds the activity, and ShadowDialog
 * hands back the dialog it showed so its views can be clicked. Whether the app initialised is
 * judged by whether the yiru.db database file exists. The IS_FIRST_OPEN preference decides which
 * start-up path runs.
 */
package com.elvora.yiru.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.login.LoginActivity;
import com.elvora.yiru.project.module.web.H5WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen's own checks: first-run consent, agreement pages and the protocol gate. */
public class LoginScreenTest extends AppTest {

    /**
     * Serves as the sign that initialisation ran: the file must be absent before consent and
     * present after it.
     */
    private static boolean databaseOpened() {
        return RuntimeEnvironment.getApplication().getDatabasePath("yiru.db").exists();
    }

    /**
     * setup() runs the lifecycle through resume, so a dialog shown during start-up is already
     * visible to ShadowDialog when this returns.
     */
    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void consentConfirmStoresItAndInits() {
        start();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertFalse(databaseOpened());
        rule.findViewById(R.id.tv_confirm).performClick();
        // The default of true passed here means a missing key also fails, so the confirm click
        // must actually write false.
        assertFalse(SPStaticUtils.getBoolean("IS_FIRST_OPEN", true));
        assertTrue(databaseOpened());
        assertFalse(rule.isShowing());
    }

    @Test
    public void consentCancelClosesApp() {
        LoginActivity login = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancel must finish the activity, not merely close the dialog.
        assertTrue(login.isFinishing());
    }

    @Test
    public void laterStartSkipsDialogAndInitsOnCreate() {
        // Stores consent as already given and reruns the application's onCreate, which must then
        // initialise without any dialog.
        SPStaticUtils.put("IS_FIRST_OPEN", false);
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(databaseOpened());
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Clicks the index-th ClickableSpan, follows the intent it started into a real H5WebActivity
     * and checks the loaded URL and the visible title bar. The WebView is found by descending
     * through first children of the container until one is a WebView.
     */
    private static H5WebActivity openLink(LoginActivity from, TextView text, int index, String url) {
        Spanned spanned = (Spanned) text.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[index].onClick(text);
        Intent intent = shadowOf(from).getNextStartedActivity();
        H5WebActivity web = open(H5WebActivity.class, intent);
        View webView = web.findViewById(R.id.container);
        while (!(webView instanceof WebView))
            webView = ((ViewGroup) webView).getChildAt(0);
        assertEquals(url, shadowOf((WebView) webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.rl_title).getVisibility());
        return web;
    }

    @Test
    public void agreementLinksOpenWebPage() {
        LoginActivity login = start();
        Dialog rule = ShadowDialog.getLatestDialog();
        // In the consent dialog the privacy page is link index 1; on the login screen the user
        // agreement is index 0.
        openLink(login, rule.findViewById(R.id.tv_content), 1,
                "https://app.sample-host.example/html/individual_privacy.html");
        H5WebActivity web = openLink(login, login.findViewById(R.id.tv_protocol), 0,
                "https://app.sample-host.example/html/userxieyi.html");
        click(web, R.id.iv_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void protocolGateNeedsTick() {
        consent();
        LoginActivity login = start();
        // Before the protocol is ticked, the sign-in button must raise the read-and-agree toast.
        click(login, R.id.tv_sure);
        assertEquals("请先阅读协议并同意", ShadowToast.getTextOfLatestToast());
        // The protocol text works as the tick box: each click toggles its selected state.
        click(login, R.id.tv_protocol);
        assertTrue(login.findViewById(R.id.tv_protocol).isSelected());
        click(login, R.id.tv_protocol);
        assertFalse(login.findViewById(R.id.tv_protocol).isSelected());
    }
}
