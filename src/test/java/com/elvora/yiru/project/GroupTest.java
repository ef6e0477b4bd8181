/*
 * Drives the group features end to end through Robolectric: building groups from the groups tab or
 * the backend, their category lists, the group chat menu, settings, members, kicking, invites and
 * notices. users signs accounts in and links them, leaving the leader signed in. build and
 * newGroup make a group. openGroup, fromMenu and categories then reach it through the UI. Each
 * test first calls users, because login changes who is signed in and every later step acts as that
 * user. settle, popup and the waits keep the UI steps in order while backend replies arrive late.
 */
package com.elvora.yiru.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;


import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.ConversationSettingGroupEvent;
import com.elvora.yiru.project.module.ConversationActivity;
import com.elvora.yiru.project.module.MainActivity;
import com.elvora.yiru.project.module.group.AddADActivity;
import com.elvora.yiru.project.module.group.GroupADDetailActivity;
import com.elvora.yiru.project.module.group.GroupADListActivity;
import com.elvora.yiru.project.module.group.GroupMemberActivity;
import com.elvora.yiru.project.module.group.GroupSettingActivity;
import com.elvora.yiru.project.module.group.InviteFriendActivity;
import com.elvora.yiru.project.module.news.BuiltGroupActivity;
import com.elvora.yiru.project.module.news.InfoExtractionActivity;
import com.elvora.yiru.project.module.news.ReportActivity;
import com.elvora.yiru.project.module.news.XiaoxijiansuoActivity;
import com.elvora.yiru.project.module.news.qunsousuo_Activity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiyou.libbase.http.PPHttp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import okhttp3.ResponseBody;
import okio.Buffer;

public class GroupTest extends SocialTest {

    /**
     * Every chat these tests open or check is of this type, and openGroup compares its name with
     * the ConversationType extra of the started intent.
     */
    private static final Conversation.ConversationType GROUP = Conversation.ConversationType.GROUP;

    /** Signs in the others, then the leader, who follows each of them back; returns all ids, leader first. */
    private static String[] users(String leader, String... others) {
        // Slot 0 is kept for the leader, so the others fill from index 1; e.g. users(a, b, c)
        // returns [id of a, id of b, id of c].
        String[] ids = new String[others.length + 1];
        for (int i = 0; i < others.length; i++) {
            login(others[i]);
            ids[i + 1] = me();
        }
        // The leader signs in last, so befriend runs as the leader and the leader is still the
        // signed-in user when this returns.
        login(leader);
        ids[0] = me();
        for (int i = 1; i < ids.length; i++) befriend(ids[0], ids[i]);
        return ids;
    }

    private static PopupWindow popup() {
        // Menus here open as popup windows, so callers read the newest one straight after the tap
        // that showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The groups tab with its category lists switched in, once they show the text and the loading settled. */
    private static View categories(MainActivity main, String shown) {
        View tab = tabView(main, 2);
        // iv_switch swaps the tab into its category lists; openGroup taps it again at the end, so
        // the next call finds the tab as it started.
        tap(tab.findViewById(R.id.iv_switch));
        waitFor(() -> texts(tab).contains(shown));
        // One header showing does not mean every category reply is in, so the remaining replies
        // are let through before any count is read.
        settle();
        return tab;
    }

    /** Lets the replies still under way arrive. */
    private static void settle() {
        // Twenty-five rounds of idling the main looper with a 20 ms sleep give background replies
        // at least about half a second of wall time to land and post their results.
        for (int i = 0; i < 25; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Builds a group through 创建群组 of the groups tab and returns its id, opened from 自建. */
    private static String build(MainActivity main, String name, String... memberIds) {
        View tab = tabView(main, 2);
        // iv_more opens the tab's popup menu, and btn_jiansuo in that menu is the entry that
        // starts BuiltGroupActivity.
        tap(tab.findViewById(R.id.iv_more));
        popup().getContentView().findViewById(R.id.btn_jiansuo).performClick();
        BuiltGroupActivity built = openStarted(BuiltGroupActivity.class);
        // The friend list loads asynchronously; memberIds must hold at least one id, because the
        // first member's nickname is what marks the list as ready.
        waitFor(() -> texts(built).contains(nick(memberIds[0])));
        ((EditText) built.findViewById(R.id.et_groupname)).setText(name);
        // Each member is picked by tapping the row that shows their nickname.
        for (String id : memberIds) tap(withText(built.getWindow().getDecorView(), nick(id)));
        click(built, R.id.but1);
        waitFor(built::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        settle();
        // The new group is the leader's only self-built one, so it sits as child 0 of category 1
        // and the header reads 自建(1).
        return openGroup(main, 1, 0, "自建(1)");
    }

    /** Builds a group led by the signed-in user through the backend and returns its id. */
    private static String newGroup(String name, String... memberIds) {
        // No screen is involved, so the tab only lists this group after its next load; the
        // signed-in user leads the group, and the reply's group_id is returned.
        return (String) ((Map<?, ?>) call("group/add", "name", name, "ids", Arrays.asList(memberIds))).get("group_id");
    }

    /** Opens the chat of a group listed under a category of the groups tab and returns its id. */
    private static String openGroup(MainActivity main, int category, int position, String shown) {
        View tab = categories(main, shown);
        ExpandableListView list = tab.findViewById(R.id.myrecycle);
        // Children of a collapsed category have no row in the list, so the category is expanded
        // before its child is clicked.
        list.expandGroup(category);
        texts(tab);
        // The packed child position is turned into the row index the click needs; e.g. category 1,
        // position 0 is the first row under the second header.
        list.performItemClick(null, list.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(category, position)), 0);
        Intent chat = started(ConversationActivity.class);
        assertEquals(GROUP.getName(), chat.getStringExtra("ConversationType"));
        // Switching back restores the tab for the next categories call, which taps iv_switch
        // again.
        tap(tab.findViewById(R.id.iv_switch));
        return chat.getStringExtra("targetId");
    }

    private static <T extends Activity> T fromMenu(MainActivity main, String gid, int button, Class<T> cls) {
        ConversationActivity chat = chat(main, GROUP, gid);
        // The toolbar's right text opens the group menu; idling lets the popup show before popup()
        // reads it.
        chat.getRightTextView().performClick();
        idle();
        popup().getContentView().findViewById(button).performClick();
        return openStarted(cls);
    }

    @Test
    public void groupTabShowsGroupChats() {
        String[] ids = users("13900009001", "13900009002");
        MainActivity main = login("13900009001");
        String gid = build(main, "读书会", ids[1]);
        // The member sends as themselves, then the leader signs in again so the tab is rebuilt and
        // shows the new last message.
        login("13900009002");
        send(GROUP, gid, TextMessage.obtain("这周读哪本"));
        main = login("13900009001");
        View tab = tabView(main, 2);
        String shown = texts(tab.findViewById(R.id.container));
        assertTrue(shown, shown.contains("这周读哪本"));
    }

    @Test
    public void buildGroupListsItUnderSelfBuiltAndOpensChat() {
        String[] ids = users("13900009011", "13900009012");
        MainActivity main = login("13900009011");
        String gid = build(main, "羽毛球队", ids[1]);
        View tab = categories(main, "自建(1)");
        String shown = texts(tab);
        // A new group counts under 自建, and no group has yet been left.
        assertTrue(shown, shown.contains("自建(1)") && shown.contains("羽毛球队") && shown.contains("已退(0)"));
        waitFor(() -> texts(chat(main, GROUP, gid)).contains("羽毛球队"));
    }

    @Test
    public void groupOfAnotherIsListedByNameAndFoundBySearch() {
        String[] ids = users("13900009021", "13900009022");
        // build needs the leader signed in, so the message that follows is also sent by the
        // leader.
        String gid = build(login("13900009021"), "摄影小组", ids[1]);
        send(GROUP, gid, TextMessage.obtain("周六去拍日出"));
        MainActivity main = login("13900009022");
        String shown = texts(tabView(main, 2).findViewById(R.id.container));
        assertTrue(shown, shown.contains("摄影小组"));
        EditText key = tabView(main, 2).findViewById(R.id.et_content);
        key.setText("日出");
        // Sending from the keyboard starts the group search, and the intent asks it for type 2.
        key.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Intent search = started(qunsousuo_Activity.class);
        assertEquals(2, search.getIntExtra("type", 0));
        qunsousuo_Activity found = open(qunsousuo_Activity.class, search);
        assertTrue(texts(found).contains("摄影小组"));
    }

    @Test
    public void groupChatTitleAndMenu() {
        String[] ids = users("13900009031", "13900009032");
        MainActivity main = login("13900009031");
        String gid = build(main, "徒步群", ids[1]);
        ConversationActivity chat = chat(main, GROUP, gid);
        waitFor(() -> texts(chat).contains("徒步群"));
        // buttons and screens are parallel arrays: button i must open screen i, and each screen
        // gets the group id under the userId extra.
        int[] buttons = {R.id.btn_shezhi, R.id.btn_jiansuo, R.id.btn_tiqu, R.id.btn_jubao, R.id.btn_gonggao,
                R.id.btn_qunliebiao};
        Class<?>[] screens = {GroupSettingActivity.class, XiaoxijiansuoActivity.class, InfoExtractionActivity.class,
                ReportActivity.class, GroupADListActivity.class, GroupMemberActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // The popup closes after a pick, so the menu is opened again for every button.
            chat.getRightTextView().performClick();
            idle();
            popup().getContentView().findViewById(buttons[i]).performClick();
            assertEquals(gid, started(screens[i].asSubclass(Activity.class)).getStringExtra("userId"));
        }
    }

    @Test
    public void settingsSaveAndTheTabReloads() {
        String[] ids = users("13900009041", "13900009042");
        MainActivity main = login("13900009041");
        String gid = build(main, "跑步群", ids[1]);
        View tab = categories(main, "自建(1)");
        // Before any settings change the group is not followed, so 关注 reads 0.
        assertTrue(texts(tab).contains("关注(0)"));
        GroupSettingActivity settings = fromMenu(main, gid, R.id.btn_shezhi, GroupSettingActivity.class);
        waitFor(() -> "跑步群".contentEquals(((android.widget.TextView) settings.findViewById(R.id.et_groupname)).getText()));
        // constraint1 toggles following, which later shows as iv1 being selected and moves the
        // tab's header from 关注(0) to 关注(1).
        click(settings, R.id.constraint1);
        ((EditText) settings.findViewById(R.id.et_remark)).setText("晨跑");
        ((EditText) settings.findViewById(R.id.et_nick)).setText("小李");
        // Saving closes the screen; the tab then shows the new follow count and the chat title
        // shows the remark.
        click(settings, R.id.tv_sure);
        waitFor(settings::isFinishing);
        waitFor(() -> texts(tab).contains("关注(1)"));
        waitFor(() -> texts(chat(main, GROUP, gid)).contains("晨跑"));
        // Opening the settings again must show the saved nickname, read back rather than kept from
        // the first screen.
        GroupSettingActivity again = fromMenu(main, gid, R.id.btn_shezhi, GroupSettingActivity.class);
        waitFor(() -> "小李".contentEquals(((EditText) again.findViewById(R.id.et_nick)).getText()));
        assertTrue(again.findViewById(R.id.iv1).isSelected());
    }

    @Test
    public void leavingMovesTheGroupToLeft() {
        String[] ids = users("13900009051", "13900009052");
        MainActivity main = login("13900009051");
        String gid = build(main, "吉他社", ids[1]);
        main = login("13900009052");
        // The member's tab is switched in before leaving, so its headers can be watched as they
        // change.
        View tab = categories(main, "关注(0)");
        GroupSettingActivity settings = fromMenu(main, gid, R.id.btn_shezhi, GroupSettingActivity.class);
        waitFor(() -> "吉他社".contentEquals(((android.widget.TextView) settings.findViewById(R.id.et_groupname)).getText()));
        // On a member's settings the right text leaves the group, behind a confirmation dialog.
        settings.getRightTextView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(settings::isFinishing);
        // Leaving moves the group under 已退, and the follow count stays at 0.
        waitFor(() -> texts(tab).contains("已退(1)"));
        assertTrue(texts(tab).contains("关注(0)"));
    }

    @Test
    public void membersAreListedAndOpenPrivateChat() {
        String[] ids = users("13900009061", "13900009062", "13900009063");
        MainActivity main = login("13900009061");
        String gid = build(main, "家长群", ids[1], ids[2]);
        GroupMemberActivity members = fromMenu(main, gid, R.id.btn_qunliebiao, GroupMemberActivity.class);
        // Waiting for ids[2] and then checking the other two covers the leader and both members.
        waitFor(() -> texts(members).contains(nick(ids[2])));
        assertTrue(texts(members).contains(nick(ids[0])) && texts(members).contains(nick(ids[1])));
        // Outside selection mode, tapping a member opens a private chat with them.
        tap(withText(members.getWindow().getDecorView(), nick(ids[1])));
        Intent chat = started(ConversationActivity.class);
        assertEquals(ids[1], chat.getStringExtra("targetId"));
        assertEquals(Conversation.ConversationType.PRIVATE.getName(), chat.getStringExtra("ConversationType"));
    }

    @Test
    public void leaderSelectsAndKicks() {
        String[] ids = users("13900009071", "13900009072", "13900009073");
        MainActivity main = login("13900009071");
        String gid = build(main, "篮球队", ids[1], ids[2]);
        GroupMemberActivity members = fromMenu(main, gid, R.id.btn_qunliebiao, GroupMemberActivity.class);
        // 选择 on the right text marks normal mode, and the list must be loaded before selection
        // starts.
        waitFor(() -> "选择".contentEquals(members.getRightTextView().getText()) && texts(members).contains(nick(ids[2])));
        members.getRightTextView().performClick();
        // With nobody selected, the kick is refused with a toast.
        click(members, R.id.tv_sure);
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        tap(withText(members.getWindow().getDecorView(), nick(ids[2])));
        click(members, R.id.tv_sure);
        // Only the selected member leaves the list; ids[1] must remain.
        waitFor(() -> !texts(members).contains(nick(ids[2])));
        assertTrue(texts(members).contains(nick(ids[1])));
        // After the removal the screen is back in its normal mode, as its labels say.
        waitFor(() -> "选择".contentEquals(members.getRightTextView().getText()));
        // Back in normal mode a tap opens a private chat again instead of selecting.
        tap(withText(members.getWindow().getDecorView(), nick(ids[1])));
        assertEquals(ids[1], started(ConversationActivity.class).getStringExtra("targetId"));
    }

    @Test
    public void settingsEventDuringTheLoadListsEachCategoryOnce() {
        String[] ids = users("13900009111", "13900009112");
        MainActivity main = login("13900009111");
        // The group is made through the backend, so the tab has not loaded it yet.
        newGroup("合唱团", ids[1]);
        View tab = tabView(main, 2);
        // performClick starts the category loads without running the looper, so the settings event
        // is posted while they are still in flight; each header must then appear exactly as listed
        // below, not twice.
        tab.findViewById(R.id.iv_switch).performClick();
        EventBus.getDefault().post(new ConversationSettingGroupEvent());
        waitFor(() -> texts(tab).contains("自建(1)"));
        settle();
        ((ExpandableListView) tab.findViewById(R.id.myrecycle)).expandGroup(1);
        String shown = texts(tab);
        assertTrue(shown, shown.contains("关注(0)") && shown.contains("自建(1)") && shown.contains("匹配(0)")
                && shown.contains("已退(0)") && shown.contains("合唱团"));
    }

    @Test
    public void categoryReplyWithoutListLeavesTheOthersUnderTheirHeaders() {
        String[] ids = users("13900009121", "13900009122");
        MainActivity main = login("13900009121");
        String gid = newGroup("棋社", ids[1]);
        // The 关注 reply comes without its (empty) list.
        PPHttp.addInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            Buffer body = new Buffer();
            // The request body is copied into a buffer to read its type; only getList requests for
            // type 1 are changed, and every other reply passes through as it came.
            chain.request().body().writeTo(body);
            if (!chain.request().url().encodedPath().endsWith("group/getList") || !body.readUtf8().contains("\"type\":1"))
                return response;
            // A response body can be read only once, so after string() a new body with the same
            // content type carries the edited JSON.
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            reply.getAsJsonObject("data").remove("list");
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), reply.toString())).build();
        });
        // The group must still be child 0 of category 1, even though another category's reply came
        // without its list.
        assertEquals(gid, openGroup(main, 1, 0, "自建(1)"));
    }

    @Test
    public void settingsSaveAfterTheLoadFailed() {
        String[] ids = users("13900009131", "13900009132");
        login("13900009131");
        String gid = newGroup("登山队", ids[1]);
        PPHttp.addInterceptor(chain -> {
            // Every group/get call fails, so the settings screen opens without its loaded group
            // data.
            if (chain.request().url().encodedPath().endsWith("group/get")) throw new IOException("网络异常");
            return chain.proceed(chain.request());
        });
        GroupSettingActivity settings = open(GroupSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSettingActivity.class).putExtra("userId", gid));
        awaitReplies();
        ((EditText) settings.findViewById(R.id.et_nick)).setText("阿山");
        click(settings, R.id.tv_sure);
        waitFor(settings::isFinishing);
        // The nickname still reaches the local group member info after the failed load.
        assertEquals("阿山", RongUserInfoManager.getInstance().getGroupUserInfo(gid, me()).getNickname());
    }

    @Test
    public void inviteListsFriendsNotInTheGroupAndAddsThem() {
        String[] ids = users("13900009081", "13900009082", "13900009083");
        MainActivity main = login("13900009081");
        String gid = build(main, "桌游群", ids[1]);
        GroupMemberActivity members = fromMenu(main, gid, R.id.btn_qunliebiao, GroupMemberActivity.class);
        // With the leader's member list loaded, tv_sure reads 邀请好友 and opens the invite screen.
        waitFor(() -> texts(members).contains(nick(ids[1])) && texts(members).contains("邀请好友"));
        click(members, R.id.tv_sure);
        InviteFriendActivity invite = openStarted(InviteFriendActivity.class);
        waitFor(() -> texts(invite).contains(nick(ids[2])));
        // ids[1] is already a member, so only friends outside the group, here ids[2], are offered.
        assertFalse(texts(invite).contains(nick(ids[1])));
        click(invite, R.id.but1);
        // Confirming with nobody picked shows the qxzry string as a toast.
        assertEquals(invite.getString(R.string.qxzry), ShadowToast.getTextOfLatestToast());
        tap(withText(invite.getWindow().getDecorView(), nick(ids[2])));
        click(invite, R.id.but1);
        waitFor(invite::isFinishing);
        // A fresh member list must now include the invited friend.
        GroupMemberActivity again = fromMenu(main, gid, R.id.btn_qunliebiao, GroupMemberActivity.class);
        waitFor(() -> texts(again).contains(nick(ids[2])));
    }

    @Test
    public void inviteIntoAGroupOneIsNoLongerInIsRefused() {
        String[] ids = users("13900009141", "13900009142");
        // Here ids[1] creates the group and adds the leader ids[0] as its member.
        login("13900009142");
        String gid = newGroup("读书会", ids[0]);
        login("13900009141");
        InviteFriendActivity invite = open(InviteFriendActivity.class, new Intent().putExtra("userId", gid));
        waitFor(() -> texts(invite).contains(nick(ids[1])));
        // The inviter leaves through the backend after the list has loaded, so the screen still
        // offers the invite.
        call("group/opr", "id", gid, "quit", true);
        tap(withText(invite.getWindow().getDecorView(), nick(ids[1])));
        click(invite, R.id.but1);
        awaitReplies();
        idle();
        // The backend refuses, its message is shown, and the invite screen stays open.
        assertEquals("你不在该群中", ShadowToast.getTextOfLatestToast());
        assertFalse(invite.isFinishing());
    }

    @Test
    public void noticesListOpenAndLeaderPublishes() {
        String[] ids = users("13900009101", "13900009102");
        MainActivity main = login("13900009101");
        String gid = build(main, "业主群", ids[1]);
        GroupADListActivity notices = fromMenu(main, gid, R.id.btn_gonggao, GroupADListActivity.class);
        // Only the leader gets 发布 on the right text; the wait needs both the label and its
        // visibility.
        waitFor(() -> "发布".contentEquals(notices.getRightTextView().getText()) && notices.getRightTextView().isShown());
        notices.getRightTextView().performClick();
        AddADActivity add = openStarted(AddADActivity.class);
        // Each empty field is refused with its own hint as the toast: ed1 is checked first, then
        // ed2.
        click(add, R.id.but1);
        assertEquals(((EditText) add.findViewById(R.id.ed1)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed1)).setText("停水通知");
        click(add, R.id.but1);
        assertEquals(((EditText) add.findViewById(R.id.ed2)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed2)).setText("周三上午停水");
        click(add, R.id.but1);
        waitFor(add::isFinishing);

        // The published notice is listed, and tapping it shows its body on the detail screen.
        GroupADListActivity list = fromMenu(main, gid, R.id.btn_gonggao, GroupADListActivity.class);
        waitFor(() -> texts(list).contains("停水通知"));
        tap(withText(list.getWindow().getDecorView(), "停水通知"));
        assertTrue(texts(openStarted(GroupADDetailActivity.class)).contains("周三上午停水"));

        main = login("13900009102");
        GroupADListActivity member = fromMenu(main, gid, R.id.btn_gonggao, GroupADListActivity.class);
        waitFor(() -> texts(member).contains("停水通知"));
        // A member sees the notice but not the publish button.
        assertFalse(member.getRightTextView().isShown());
    }
}
