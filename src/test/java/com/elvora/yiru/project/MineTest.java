/*
 * Robolectric tests that drive the 我的 tab of MainActivity and the screens it opens against the
 * test server: the profile header, profile editing and avatar upload, system and security
 * settings, password change, language switching and the menu rows. Each test signs in a fresh
 * account, clicks through real views and checks text, toasts, stored UserManager data and the
 * intents that were started. Started intents are read from the application shadow's queue in the
 * order they were started, so every follow or next call must match the order of the clicks before
 * it. UserManager and ShadowToast are shared singletons, so a test reads the latest toast and the
 * stored user right after the step that sets them.
 */
package com.elvora.yiru.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.login.LoginActivity;
import com.elvora.yiru.project.model.data.UserData;
import com.elvora.yiru.project.module.MainActivity;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.module.mine.AboutUsActivity;
import com.elvora.yiru.project.module.mine.BindAccountActivity;
import com.elvora.yiru.project.module.mine.BrowseHistoryActivity1;
import com.elvora.yiru.project.module.mine.ChangeLanguageActivity;
import com.elvora.yiru.project.module.mine.EditPersonActivity;
import com.elvora.yiru.project.module.mine.GerentuijianActivity;
import com.elvora.yiru.project.module.mine.SecuritySettingsActivity;
import com.elvora.yiru.project.module.mine.SysSettingActivity;
import com.elvora.yiru.project.module.mine.UpdateNickActivity;
import com.elvora.yiru.project.module.mine.UpdatePsdActivity;
import com.elvora.yiru.project.module.mine.gerenfenxiang_Activity;
import com.elvora.yiru.project.module.mine.haoyoupingjia_Activity;
import com.elvora.yiru.project.module.mine.pingjiataren_Activity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;

import io.rong.imlib.RongIMClient;


/**
 * Builds on AppTest, whose signIn, click, open, waitFor, later and server helpers create sessions
 * and run the main looper until a condition holds.
 */
public class MineTest extends AppTest {

    /** Signs in and opens MainActivity's 我的 tab; waits until user/get has filled it. */
    private static ActivityController<MainActivity> mineTab(String phone) {
        // setup() runs create, start and resume, so the tab views exist before the click that
        // follows; the Intent from signIn carries the signed-in session into the activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, signIn(phone)).setup();
        click(main.get(), R.id.tab_mine);
        // The fan count stays empty until the user/get reply is bound, so a non-empty value shows
        // the whole header has been filled; asserting any earlier would read blank views.
        waitFor(() -> text(main.get(), R.id.tv_fan_num).length() > 0);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next() {
        // getNextStartedActivity removes the oldest queued intent and returns null when none is
        // left, so callers then fail with a NullPointerException on getComponent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the last click started, checking it is the expected one. */
    private static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = next();
        // Comparing class names ties the click to the screen it started and catches an intent left
        // over from an earlier click.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private static void clickMenu(MainActivity main, int position) {
        RecyclerView rv = main.findViewById(R.id.recyclerview_mine);
        // Rows far down the list have no view holder until they are laid out, so the list is
        // scrolled first and the looper is run for 100 ms to bind the row; without this
        // findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs whatever the row's click posted, so the started intent is queued before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Passes a started screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to, Intent started) {
        // The started screen is finished first, as on a device, where the result reaches the
        // caller only after the callee finishes; the code and data are whatever the screen passed
        // to setResult.
        from.finish();
        // receiveResult matches the intent against the one `to` started, so onActivityResult gets
        // the same request code it used; passing any other intent would not reach the right
        // branch.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Password login through LoginActivity (switched twice from one-key: SMS, then password). */
    private static LoginActivity passwordLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_login_type3);
        click(login, R.id.iv_login_type3);
        ((EditText) login.findViewById(R.id.et_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_code)).setText(password);
        // The tv_protocol row is tapped before submitting, as the login screen needs before it
        // accepts tv_sure.
        click(login, R.id.tv_protocol);
        // The toast record is cleared so the wait below only stops on a toast raised by this
        // submit, not one left by an earlier step.
        ShadowToast.reset();
        click(login, R.id.tv_sure);
        // A good login finishes the screen and a refused one leaves it open with a toast, so
        // callers tell the two apart by isFinishing.
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    @Test
    public void mineTabShowsUserAndAvatarOpensViewer() {
        MainActivity main = mineTab("13900000401").get();
        String id = UserManager.getInstance().getUserId();
        // A new account's default nick is the fixed prefix followed by its user id, and the ID row
        // repeats that id after its label.
        assertEquals("易儒" + id, text(main, R.id.tv_nick));
        assertEquals("ID：" + id, text(main, R.id.tv_userid));
        // A fresh account follows nobody and has no posts, so both counts read 0.
        assertEquals("0", text(main, R.id.tv_concern_num));
        assertEquals("0", text(main, R.id.tv_dy_num));

        click(main, R.id.iv_head);
        ShowImageActivity viewer = follow(ShowImageActivity.class);
        // Tapping the avatar hands the viewer a list holding only the avatar URL, opened at index
        // 0.
        assertEquals(1, viewer.getIntent().getStringArrayListExtra("picUrls").size());
        assertEquals(0, viewer.getIntent().getIntExtra("position", -1));
    }

    @Test
    public void mineTabFallsBackToCachedUserWhenUserGetFails() {
        // Only the session is wanted here; the returned Intent is dropped and MainActivity is
        // built without it below.
        signIn("13900000402");
        UserData cached = UserManager.getInstance().queryUserData();
        cached.setNick("缓存的昵称");
        UserManager.getInstance().saveUserData(cached);
        // An invalid token makes user/get fail, so the tab can only show the nick saved on the
        // line before.
        UserManager.getInstance().setUserToken("not-a-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine);
        // The wait succeeds only if the failed request leaves the cached nick in place rather than
        // clearing the header.
        waitFor(() -> "缓存的昵称".equals(text(main, R.id.tv_nick)));
    }

    @Test
    public void editProfileFieldsPickersAndSave() {
        ActivityController<MainActivity> main = mineTab("13900000403");
        click(main.get(), R.id.constraint_layout_edit);
        EditPersonActivity edit = follow(EditPersonActivity.class);

        click(edit, R.id.ll_nick);
        // The intent is kept so that returnResult can hand the result back under the request code
        // the edit screen used.
        Intent started = next();
        // The leading and trailing spaces typed below are expected to be trimmed, giving the plain
        // nick shown on the edit screen.
        UpdateNickActivity nick = open(UpdateNickActivity.class, started);
        ((EditText) nick.findViewById(R.id.edit_nick)).setText(" 小林 ");
        // The title bar's right text is the submit action; it sets the result that returnResult
        // delivers.
        nick.getRightTextView().performClick();
        returnResult(nick, edit, started);
        assertEquals("小林", text(edit, R.id.tv_nick));

        // The e-mail row reuses UpdateNickActivity; the edit screen tells the two results apart by
        // its own request code.
        click(edit, R.id.ll_email);
        started = next();
        UpdateNickActivity mail = open(UpdateNickActivity.class, started);
        ((EditText) mail.findViewById(R.id.edit_nick)).setText("lin@example.com");
        mail.getRightTextView().performClick();
        returnResult(mail, edit, started);
        assertEquals("lin@example.com", text(edit, R.id.tv_email));

        click(edit, R.id.ll_sex);
        // tv_female in the sex dialog sets the value that the assertion and the saved user both
        // expect.
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_female);
        assertEquals("女", text(edit, R.id.tv_sex));

        // The birthday picker is accepted with its default date, so only the yyyy-MM-dd shape of
        // the result is checked.
        click(edit, R.id.ll_birth);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(edit, R.id.tv_birth).matches("\\d{4}-\\d{2}-\\d{2}"));

        // The address picker opens only after the screen has parsed its province lists; until then
        // a click only shows a wait toast, so the row is clicked again until an AlertDialog is
        // showing.
        waitFor(() -> {
            click(edit, R.id.ll_address);
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        // Item 2 of the first list chooses a province and item 1 of the next list a city of it;
        // the screen joins the two with a hyphen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东省-深圳市", text(edit, R.id.tv_address));

        // Saving sends all the edited fields at once and finishes the screen when the server
        // accepts them, showing the review toast.
        click(edit, R.id.tv_save);
        waitFor(edit::isFinishing);
        assertEquals("更新成功，等待审核", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the tab makes it fetch the user again, and the stored UserData then
        // reflects every saved field.
        main.pause().resume();
        waitFor(() -> "小林".equals(text(main.get(), R.id.tv_nick)));
        assertEquals("lin@example.com", UserManager.getInstance().queryUserData().getMail());
        assertEquals("广东省-深圳市", UserManager.getInstance().queryUserData().getWork_place());
        assertEquals("女", UserManager.getInstance().queryUserData().getSex());

        // Opened again, while its own province lists are still being read (the assets held), the
        // screen asks to wait instead of showing a picker.
        synchronized (RuntimeEnvironment.getApplication().getAssets()) {
            // A second edit screen opened inside the lock cannot finish reading its lists, so its
            // address click hits the not-ready branch.
            click(open(EditPersonActivity.class, new Intent()), R.id.ll_address);
            assertEquals("Please waiting until the data is parsed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void updateNickChecksItsText() {
        signIn("13900000404");
        // Each row holds the type code, the extra key, an input that must be refused and the toast
        // expected for it: an e-mail without a domain, a five-digit phone and a name of only
        // spaces.
        String[][] cases = {{"4", "e-mail", "lin@", "请输入正确的邮箱地址"}, {"6", "phone", "12345", "请输入正确的手机号"},
                {"1", "name", "  ", "姓名不能为空"}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateNickActivity.class)
                    .putExtra("type", Integer.parseInt(c[0])).putExtra("isself", true).putExtra(c[1], c[2]);
            // isself is passed as true so the screen validates and saves as the signed-in user.
            UpdateNickActivity screen = open(UpdateNickActivity.class, intent);
            screen.getRightTextView().performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // A refused input keeps the screen open so the user can correct it.
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        ActivityController<MainActivity> tab = mineTab("13900000405");
        MainActivity main = tab.get();
        click(main, R.id.constraint_layout_edit);
        EditPersonActivity edit = follow(EditPersonActivity.class);

        later();
        click(edit, R.id.ll_head);
        Intent gallery = next();
        // The avatar row launches PictureSelector through its supporter activity rather than a
        // system picker.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", gallery.getComponent().getClassName());

        // The picked picture goes through the crop engine that the screen gave the selector.
        File picked = new File(edit.getCacheDir(), "picked.png");
        // The source picture is 40 wide by 30 high, so a square crop must cut the width.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File cropped = new File(edit.getCacheDir(), "cropped.png");
        Fragment host = new Fragment();
        // onStartCrop needs a Fragment to start UCrop from, so an empty one is attached to the
        // edit screen and committed at once.
        edit.getSupportFragmentManager().beginTransaction().add(host, null).commitNow();
        // The crop engine is read from the selector's shared config, where the edit screen
        // installed it when it opened the picker.
        SelectorProviders.getInstance().getSelectorConfig().cropFileEngine
                .onStartCrop(host, Uri.fromFile(picked), Uri.fromFile(cropped), new ArrayList<>(), 69);
        Intent crop = next();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // UCropActivity is opened from the engine's intent, running the crop options the screen
        // put there.
        open(UCropActivity.class, crop);

        LocalMedia media = LocalMedia.generateLocalMedia(edit, cropped.getPath());
        media.setRealPath(cropped.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // The picker's result is handed back with the original gallery intent so the edit screen's
        // request code matches; putIntentResult packs the media list the way the selector returns
        // it.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        ImageView head = edit.findViewById(R.id.iv_head);
        // The screen marks the avatar view with the chosen media as its tag once it has taken the
        // picture.
        waitFor(() -> head.getTag() == media);

        click(edit, R.id.tv_save);
        waitFor(edit::isFinishing);
        tab.pause().resume();
        // The stored image URL starts with the test server's base only after save has uploaded the
        // file and the tab has reloaded the user.
        waitFor(() -> UserManager.getInstance().queryUserData().getImage().startsWith(server.baseUrl()));
        URLConnection served = new URL(UserManager.getInstance().queryUserData().getImage()).openConnection();
        try (InputStream in = served.getInputStream()) {
            Bitmap avatar = android.graphics.BitmapFactory.decodeStream(in);
            // A 40 by 30 picture served back as 30 by 30 shows the crop kept the shorter side and
            // made it square.
            assertEquals(30, avatar.getWidth());
            assertEquals(30, avatar.getHeight());
        }
    }

    @Test
    public void sysSettingsCacheSwitchAboutAndLogout() throws Exception {
        MainActivity main = mineTab("13900000406").get();
        // 2048 bytes in the cache dir are what the settings screen reports below, as 2048 / 1024 =
        // 2.0KB.
        new FileOutputStream(new File(main.getCacheDir(), "junk")).write(new byte[2048]);
        // Row 5 of the mine menu opens system settings.
        clickMenu(main, 5);
        SysSettingActivity settings = follow(SysSettingActivity.class);
        assertEquals("2.0KB", text(settings, R.id.tv_cache));
        click(settings, R.id.tv2);
        // After tv2 clears the cache the size reads 0M and the cache dir has no files left.
        assertEquals("0M", text(settings, R.id.tv_cache));
        assertEquals(0, main.getCacheDir().listFiles().length);

        Switch effect = settings.findViewById(R.id.switch_effect);
        assertTrue(effect.isChecked());
        // The click is wrapped in setPressed(true) and setPressed(false) so it arrives as a touch
        // would rather than as a bare programmatic toggle.
        effect.setPressed(true);
        effect.performClick();
        effect.setPressed(false);
        // A new settings screen reads the stored switch state, so it shows off after the single
        // toggle.
        assertFalse(((Switch) open(SysSettingActivity.class, new Intent()).findViewById(R.id.switch_effect)).isChecked());

        click(settings, R.id.tv3);
        AboutUsActivity about = follow(AboutUsActivity.class);
        // The about screen shows the version label followed by the app version name.
        assertTrue(text(about, R.id.tv_version).startsWith("版本号：V"));

        // Logout is checked against the IM session, so the test first waits for the client to
        // report a connected user.
        waitFor(() -> RongIMClient.getInstance().getCurrentUserId() != null);
        click(settings, R.id.but1);
        // In this confirm dialog the view with id tv_cancel is the one that goes on with logout.
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        // Logout leaves an empty token, drops the IM user and starts LoginActivity, finishing both
        // settings and the tab's activity.
        assertEquals("", UserManager.getInstance().getUserToken());
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void securitySettingsShowAccountAndBind() {
        MainActivity main = mineTab("13900000407").get();
        clickMenu(main, 5);
        // tv1 on system settings opens the security screen.
        click(follow(SysSettingActivity.class), R.id.tv1);
        SecuritySettingsActivity security = follow(SecuritySettingsActivity.class);
        assertEquals(UserManager.getInstance().getUserId(), text(security, R.id.tv_user_id));
        assertEquals("13900000407", text(security, R.id.tv_phone));
        // The account has no e-mail yet, so the placeholder text is shown.
        assertEquals("未填写", text(security, R.id.tv_email));

        click(security, R.id.tv1);
        BindAccountActivity bind = follow(BindAccountActivity.class);
        // The bind screen shows the signed-in phone after its label.
        assertEquals("手机号：13900000407", text(bind, R.id.tv_phone));

        // The security screen's right title text asks to log out; tv_sure in the dialog confirms
        // it.
        security.getRightTextView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void changedPasswordLogsInAndOldOneIsRefused() {
        MainActivity main = mineTab("13900000408").get();
        clickMenu(main, 5);
        click(follow(SysSettingActivity.class), R.id.tv1);
        SecuritySettingsActivity security = follow(SecuritySettingsActivity.class);
        // The first pass sets a password on an account that has none and the second replaces it,
        // so old-pass1 is then the previous password.
        for (String password : new String[]{"old-pass1", "new-pass2"}) {
            click(security, R.id.tv2);
            UpdatePsdActivity psd = follow(UpdatePsdActivity.class);
            ((EditText) psd.findViewById(R.id.et_psd)).setText(password);
            ((EditText) psd.findViewById(R.id.et_psd_again)).setText(password);
            click(psd, R.id.tv_submit);
            // A valid submit finishes the screen only after the server accepts the change.
            waitFor(psd::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        }
        // The replaced password is refused, leaving the login screen open with the error toast,
        // while the new one signs in and finishes it.
        assertFalse(passwordLogin("13900000408", "old-pass1").isFinishing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordLogin("13900000408", "new-pass2").isFinishing());
    }

    @Test
    public void updatePasswordRefusesEmptyAndMismatchedFields() {
        signIn("13900000409");
        UpdatePsdActivity psd = open(UpdatePsdActivity.class, new Intent());
        // An empty form is refused before any request, with the empty-password toast.
        click(psd, R.id.tv_submit);
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) psd.findViewById(R.id.et_psd)).setText("abc123");
        ((EditText) psd.findViewById(R.id.et_psd_again)).setText("abc124");
        // Different texts in the two fields are refused with the mismatch toast and the screen
        // stays open.
        click(psd, R.id.tv_submit);
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(psd.isFinishing());
        // Nothing was saved, so the account still has no password and password login is refused
        // with the use-a-code toast.
        assertFalse(passwordLogin("13900000409", "abc123").isFinishing());
        assertEquals("该账号未设置密码，请使用验证码登录", ShadowToast.getTextOfLatestToast());
        EditText capped = psd.findViewById(R.id.et_psd);
        // The field keeps at most 15 characters: 16 typed leave 15.
        capped.setText("abcdefghijklmnop");
        assertEquals(15, capped.length());
    }

    /** The tab bar's 我的 and the language screen's check boxes. */
    private static void shows(ActivityController<MainActivity> main, ActivityController<ChangeLanguageActivity> lang, String tab, boolean english) {
        assertEquals(tab, text(main.get(), R.id.tab_mine));
        assertEquals(english, ((CheckBox) lang.get().findViewById(R.id.check_english)).isChecked());
        assertEquals(!english, ((CheckBox) lang.get().findViewById(R.id.check_chinese)).isChecked());
    }

    @Test
    public void languageRowSwitchesAppLanguageAndKeepsItOnRestart() {
        ActivityController<MainActivity> main = mineTab("13900000412");
        clickMenu(main.get(), 5);
        click(follow(SysSettingActivity.class), R.id.tv4);
        // The language screen is built from the started intent through a controller so the same
        // controller can be read again after the language changes.
        ActivityController<ChangeLanguageActivity> lang = Robolectric.buildActivity(ChangeLanguageActivity.class, next()).setup();
        // shows checks the tab title and the two check boxes together, so the language in use and
        // the screen's state cannot drift apart.
        shows(main, lang, "我的", false);
        click(lang.get(), R.id.tv_english);
        shows(main, lang, "Mine", true);
        ChangeLanguageActivity shown = lang.get();
        click(shown, R.id.tv_english);
        // Choosing the language already in use keeps the same activity instance instead of
        // recreating it.
        assertSame(shown, lang.get());

        // Started again: the resources as a Chinese system gives them, then MyApp.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        // Rerunning MyApp.onCreate under Chinese qualifiers models a restart; the stored English
        // choice must win over the system locale.
        MyApp.getmInstance().onCreate();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        lang = Robolectric.buildActivity(ChangeLanguageActivity.class).setup();
        shows(main, lang, "Mine", true);
        click(lang.get(), R.id.tv_chinese);
        shows(main, lang, "我的", false);
    }

    @Test
    public void customerServiceDialsWhenCallPermissionGranted() {
        MainActivity main = mineTab("13900000410").get();
        // CALL_PHONE is granted first so the service row dials at once instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Row 6 starts an ACTION_CALL intent to the service number, which the test reads from the
        // started-activity queue.
        clickMenu(main, 6);
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void otherMenuRowsOpenTheirScreens() {
        MainActivity main = mineTab("13900000411").get();
        // Rows 0 to 4 of the mine menu map in order to these screens.
        Class<?>[] screens = {GerentuijianActivity.class, gerenfenxiang_Activity.class, haoyoupingjia_Activity.class,
                pingjiataren_Activity.class, BrowseHistoryActivity1.class};
        for (int i = 0; i < screens.length; i++) {
            // Each click queues one intent and next() consumes it, so row i is checked against
            // screens[i].
            clickMenu(main, i);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }
}
