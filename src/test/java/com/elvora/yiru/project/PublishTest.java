/*
 * Robolectric tests that drive the app's publishing flows. Each test signs in through home,
 * reaches a publish screen from the home tab, fills it, submits, follows the success dialog to the
 * records list, and then works that list's menus, detail screens or image viewer. The helpers read
 * process-wide Robolectric state: the latest toast, dialog and popup window, and each activity's
 * queue of started intents. Each helper must therefore run right after the action that produced
 * that state, and before anything else replaces it. Every test signs in with its own phone number.
 */
package com.elvora.yiru.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.module.MainActivity;
import com.elvora.yiru.project.module.home.FabuRecordActivity;
import com.elvora.yiru.project.module.home.LocationSearchActivity;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.model.data.YinYongMessage;
import com.elvora.yiru.project.module.home.HomeFragment;
import com.elvora.yiru.project.module.home.HotDetailActivity;
import com.elvora.yiru.project.module.home.HotFabuActivity;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.module.home.ZhuanfaActivity;
import com.elvora.yiru.project.module.service.BackService;
import com.elvora.yiru.project.module.home.NeedFabuActivity;
import com.elvora.yiru.project.module.home.PipeiResultActivity;
import com.elvora.yiru.project.module.home.SupplyFabuActivity;
import com.elvora.yiru.project.module.home.TalkFabuActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiyou.libbase.base.BaseActivity;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PublishTest extends AppTest {

    /** Signs in with location allowed and opens MainActivity on the home tab. */
    static MainActivity home(String phone) {
        // Permissions are granted on the application shadow before MainActivity is created, so any
        // location check it makes while starting already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return open(MainActivity.class, signIn(phone));
    }

    /** The home tab's type button (0: need, as it starts), then 发布. */
    static <T extends Activity> T publishScreen(MainActivity main, int typeButton, Class<T> cls) {
        // Zero keeps the type selected when the home tab starts; any other value is a view id
        // clicked first to switch type.
        if (typeButton != 0) {
            click(main, typeButton);
        }
        click(main, R.id.lin_fabu);
        return next(main, cls);
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once. Comparing class names makes a wrong target fail here
        // rather than in a later cast.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // A fresh instance is built from the captured intent, so every extra the sender put in
        // reaches the new screen as it would in the app.
        return open(cls, i);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** rel1 opens LocationSearchActivity; its 确定 hands the map centre back once the fix arrived. */
    static void pickPlace(BaseActivity screen) {
        click(screen, R.id.rel1);
        // The request intent is kept because receiveResult must be given the same intent to route
        // the answer back to screen.
        Intent req = shadowOf(screen).getNextStartedActivity();
        LocationSearchActivity pick = open(LocationSearchActivity.class, req);
        // The picker's confirm carries a place only after shengshi has text, so it is pressed only
        // once that text appears.
        waitFor(() -> !text(pick, R.id.shengshi).isEmpty());
        pick.getRightTextView().performClick();
        // Delivers the picker's result code and intent to screen as if the picker had finished and
        // returned.
        shadowOf(screen).receiveResult(req, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /**
     * Taps the grid's add tile and picks one new JPEG in the gallery, its compressed path a plain path
     * (scheme "") or a uri (scheme "file://"); waits for its upload.
     */
    static void pickPhoto(Activity screen, String scheme) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        // The add tile is the grid's last item. With an empty grid, before is 1 and the tile is
        // child 0; after one upload the count becomes 2, as publishSupplyWithPhotos checks on the
        // edit screen.
        int before = grid.getAdapter().getItemCount();
        later();
        grid.getChildAt(before - 1).findViewById(R.id.iv).performClick();
        // nanoTime keeps file names distinct, so hotPost picking two photos writes two separate
        // files.
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // A real 40 by 30 bitmap compressed to JPEG at quality 90 gives the screen a decodable
            // file to upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(jpg.getPath(), "image/jpeg");
        media.setCompressPath(scheme + jpg.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The gallery is never launched. Its result listener, which clicking the add tile must
        // have registered in the selector config, is called directly with the one picked file.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // The upload counts as done once the grid has grown by exactly one item.
        waitFor(() -> grid.getAdapter().getItemCount() == before + 1);
    }

    /** 提交成功, then the dialog's link opens the records of the type. */
    static FabuRecordActivity published(Activity screen) {
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Read only after the success toast, so the latest dialog is the success dialog and not an
        // earlier one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.text2).performClick();
        FabuRecordActivity records = next(screen, FabuRecordActivity.class);
        // Records load asynchronously, so the list is returned only once at least one row shows a
        // topic.
        waitFor(() -> !rows(records, R.id.tv_topic).isEmpty());
        return records;
    }

    /** Texts of one view in each shown row of the screen's recycler_view. */
    static List<String> rows(Activity a, int id) {
        return rows((RecyclerView) a.findViewById(R.id.recycler_view), id);
    }

    static List<String> rows(RecyclerView list, int id) {
        // Idling first lets pending adapter and layout work run. Only attached children are read,
        // so rows scrolled out of view are missed.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // Rows without the view are skipped instead of adding a null entry.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** Long-press on the record's row, then a button of the menu_record popup. */
    static void recordMenu(FabuRecordActivity records, int row, int button) {
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // row is an index among the attached children. It equals the adapter position only while
        // the list is scrolled to its top.
        list.getChildAt(row).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(button).performClick();
        // Idles so that the main-thread work queued by the menu click has run before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After an opr the list reloads 1.5 s later. */
    static List<String> reloaded(FabuRecordActivity records) {
        // Takes a snapshot, then advances the clock in 100 ms steps until the delayed reload
        // changes the topics. An operation that leaves the topics unchanged would keep this
        // waiting.
        List<String> before = rows(records, R.id.tv_topic);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !rows(records, R.id.tv_topic).equals(before);
        });
        return rows(records, R.id.tv_topic);
    }

    @Test
    public void publishNeedAndEditIt() {
        NeedFabuActivity nf = publishScreen(home("13900000601"), 0, NeedFabuActivity.class);
        click(nf, R.id.btn_fabu);
        // Submitting with an empty topic is refused before any place is checked.
        assertEquals("请输入主题", ShadowToast.getTextOfLatestToast());
        type(nf, R.id.edit_topic, "求购二手钢琴");
        pickPlace(nf);
        // The default expiry on the new screen is captured. The edit screen must start with it and
        // the listed date must end with it, showing that the date survives an edit.
        String expiry = text(nf, R.id.tv_date);
        click(nf, R.id.btn_fabu);
        FabuRecordActivity records = published(nf);
        // Need rows show the topic followed by the [需求] and [显示] markers.
        assertEquals(List.of("求购二手钢琴[需求][显示]"), rows(records, R.id.tv_topic));

        recordMenu(records, 0, R.id.btn_edit);
        NeedFabuActivity edit = next(records, NeedFabuActivity.class);
        assertTrue(text(edit, R.id.tv_date).startsWith(expiry));
        type(edit, R.id.edit_topic, "求购二手电钢琴");
        click(edit, R.id.btn_fabu);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh records list is opened directly with type 1 to see the edited need record.
        FabuRecordActivity again = open(FabuRecordActivity.class, new Intent().putExtra("type", 1));
        waitFor(() -> rows(again, R.id.tv_topic).equals(List.of("求购二手电钢琴[需求][显示]")));
        assertTrue(rows(again, R.id.tv_date).get(0).endsWith(expiry));
    }

    @Test
    public void publishSupplyWithPhotos() throws Exception {
        SupplyFabuActivity sf = publishScreen(home("13900000602"), R.id.iv_gongying, SupplyFabuActivity.class);
        type(sf, R.id.edit_topic, "出售二手钢琴");
        pickPlace(sf);
        pickPhoto(sf, "");
        ((Switch) sf.findViewById(R.id.tehui_switch)).setChecked(true);
        click(sf, R.id.btn_fabu);
        FabuRecordActivity records = published(sf);
        assertEquals(List.of("出售二手钢琴[供应][显示]"), rows(records, R.id.tv_topic));

        recordMenu(records, 0, R.id.btn_edit);
        SupplyFabuActivity edit = next(records, SupplyFabuActivity.class);
        assertTrue(((Switch) edit.findViewById(R.id.tehui_switch)).isChecked());
        // Two items means the one uploaded photo plus the add tile.
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        type(edit, R.id.edit_topic, "出售九成新钢琴");
        click(edit, R.id.btn_fabu);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 北京市 北京市 朝阳区 in the city picker's three lists. */
    static void pickArea(Activity screen) {
        click(screen, R.id.rel1);
        // Items 0, 0 and 2 are clicked in the picker's three successive lists. Idling after each
        // click lets the next list replace the dialog, which yields "北京市 北京市 朝阳区".
        for (int item : new int[]{0, 0, 2}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void publishTalkThenRematchAndSeeItsGroups() {
        TalkFabuActivity tf = publishScreen(home("13900000603"), R.id.iv_jiaoliu, TalkFabuActivity.class);
        type(tf, R.id.edit_topic, "钢琴爱好者交流");
        pickArea(tf);
        assertEquals("北京市 北京市 朝阳区", text(tf, R.id.tv_location));
        click(tf, R.id.btn_fabu);
        FabuRecordActivity records = published(tf);
        // Talk rows show the topic without markers and put the chosen area in tv_pos.
        assertEquals(List.of("钢琴爱好者交流"), rows(records, R.id.tv_topic));
        assertEquals(List.of("北京市 北京市 朝阳区"), rows(records, R.id.tv_pos));

        RecyclerView list = records.findViewById(R.id.recycler_view);
        // constraint_layout_again starts a rematch, answered by the 操作成功 toast.
        // constraint_layout_result then opens the match results, which must list this talk post.
        list.getChildAt(0).findViewById(R.id.constraint_layout_again).performClick();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        list.getChildAt(0).findViewById(R.id.constraint_layout_result).performClick();
        PipeiResultActivity result = next(records, PipeiResultActivity.class);
        waitFor(() -> rows(result, R.id.text3).equals(List.of("钢琴爱好者交流")));
    }

    @Test
    public void publishHotPostAndEditIt() throws Exception {
        HotFabuActivity hf = publishScreen(home("13900000604"), R.id.iv_redian, HotFabuActivity.class);
        type(hf, R.id.edit_name, "周末钢琴音乐会");
        type(hf, R.id.edit_topic, "本周六晚上七点，市音乐厅");
        pickPlace(hf);
        pickPhoto(hf, "file://");
        click(hf, R.id.btn_fabu);
        FabuRecordActivity records = published(hf);
        // Hot rows show the name with only the [显示] marker.
        assertEquals(List.of("周末钢琴音乐会[显示]"), rows(records, R.id.tv_topic));

        recordMenu(records, 0, R.id.btn_edit);
        HotFabuActivity edit = next(records, HotFabuActivity.class);
        // The edit screen must reload the body text as well as the name.
        assertEquals("本周六晚上七点，市音乐厅", text(edit, R.id.edit_topic));
        type(edit, R.id.edit_name, "周六钢琴音乐会");
        click(edit, R.id.btn_fabu);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Type 4 lists the hot records.
        FabuRecordActivity again = open(FabuRecordActivity.class, new Intent().putExtra("type", 4));
        waitFor(() -> rows(again, R.id.tv_topic).equals(List.of("周六钢琴音乐会[显示]")));
    }

    @Test
    public void recordsPinHideShowDelete() {
        NeedFabuActivity nf = publishScreen(home("13900000605"), 0, NeedFabuActivity.class);
        pickPlace(nf);
        type(nf, R.id.edit_topic, "求购钢琴凳");
        click(nf, R.id.btn_fabu);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // img1 closes the success dialog and leaves nf open. The toast is reset so that published
        // waits for the second success and not the first.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.img1).performClick();
        ShadowToast.reset();
        type(nf, R.id.edit_topic, "求购节拍器");
        click(nf, R.id.btn_fabu);
        FabuRecordActivity records = published(nf);
        // The newest record is listed first.
        assertEquals(List.of("求购节拍器[需求][显示]", "求购钢琴凳[需求][显示]"), rows(records, R.id.tv_topic));

        // Pinning the second row moves it to the top after the reload.
        recordMenu(records, 1, R.id.btn_top);
        assertEquals(List.of("求购钢琴凳[需求][显示]", "求购节拍器[需求][显示]"), reloaded(records));
        // After the reload, no dialog shown during the operation may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
        // Hide is a toggle: the first press marks the row [隐藏], the second restores [显示].
        recordMenu(records, 0, R.id.btn_hide);
        assertEquals("求购钢琴凳[需求][隐藏]", reloaded(records).get(0));
        recordMenu(records, 0, R.id.btn_hide);
        assertEquals("求购钢琴凳[需求][显示]", reloaded(records).get(0));
        // Deletes the lower row first and then the last one, so the list ends empty.
        recordMenu(records, 1, R.id.btn_delete);
        assertEquals(List.of("求购钢琴凳[需求][显示]"), reloaded(records));
        recordMenu(records, 0, R.id.btn_delete);
        assertEquals(List.of(), reloaded(records));
    }

    /** Pages of 20: load more, pull to refresh, load more again; each record is listed once. */
    @Test
    public void recordsLoadMoreAfterRefreshListEachOnce() throws Exception {
        home("13900000610");
        for (int i = 0; i < 21; i++) {
            // Posts 21 need records, one more than a page of 20.
            MatchTest.post("need", "求购" + i, 0);
        }
        FabuRecordActivity records = open(FabuRecordActivity.class, new Intent().putExtra("type", 1));
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // Reflection reads SwipeRefreshLayout's private mListener so the refresh can be fired
        // without simulating a drag. It depends on that field name in the library.
        java.lang.reflect.Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        for (int round = 0; round < 2; round++) {
            // Scrolling to position 19 reaches the end of the first page and triggers load more.
            // The loop advances the clock in 50 ms steps until the 21st record arrives.
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            list.scrollToPosition(19);
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return list.getAdapter().getItemCount() == 21;
            });
            // Refreshes only after the first round. The second round then checks that loading
            // after a refresh again gives 20 and then 21 items, not 41.
            if (round == 0) {
                ((SwipeRefreshLayout.OnRefreshListener) refresh.get(records.findViewById(R.id.refresh_layout))).onRefresh();
            }
        }
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((ListBean) row).getId());
        }
        // Together with the item count of 21 awaited above, 21 distinct ids proves no record was
        // listed twice.
        assertEquals(21, ids.size());
    }

    /** The newest message of a conversation, as the IM keeps it. */
    static Message lastMessage(Conversation.ConversationType type, String targetId) {
        List<Message> got = new ArrayList<>();
        // An oldest message id of -1 with a count of 1 asks for the single most recent message.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                got.addAll(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    /** The hot post's records, after publishing it with the given number of photos. */
    static FabuRecordActivity hotPost(String phone, String title, int photos) throws Exception {
        HotFabuActivity hf = publishScreen(home(phone), R.id.iv_redian, HotFabuActivity.class);
        type(hf, R.id.edit_name, title);
        type(hf, R.id.edit_topic, "本周六晚上七点，市音乐厅");
        pickPlace(hf);
        // Photos are picked one at a time; pickPhoto waits for each upload before the next.
        for (int i = 0; i < photos; i++) {
            pickPhoto(hf, "");
        }
        click(hf, R.id.btn_fabu);
        return published(hf);
    }

    static PopupWindow toolbarMenu(HotDetailActivity hd) {
        // The toolbar's right text opens the menu, which is then read as the latest popup window.
        hd.getRightTextView().performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void hotDetailPinContactAndForward() throws Exception {
        FabuRecordActivity records = hotPost("13900000606", "钢琴调音服务", 0);
        // The author's id is read before a second sign-in replaces the current user.
        String author = UserManager.getInstance().getUserId();
        ((RecyclerView) records.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // The detail intent is kept so the second user can open the same post.
        Intent detail = shadowOf(records).getNextStartedActivity();
        HotDetailActivity hd = open(HotDetailActivity.class, detail);
        waitFor(() -> "钢琴调音服务".equals(text(hd, R.id.tv_title)));
        toolbarMenu(hd).getContentView().findViewById(R.id.btn_top).performClick();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        toolbarMenu(hd).getContentView().findViewById(R.id.btn_zhuanfa).performClick();
        next(hd, ZhuanfaActivity.class);

        // Signs in as a different user, who must not see the pin button.
        home("13900000607");
        HotDetailActivity seen = open(HotDetailActivity.class, detail);
        waitFor(() -> "钢琴调音服务".equals(text(seen, R.id.tv_title)));
        assertEquals(View.GONE, toolbarMenu(seen).getContentView().findViewById(R.id.btn_top).getVisibility());
        click(seen, R.id.btn_connect);
        // Connecting starts the chat only after asynchronous work. peek leaves the intent queued
        // so get can read its target afterwards.
        waitFor(() -> shadowOf(seen).peekNextStartedActivity() != null);
        assertEquals(author, shadowOf(seen).getNextStartedActivity().getStringExtra(RouteUtils.TARGET_ID));
        // Connecting also sends the post as a YinYongMessage card into the private conversation
        // with the author.
        YinYongMessage card = (YinYongMessage) lastMessage(Conversation.ConversationType.PRIVATE, author).getContent();
        assertEquals("钢琴调音服务", card.getContent());
    }

    @Test
    public void imageViewerPagesAndSaves() throws Exception {
        FabuRecordActivity records = hotPost("13900000608", "琴房照片", 2);
        // Taps the first thumbnail inside the first record's photo grid.
        RecyclerView grid = ((RecyclerView) records.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.recyclerview);
        grid.getChildAt(0).performClick();
        ShowImageActivity si = next(records, ShowImageActivity.class);
        // The counter shows the current page over the total, starting at "1/2".
        assertEquals("1/2", text(si, R.id.tv_count));
        ViewPager pager = si.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        assertEquals("2/2", text(si, R.id.tv_count));

        // The public pictures folder is created beforehand, so listFiles returns an array. The
        // check takes the first file, so it relies on the folder starting empty.
        File dir = Environment.getExternalStoragePublicDirectory("pictures");
        dir.mkdirs();
        saveByLongPress((ImageView) pager.getChildAt(1));
        assertTrue(dir.listFiles()[0].getName().endsWith(".jpg"));
    }

    /** Long-presses a shown picture once it is loaded and taps 保存 in its menu; waits until it is saved. */
    static void saveByLongPress(ImageView page) {
        // The long-press is sent only after the picture has a drawable.
        waitFor(() -> page.getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no UP. Idling one second past the long-press timeout
        // makes the long-press fire.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // In this popup the btn_top id is the save button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_top).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusesWithoutPlaceOrEditData() {
        home("13900000609");
        // Clears both static location holders so the screen has no place to fall back on, and
        // submitting then gives 请选择地址.
        HomeFragment.mLocation = null;
        BackService.loc = null;
        NeedFabuActivity nf = open(NeedFabuActivity.class, new Intent().putExtra("type", 1).putExtra("isEdit", false));
        type(nf, R.id.edit_topic, "求购钢琴");
        click(nf, R.id.btn_fabu);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        for (Class<? extends Activity> cls : List.of(SupplyFabuActivity.class, HotFabuActivity.class)) {
            ShadowToast.reset();
            // isEdit true without any record data makes each edit screen finish at once with 编辑出错.
            Activity edit = open(cls, new Intent().putExtra("isEdit", true));
            assertTrue(edit.isFinishing());
            assertEquals("编辑出错", ShadowToast.getTextOfLatestToast());
        }
    }
}
