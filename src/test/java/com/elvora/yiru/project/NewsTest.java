/*
 * Robolectric tests of the news tab and the chat screens, run with two or three accounts on the
 * test server. A test signs in as one account to send messages, follow or post shares, then signs
 * in as another and checks what the lists, search screens, chat menu and extraction screens show
 * and which screens they start. friends leaves its first account signed in, and the later login
 * calls switch the current session, so the order of logins decides whose view is checked. Screens
 * that pick photos fill PictureSelector's shared SelectorProviders config, which the tests then
 * call directly in place of the picker UI.
 */
package com.elvora.yiru.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.ConversationSettingEvent;
import com.elvora.yiru.project.model.data.FriendCircleData;
import com.elvora.yiru.project.model.data.YinYongMessage;
import com.elvora.yiru.project.model.provider.TipMessage;
import com.elvora.yiru.project.module.ConversationActivity;
import com.elvora.yiru.project.module.MainActivity;
import com.elvora.yiru.project.module.home.HotDetailActivity;
import com.elvora.yiru.project.module.mine.ShareFabuActivity;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.module.news.ConversationSettingActivity;
import com.elvora.yiru.project.module.news.FileExtractionActivity;
import com.elvora.yiru.project.module.news.FriendCenterActivity;
import com.elvora.yiru.project.module.news.FriendCircleActivity;
import com.elvora.yiru.project.module.news.FriendDetailsActivity;
import com.elvora.yiru.project.module.news.ImgExtractionActivity;
import com.elvora.yiru.project.module.news.InfoExtractionActivity;
import com.elvora.yiru.project.module.news.MsgRecordActivity;
import com.elvora.yiru.project.module.news.ReportActivity;
import com.elvora.yiru.project.module.news.VideoExtractionActivity;
import com.elvora.yiru.project.module.news.VoiceExtractionActivity;
import com.elvora.yiru.project.module.news.XiaoxijiansuoActivity;
import com.elvora.yiru.project.module.news.qunsousuo_Activity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiyou.libbase.http.PPHttp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import io.rong.imlib.model.Conversation;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Builds on SocialTest for login, me, befriend, chat, send, type, call, texts, started and
 * openStarted, which work on the signed-in session and the test server.
 */
public class NewsTest extends SocialTest {

    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;

    /** Signs in b then a (the one left signed in), makes them friends and returns {a, b}. */
    private static String[] friends(String a, String b) {
        // b signs in first so its id can be read; a signs in last so it is the current session
        // when befriend runs with a's id and b's id.
        login(b);
        String bid = me();
        login(a);
        befriend(me(), bid);
        return new String[]{me(), bid};
    }

    private static View tab(MainActivity main, int index) {
        // Index 1 is the news tab throughout these tests.
        return tabView(main, index);
    }

    private static PopupWindow menu(ConversationActivity chat) {
        // The chat's right title text opens its menu as a popup; idling lets it show before the
        // latest popup window is read.
        chat.getRightTextView().performClick();
        idle();
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void newsTabShowsPrivateChats() {
        // The first account signs in only so its id is known; the second then sends it a message
        // through the chat screen.
        MainActivity main = login("13900008001");
        String a = me();
        login("13900008002");
        type(chat(main, PRIVATE, a), "晚上一起吃饭");
        // Signing back in as the receiver rebuilds MainActivity, and its news list has to include
        // the received text.
        main = login("13900008001");
        String shown = texts(tab(main, 1).findViewById(R.id.container));
        assertTrue(shown, shown.contains("晚上一起吃饭"));
    }

    @Test
    public void switchShowsFriendCategoriesAndOpensChat() {
        String[] ids = friends("13900008011", "13900008012");
        login("13900008013");
        String fan = me();
        // A third account follows a, so a has one fan as well as one friend.
        server.follow(fan, ids[0]);
        MainActivity main = login("13900008011");
        View news = tab(main, 1);
        // a settings change while the switched-in list still loads: one chain fills the list
        news.findViewById(R.id.iv_switch).performClick();
        // Posting a settings-changed event while the switched list is still loading checks that
        // only one load fills it and that the counts are not doubled.
        EventBus.getDefault().post(new ConversationSettingEvent());
        waitFor(() -> texts(news).contains("粉丝(1)"));
        assertTrue(texts(news).contains("好友(1)"));
        ExpandableListView list = news.findViewById(R.id.myrecycle);
        // Group 1 holds the friends; the packed child position is turned into the flat position
        // that performItemClick expects.
        list.expandGroup(1);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        list.performItemClick(null, flat, 0);
        // Clicking the only friend opens a private chat with b.
        assertEquals(ids[1], started(ConversationActivity.class).getStringExtra("targetId"));
    }

    @Test
    public void keywordSearchListsMatchingChatsNotYetOpened() {
        String[] ids = friends("13900008021", "13900008022");
        login("13900008023");
        String c = me();
        // c becomes a's friend and sends two messages containing the same word; b sends one with a
        // different word.
        befriend(ids[0], c);
        send(PRIVATE, ids[0], TextMessage.obtain("周末去爬山吗"));
        send(PRIVATE, ids[0], TextMessage.obtain("爬山带水"));
        login("13900008022");
        send(PRIVATE, ids[0], TextMessage.obtain("今晚吃火锅？"));
        MainActivity main = login("13900008021");
        EditText key = tab(main, 1).findViewById(R.id.et_content);
        // An empty key is refused with a toast and starts no search.
        key.setText("");
        key.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // Each case is a query and the text the result screen must show: the sender's nick, a
        // newline and its hit count, so c has two hits and b one, and a word found nowhere shows
        // the no-data text.
        String[][] cases = {{" 爬山 ", nick(c) + "\n2\n"}, {"火锅", nick(ids[1]) + "\n1\n"}, {"电影", "无数据"}};
        for (String[] q : cases) {
            key.setText(q[0]);
            key.onEditorAction(EditorInfo.IME_ACTION_SEND);
            Intent search = started(qunsousuo_Activity.class);
            // The screen is passed the trimmed key, so the spaces around the first query do not
            // affect matching.
            assertEquals(q[0].trim(), search.getStringExtra("key"));
            qunsousuo_Activity found = open(qunsousuo_Activity.class, search);
            assertTrue(texts(found), texts(found).contains(q[1]));
        }
        // Opened directly with type 1, the result list's first row is b's chat and a click on it
        // opens that chat.
        qunsousuo_Activity found = open(qunsousuo_Activity.class, new Intent().putExtra("key", "火锅").putExtra("type", 1));
        idle();
        ((RecyclerView) found.findViewById(R.id.myrecycle)).getChildAt(0).performClick();
        assertEquals(ids[1], started(ConversationActivity.class).getStringExtra("targetId"));

        Bundle empty = new Bundle();
        empty.putString("key", "");
        empty.putInt("type", 1);
        // A search screen given an empty key finishes at once.
        assertTrue(open(qunsousuo_Activity.class, new Intent().putExtras(empty)).isFinishing());
    }

    @Test
    public void chatTitleIsTheFriendsRemark() {
        String[] ids = friends("13900008031", "13900008032");
        // friend/update stores a remark for b on a's account; the chat title must show it instead
        // of the nick.
        call("friend/update", "friend_id", ids[1], "bk_name", "老同学");
        MainActivity main = login("13900008031");
        ConversationActivity chat = chat(main, PRIVATE, ids[1]);
        // The remark is either the first text on screen or a line of its own, depending on how the
        // title sits in the view tree.
        waitFor(() -> texts(chat).startsWith("老同学") || texts(chat).contains("\n老同学\n"));
    }

    @Test
    public void chatListsTextQuoteCardsAndTips() {
        String[] ids = friends("13900008041", "13900008042");
        login("13900008042");
        send(PRIVATE, ids[0], TextMessage.obtain("看看这个"));
        // The quote card carries a title, the sender, a place, a date, an id of "77" and a type;
        // the chat shows it as a card with a publish-time row.
        send(PRIVATE, ids[0], YinYongMessage.obtain("二手自行车", ids[1], "北京", "2026-12-31",
                null, "77", 4, "引用的「热点」消息"));
        send(PRIVATE, ids[0], TipMessage.obtain("对方已成为你的好友", "1"));
        MainActivity main = login("13900008041");
        ConversationActivity chat = chat(main, PRIVATE, ids[1]);
        String shown = texts(chat);
        assertTrue(shown, shown.contains("看看这个") && shown.contains("二手自行车") && shown.contains("发布时间")
                && shown.contains("对方已成为你的好友"));
        // Tapping the card opens the hot-item detail with the card's id.
        tap(withText(chat.getWindow().getDecorView(), "二手自行车"));
        assertEquals("77", started(HotDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void typedMessageIsSentAndShows() {
        String[] ids = friends("13900008051", "13900008052");
        MainActivity main = login("13900008051");
        ConversationActivity chat = chat(main, PRIVATE, ids[1]);
        type(chat, "收到请回复");
        assertTrue(texts(chat).contains("收到请回复"));
        main = login("13900008052");
        // The receiver's side of the same chat lists the message too, so it went through the
        // server and was not only drawn locally.
        assertTrue(texts(chat(main, PRIVATE, ids[0])).contains("收到请回复"));
    }

    @Test
    public void chatMenuOpensScreensAndHidesSettingsForSelf() {
        String[] ids = friends("13900008061", "13900008062");
        MainActivity main = login("13900008061");
        ConversationActivity chat = chat(main, PRIVATE, ids[1]);
        // Each menu button pairs with the screen at the same index, and every screen is passed the
        // friend's id as userId.
        int[] buttons = {R.id.btn_shezhi, R.id.btn_jiansuo, R.id.btn_tiqu, R.id.btn_jubao};
        Class<?>[] screens = {ConversationSettingActivity.class, XiaoxijiansuoActivity.class,
                InfoExtractionActivity.class, ReportActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // The popup is opened again for each button because a click closes it.
            menu(chat).getContentView().findViewById(buttons[i]).performClick();
            Intent next = started(screens[i].asSubclass(Activity.class));
            assertEquals(ids[1], next.getStringExtra("userId"));
        }
        // In a chat with one's own id the settings and report buttons are hidden.
        View own = menu(chat(main, PRIVATE, ids[0])).getContentView();
        assertEquals(View.GONE, own.findViewById(R.id.btn_shezhi).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.btn_jubao).getVisibility());
    }

    @Test
    public void chatSettingsSaveRemarkAndRefreshFriends() {
        String[] ids = friends("13900008071", "13900008072");
        login("13900008073");
        server.follow(me(), ids[0]);
        MainActivity main = login("13900008071");
        View news = tab(main, 1);
        // The switched view is shown first so the friend list already exists when the remark is
        // saved.
        tap(news.findViewById(R.id.iv_switch));
        waitFor(() -> texts(news).contains("粉丝(1)"));
        ConversationActivity chat = chat(main, PRIVATE, ids[1]);
        menu(chat).getContentView().findViewById(R.id.btn_shezhi).performClick();
        ConversationSettingActivity settings = openStarted(ConversationSettingActivity.class);
        waitFor(() -> texts(settings).contains("保存"));
        ((EditText) settings.findViewById(R.id.et_remark)).setText("球友");
        // Saving the remark finishes the settings screen and makes the news tab reload its
        // friends; the remark then shows under the expanded friend group.
        click(settings, R.id.tv_sure);
        waitFor(settings::isFinishing);
        ExpandableListView list = news.findViewById(R.id.myrecycle);
        waitFor(() -> texts(news).contains("粉丝(1)"));
        list.expandGroup(1);
        assertTrue(texts(news).contains("球友"));
    }

    @Test
    public void messageSearchListsHitsBetweenDates() {
        String[] ids = friends("13900008081", "13900008082");
        MainActivity main = login("13900008081");
        ConversationActivity chat = chat(main, PRIVATE, ids[1]);
        type(chat, "明天开会带上报告");
        type(chat, "好的");
        menu(chat).getContentView().findViewById(R.id.btn_jiansuo).performClick();
        XiaoxijiansuoActivity search = openStarted(XiaoxijiansuoActivity.class);
        click(search, R.id.but1);
        // A search with no text shows the field's own hint as its toast.
        assertEquals(((EditText) search.findViewById(R.id.ed1)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.ed1)).setText("报告");
        click(search, R.id.text1);
        // Both date pickers are accepted at their defaults, so the range covers the messages sent
        // just before.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(search, R.id.text2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(search, R.id.but1);
        MsgRecordActivity hits = openStarted(MsgRecordActivity.class);
        String shown = texts(hits);
        assertTrue(shown, shown.contains("明天开会带上报告"));
        // Only the message holding the word is listed; the other message from the same chat is
        // left out.
        assertFalse(shown, shown.contains("好的"));
    }

    @Test
    public void extractionGroupsMediaByDateAndPlaysVoice() throws Exception {
        String[] ids = friends("13900008091", "13900008092");
        login("13900008092");
        // b sends an image, a 5-second video with a cover, a 7-second voice clip and a PDF, each
        // pointing at the test server's file route.
        send(PRIVATE, ids[0], ImageMessage.obtain(Uri.parse(server.baseUrl() + "file/a.png")));
        send(PRIVATE, ids[0], SightMessage.obtain(Uri.parse(server.baseUrl() + "file/s.mp4"),
                Uri.parse(server.baseUrl() + "file/s.png"), 5));
        send(PRIVATE, ids[0], VoiceMessage.obtain(Uri.parse(server.baseUrl() + "file/v.amr"), 7));
        send(PRIVATE, ids[0], FileMessage.obtain("合同.pdf", "pdf", Uri.parse(server.baseUrl() + "file/c.pdf")));
        MainActivity main = login("13900008091");
        ConversationActivity chat = chat(main, PRIVATE, ids[1]);
        menu(chat).getContentView().findViewById(R.id.btn_tiqu).performClick();
        InfoExtractionActivity pick = openStarted(InfoExtractionActivity.class);
        // The extraction lists group items under a yyyy-MM-dd date header, and everything here was
        // sent today.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());

        // With no category chosen first, tv_sure opens the image list.
        click(pick, R.id.tv_sure);
        ImgExtractionActivity images = openStarted(ImgExtractionActivity.class);
        assertTrue(texts(images).contains(today));
        assertEquals(1, ((RecyclerView) images.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        later();
        tap(images.findViewById(R.id.img1));
        // Tapping the image starts a viewer, read from that screen's own started-activity queue.
        assertNotNull(shadowOf(images).getNextStartedActivity());

        // Each constraint row picks a category before tv_sure: 2 video, 3 file, 4 voice.
        click(pick, R.id.constraint2);
        click(pick, R.id.tv_sure);
        VideoExtractionActivity videos = openStarted(VideoExtractionActivity.class);
        // texts walks the view tree, which lets the list bind its rows before img1 is looked up.
        texts(videos);
        tap(videos.findViewById(R.id.img1));
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The video is played through an ACTION_VIEW intent on its remote URL.
        assertEquals(server.baseUrl() + "file/s.mp4", play.getData().toString());

        click(pick, R.id.constraint3);
        click(pick, R.id.tv_sure);
        assertTrue(texts(openStarted(FileExtractionActivity.class)).contains("合同.pdf"));

        click(pick, R.id.constraint4);
        click(pick, R.id.tv_sure);
        VoiceExtractionActivity voices = openStarted(VoiceExtractionActivity.class);
        // The voice row shows the clip's 7-second length after a quote mark.
        assertTrue(texts(voices).contains("\"7"));
        voices.findViewById(R.id.rc_voice_bg).performClick();
        idle();
        // While playing, the voice icon is swapped for an AnimationDrawable.
        assertTrue(((android.widget.ImageView) voices.findViewById(R.id.rc_voice)).getDrawable()
                instanceof android.graphics.drawable.AnimationDrawable);
    }

    @Test
    public void reportNeedsTypeAndReasonAndSubmitsPhotos() throws Exception {
        String[] ids = friends("13900008101", "13900008102");
        MainActivity main = login("13900008101");
        ConversationActivity chat = chat(main, PRIVATE, ids[1]);
        menu(chat).getContentView().findViewById(R.id.btn_jubao).performClick();
        ReportActivity report = openStarted(ReportActivity.class);
        ((EditText) report.findViewById(R.id.et_content)).setText("发广告");
        // The report type is checked before the reason, so even with a reason typed the type error
        // comes first.
        click(report, R.id.tv_submit);
        assertEquals("举报类型不能为空", ShadowToast.getTextOfLatestToast());

        click(report, R.id.tv2);
        // The type dialog's option is found by its text and clicked.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "诈骗").performClick();
        idle();
        ((EditText) report.findViewById(R.id.et_content)).setText("");
        click(report, R.id.tv_submit);
        // With a type chosen, an empty reason gives the reason toast.
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        later();
        ((RecyclerView) report.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.iv).performClick();
        // The photo slot opens the picker, and the screen's result callback in the shared selector
        // config is then called with one PNG, standing in for the picker's answer.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(png(report))));
        // The photo list grows from one item to two once the picked photo is added.
        waitFor(() -> ((RecyclerView) report.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 2);
        ((EditText) report.findViewById(R.id.et_content)).setText("发广告");
        click(report, R.id.tv_submit);
        // A successful report also blacklists the user, so the switched news view then lists one
        // entry under the blacklist group.
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        View news = tab(main, 1);
        tap(news.findViewById(R.id.iv_switch));
        waitFor(() -> texts(news).contains("黑名单(1)"));

        // A report on the id "system" is sent too, and the server's refusal shows the
        // target-missing toast after its reply is handled.
        ReportActivity system = open(ReportActivity.class, new Intent().putExtra("userId", "system"));
        click(system, R.id.tv2);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "诈骗").performClick();
        ((EditText) system.findViewById(R.id.et_content)).setText("发广告");
        click(system, R.id.tv_submit);
        awaitReplies();
        idle();
        assertEquals("举报对象不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendCircleShowsSharesPagedAndCountsLikes() {
        String[] ids = friends("13900008111", "13900008112");
        login("13900008112");
        // 31 shares with one image each fill more than one page, since the first load stops at 30
        // items.
        for (int i = 1; i <= 31; i++) {
            call("share/add", "subject", "分享" + i, "content", "第" + i + "条", "images", Arrays.asList("http://img/" + i + ".png"));
        }
        MainActivity main = login("13900008111");
        tab(main, 1);
        tap(tab(main, 1).findViewById(R.id.iv_more));
        // The news tab's more button opens a popup whose btn_shezhi entry leads to the friend
        // circle.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_shezhi).performClick();
        FriendCircleActivity circle = openStarted(FriendCircleActivity.class);
        RecyclerView list = circle.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() >= 30);
        // Shares are listed newest first, so share 31 is in the first page.
        assertTrue(texts(circle).contains("第31条"));
        list.scrollToPosition(29);
        // Scrolling to item 29 loads the next page, which holds only the oldest share.
        waitFor(() -> list.getAdapter().getItemCount() == 31);
        list.scrollToPosition(30);
        texts(circle);
        // Item 30 is share 1, so its image opens the viewer with that share's single URL.
        tap(list.findViewHolderForAdapterPosition(30).itemView.findViewById(R.id.myrecycle).findViewById(R.id.img1));
        assertEquals(Arrays.asList("http://img/1.png"), started(ShowImageActivity.class).getStringArrayListExtra("picUrls"));

        list.scrollToPosition(0);
        texts(circle);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.findViewById(R.id.line1).performClick();
        // Tapping the first share's like row sets its like count to 1.
        waitFor(() -> "1".contentEquals(((android.widget.TextView) first.findViewById(R.id.text4)).getText()));

        // The right title text opens the share publishing screen.
        circle.getRightTextView().performClick();
        started(ShareFabuActivity.class);
    }

    /** A refresh while the next page is on its way lists page 1 alone; a page that failed is asked again. */
    @Test
    public void friendCircleRefreshesInOrderAndRetriesFailedPage() throws Exception {
        // The friend posts 31 shares without images; the viewer signs in afterwards, so it is the
        // session when befriend runs and the screen opens.
        signIn("13900008132");
        String friend = me();
        for (int i = 1; i <= 31; i++) {
            call("share/add", "subject", "分享" + i, "content", "第" + i + "条", "images", new ArrayList<>());
        }
        signIn("13900008131");
        befriend(me(), friend);
        FriendCircleActivity circle = open(FriendCircleActivity.class, new Intent());
        RecyclerView list = circle.findViewById(R.id.recycler_view);
        SwipeRefreshLayout refresh = circle.findViewById(R.id.refresh_layout);
        // The refresh listener is read by reflection so a refresh can be fired without a swipe
        // gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        list.scrollToPosition(29);
        // Main-looper tasks are run one at a time, at most 100, until the page-2 request is in
        // flight on the HTTP dispatcher, then the thread waits for that call to end; its reply is
        // still queued on the main thread.
        for (int n = 0; n < 100 && PPHttp.client().dispatcher().runningCallsCount() == 0; n++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        while (PPHttp.client().dispatcher().runningCallsCount() > 0) Thread.sleep(10);
        // The refresh fires while the page-2 reply waits, so the list must end up as page 1 alone
        // in order, with no rows from the older page mixed in.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        list.scrollBy(0, -1000);
        waitFor(() -> !refresh.isRefreshing());
        awaitReplies();
        java.util.List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            // Row i must hold share 31 - i, so any duplicate or out-of-order row fails here.
            assertEquals("第" + (31 - i) + "条", ((FriendCircleData.FriendCircleBean) rows.get(i)).getContent());
        }

        int port = Uri.parse(server.baseUrl()).getPort();
        // With the server stopped, the page asked for at the end of the list fails; it is
        // restarted on the same port so the saved base URL stays valid.
        server.stop();
        try {
            list.scrollToPosition(29);
            texts(circle);
            idle();
            awaitReplies();
        } finally {
            server.start(port);
        }
        // Scrolling through the list again must ask for the failed page once more and reach all 31
        // shares.
        for (int p : new int[]{0, 15, 29}) {
            list.scrollToPosition(p);
            texts(circle);
        }
        waitFor(() -> list.getAdapter().getItemCount() == 31);
    }

    @Test
    public void friendPageShowsFriendAndCenterSavesRemarkAndAvatar() throws Exception {
        String[] ids = friends("13900008121", "13900008122");
        MainActivity main = login("13900008121");
        ConversationActivity chat = chat(main, PRIVATE, ids[1]);
        menu(chat).getContentView().findViewById(R.id.btn_shezhi).performClick();
        ConversationSettingActivity settings = openStarted(ConversationSettingActivity.class);
        click(settings, R.id.tv_info);
        FriendDetailsActivity details = openStarted(FriendDetailsActivity.class);
        // The friend page shows b's default nick and id.
        waitFor(() -> texts(details).contains("易儒" + ids[1]));
        assertTrue(texts(details).contains(ids[1]));

        click(details, R.id.constraint_layout_edit);
        FriendCenterActivity center = openStarted(FriendCenterActivity.class);
        waitFor(() -> texts(center).contains("易儒" + ids[1]));
        later();
        click(center, R.id.ll_head);
        // The avatar picker's result is returned under the intent it started, with one PNG as the
        // selection.
        Intent pick = shadowOf(center).getNextStartedActivity();
        shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(png(center)))));
        waitFor(() -> center.findViewById(R.id.iv_head).getTag() != null);
        click(center, R.id.ll_name);
        Intent edit = started(com.elvora.yiru.project.module.mine.UpdateNickActivity.class);
        // The name editor's answer is faked with result code 2, type 1 and the new name, so the
        // center screen takes it as a name edit.
        shadowOf(center).receiveResult(edit, 2, new Intent().putExtra("type", 1).putExtra("name", "阿强"));
        click(center, R.id.tv_save);
        waitFor(center::isFinishing);
        // After saving, the chat with b shows the new name.
        assertTrue(texts(chat(main, PRIVATE, ids[1])).contains("阿强"));

        click(details, R.id.constraint_layout_edit);
        FriendCenterActivity again = openStarted(FriendCenterActivity.class);
        // Once a name has been set, the center screen shows tv_huifu, which is clicked and its
        // reply awaited.
        waitFor(() -> again.findViewById(R.id.tv_huifu).isShown());
        click(again, R.id.tv_huifu);
        awaitReplies();
        again.finish();
        click(details, R.id.constraint_layout_edit);
        FriendCenterActivity restored = openStarted(FriendCenterActivity.class);
        waitFor(() -> texts(restored).contains("阿强"));
        // A center screen opened afterwards shows the name and hides tv_huifu.
        assertFalse(restored.findViewById(R.id.tv_huifu).isShown());
    }


    /** A picked photo: a small PNG in the cache dir, as the picker's compress engine leaves it. */
    private static LocalMedia png(Activity a) throws Exception {
        File file = new File(a.getCacheDir(), "head.png");
        // The PNG is written with java.awt because the test runs on the JVM; 64 by 64 with RGB
        // pixels is enough for a valid image.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", file);
        LocalMedia media = LocalMedia.generateLocalMedia(file.getPath(), "image/png");
        // Setting the compress path and flag makes screens that read the compressed file use this
        // one.
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        return media;
    }
}
