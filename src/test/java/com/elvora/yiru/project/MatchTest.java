/*
 * Tests matching between needs and supplies and the screens built around it: the match result map
 * and lists, match records, read history and forwarding a hot post. Each test switches users with
 * home(phone) and creates posts as them through post() and call() on the test server, so only the
 * screen under test is driven through the UI. Screens are followed with startedBy and
 * chatOpenedBy, which poll until an activity has started something and then take that intent. List
 * rows are reached with clickRow by visible child index, so rows must be laid out before they are
 * clicked.
 */
package com.elvora.yiru.project;

import static com.elvora.yiru.project.PublishTest.home;
import static com.elvora.yiru.project.PublishTest.lastMessage;
import static com.elvora.yiru.project.PublishTest.next;
import static com.elvora.yiru.project.PublishTest.rows;
import static com.elvora.yiru.project.PublishTest.text;
import static com.elvora.yiru.project.PublishTest.toolbarMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.model.data.FriendBean;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.model.data.YinYongMessage;
import com.elvora.yiru.project.module.home.FabuRecordActivity;
import com.elvora.yiru.project.module.home.HomeFragment;
import com.elvora.yiru.project.module.home.HotDetailActivity;
import com.elvora.yiru.project.module.home.MatchResultActivity;
import com.elvora.yiru.project.module.home.MatchResultRecordActivity;
import com.elvora.yiru.project.module.home.NeedFabuActivity;
import com.elvora.yiru.project.module.home.ReadHistoryActivity;
import com.elvora.yiru.project.module.home.ZhuanfaActivity;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchTest extends AppTest {

    /**
     * Expiry time passed with every post made by post(), set far in the future.
     */
    static final String FOREVER = "2050-10-1 12:00:00";

    /** A place near the simulated fix (39.9087, 116.3975), or dLat degrees north of it. */
    static Map<String, Double> near(double dLat) {
        // Only latitude moves: each 0.01 degree is roughly 1.1 km north, so near(3) lies about 330
        // km away and near(0.01) just over 1 km.
        Map<String, Double> gps = new HashMap<>();
        gps.put("lat", 39.91 + dLat);
        gps.put("lon", 116.40);
        return gps;
    }

    static String post(String kind, String topic, double dLat) {
        // The reply data of an add is returned as a String and used below as the new post's id;
        // every post is sent with gps_flag true and preference false.
        return String.valueOf(call(kind + "/add", "topic", topic, "gps", near(dLat), "addr", "东城区",
                "gps_flag", true, "expire_time", FOREVER, "images", List.of(), "preference", false));
    }

    static <T extends Activity> T startedBy(Activity from, Class<T> cls) {
        // Activities start asynchronously after a click; peek leaves the intent queued for next()
        // to take.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    static Intent chatOpenedBy(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Only the intent is returned and the chat screen is never launched, so callers read its
        // extras.
        return shadowOf(from).getNextStartedActivity();
    }

    static void clickRow(RecyclerView list, int row, int id) {
        // getChildAt counts laid-out children, not adapter positions, so the row must currently be
        // on screen.
        list.getChildAt(row).findViewById(id).performClick();
    }

    /** A need's records, then its 匹配. */
    static MatchResultActivity matchFromRecords() {
        // The records list fills asynchronously, so row 0 is clicked only after a topic has
        // appeared.
        FabuRecordActivity records = open(FabuRecordActivity.class, new Intent().putExtra("type", 1));
        waitFor(() -> !rows(records, R.id.tv_topic).isEmpty());
        clickRow(records.findViewById(R.id.recycler_view), 0, R.id.constraint_layout1);
        return startedBy(records, MatchResultActivity.class);
    }

    @Test
    public void matchResultMapListsContactMatchAgainAndEdit() {
        home("13900000701");
        String seller = me();
        post("supply", "出售旧电吉他", 0.01);
        post("supply", "出售旧电吉他", 3);        // out of range
        post("supply", "出售自行车", 0);          // no shared words
        home("13900000702");
        post("need", "求购旧电吉他", 0);
        post("need", "求购旧电吉他", 0.02);       // own posts never match each other

        MatchResultActivity mr = matchFromRecords();
        BaiduMap map = ((MapView) mr.findViewById(R.id.baiduView)).getMap();
        List<Marker> markers = map.getMarkers();
        // Marker 1 is the matched supply at 39.91 + 0.01 = 39.92; the supply 3 degrees away and
        // the one without shared words add no marker.
        assertEquals(2, markers.size());
        assertEquals(39.92, markers.get(1).getPosition().latitude, 1e-9);

        View panel = mr.findViewById(R.id.fl);
        // img_list toggles the list panel; the same click at the end of the test hides it again.
        click(mr, R.id.img_list);
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView src = mr.findViewById(R.id.recycler_view_src), list = mr.findViewById(R.id.recycler_view_list);
        // The source list holds the need being matched; the result list holds only the one
        // matching supply.
        assertEquals(List.of("求购旧电吉他"), rows(src, R.id.tv_content));
        assertEquals(List.of("出售旧电吉他"), rows(list, R.id.tv_content));

        // Tapping a marker opens a card for that post; its contact area opens a private chat with
        // the seller and sends a quote message carrying the supply tag.
        map.performMarkerClick(markers.get(1));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("出售旧电吉他", ((android.widget.TextView) card.findViewById(R.id.tv_content)).getText().toString());
        card.findViewById(R.id.constraint_layout2).performClick();
        assertEquals(seller, chatOpenedBy(mr).getStringExtra(RouteUtils.TARGET_ID));
        YinYongMessage quote = (YinYongMessage) lastMessage(Conversation.ConversationType.PRIVATE, seller).getContent();
        assertEquals("出售旧电吉他[供应]", quote.getContent());

        // Matching again from the supply row starts a new MatchResultActivity; it finds 2 results
        // because both of user 702's needs lie in range.
        clickRow(list, 0, R.id.constraint_layout1);
        MatchResultActivity again = startedBy(mr, MatchResultActivity.class);
        click(again, R.id.img_list);
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recycler_view_list)).getAdapter().getItemCount());

        // The need's own row opens its edit screen with the topic already filled in.
        clickRow(src, 0, R.id.constraint_layout_need);
        NeedFabuActivity edit = startedBy(mr, NeedFabuActivity.class);
        assertEquals("求购旧电吉他", text(edit, R.id.edit_topic));

        click(mr, R.id.img_list);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void matchRecordsReopenAndRematch() {
        home("13900000703");
        post("supply", "出租小提琴", 0);
        home("13900000704");
        String need = post("need", "想租一把小提琴", 0);
        // The match is run through the server so that a record exists before the records screen
        // opens.
        call("needsupply/match", "type", 1, "id", need, "gps", near(0), "range", 5);

        // mLocation is a static field, so clearing it affects every screen opened afterwards in
        // this test.
        HomeFragment.mLocation = null;
        MatchResultRecordActivity records = open(MatchResultRecordActivity.class, new Intent());
        waitFor(() -> rows(records, R.id.tv_title).equals(List.of("「需求」想租一把小提琴")));
        RecyclerView list = records.findViewById(R.id.recycler_view);
        clickRow(list, 0, R.id.constraint_layout_again);
        // With no location, matching again must stop at the kqdwhcnsy toast, while opening the
        // stored result below still works.
        assertEquals(records.getString(R.string.kqdwhcnsy), ShadowToast.getTextOfLatestToast());
        clickRow(list, 0, R.id.constraint_layout_result);
        MatchResultActivity shown = startedBy(records, MatchResultActivity.class);
        click(shown, R.id.img_list);
        assertEquals(List.of("出租小提琴"), rows((RecyclerView) shown.findViewById(R.id.recycler_view_list), R.id.tv_content));

        // This time the again button starts a new match, whose source list holds the need itself.
        clickRow(list, 0, R.id.constraint_layout_again);
        MatchResultActivity rerun = startedBy(records, MatchResultActivity.class);
        click(rerun, R.id.img_list);
        assertEquals(List.of("想租一把小提琴"), rows((RecyclerView) rerun.findViewById(R.id.recycler_view_src), R.id.tv_content));

        clickRow(list, 0, R.id.constraint_layout_result);
        // The intent is launched by hand through a controller, so the activity can be taken
        // through pause, stop and destroy.
        ActivityController<MatchResultActivity> closed = Robolectric.buildActivity(MatchResultActivity.class, chatOpenedBy(records)).setup();
        BaiduMap map = ((MapView) closed.get().findViewById(R.id.baiduView)).getMap();
        assertFalse(map.getMarkers().isEmpty());
        closed.pause().stop().destroy();
        // Destroying the activity must clear the markers, checked on the map object kept from
        // before.
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void readHistoryContactMatchAndJoinGroup() {
        home("13900000705");
        String seller = me();
        String supply = post("supply", "出售大提琴", 0);
        String talk = post("communication", "大提琴沙龙", 0);
        home("13900000706");
        // Records views by the current user: type 2 for the supply and type 3 for the
        // communication post, the same type extras given to the two history screens below.
        call("read/push", "type", 2, "id", supply);
        call("read/push", "type", 3, "id", talk);

        ReadHistoryActivity supplies = open(ReadHistoryActivity.class, new Intent().putExtra("type", 2).putExtra("reqtype", 1));
        waitFor(() -> rows(supplies, R.id.tv_content).equals(List.of("出售大提琴")));
        RecyclerView list = supplies.findViewById(R.id.recycler_view);
        // The supply card's contact area opens a chat with its seller, and the row's other area
        // starts a match.
        clickRow(list, 0, R.id.constraint_layout_supply);
        assertEquals(seller, chatOpenedBy(supplies).getStringExtra(RouteUtils.TARGET_ID));
        clickRow(list, 0, R.id.constraint_layout1);
        startedBy(supplies, MatchResultActivity.class);

        ReadHistoryActivity talks = open(ReadHistoryActivity.class, new Intent().putExtra("type", 3).putExtra("reqtype", 1));
        waitFor(() -> rows(talks, R.id.tv_content).equals(List.of("大提琴沙龙")));
        // Joining a communication post opens a group chat, whose id must be the first group in the
        // server's first page of up to 10 groups.
        clickRow(talks.findViewById(R.id.recycler_view), 0, R.id.connect);
        Intent chat = chatOpenedBy(talks);
        assertEquals(Conversation.ConversationType.GROUP.getName(), chat.getStringExtra(RouteUtils.CONVERSATION_TYPE));
        Map<?, ?> groups = (Map<?, ?>) call("group/getList", "type", 0, "from", 1, "size", 10);
        assertEquals(((Map<?, ?>) ((List<?>) groups.get("list")).get(0)).get("id"), chat.getStringExtra(RouteUtils.TARGET_ID));
    }

    @Test
    public void forwardHotPostToFriendsAndGroups() {
        home("13900000707");
        String author = me();
        String hot = String.valueOf(call("fire/add", "title", "钢琴独奏会", "content", "周日下午", "gps", near(0),
                "addr", "东城区", "images", List.of()));
        home("13900000708");
        // Records a view of the hot post with type 4 so it can be opened in detail below.
        call("heat/push", "type", 4, "id", hot);
        // This communication post gives the user a group, so the forward list has two targets: the
        // author and that group.
        post("communication", "独奏会报名", 0);

        HotDetailActivity hd = open(HotDetailActivity.class, new Intent().putExtra("id", hot));
        waitFor(() -> "钢琴独奏会".equals(text(hd, R.id.tv_title)));
        toolbarMenu(hd).getContentView().findViewById(R.id.btn_zhuanfa).performClick();
        ZhuanfaActivity zf = next(hd, ZhuanfaActivity.class);
        RecyclerView list = zf.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list, R.id.tv_name).size() == 2);
        // The right toolbar text selects every row and changes its own label to the cancel-all
        // text.
        zf.getRightTextView().performClick();
        assertEquals("取消全选", zf.getRightTextView().getText().toString());
        // One quote message tagged as a hot post must reach each selected target, private and
        // group alike.
        click(zf, R.id.btn_ok);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        YinYongMessage toAuthor = (YinYongMessage) lastMessage(Conversation.ConversationType.PRIVATE, author).getContent();
        assertEquals("钢琴独奏会[热点]", toAuthor.getContent());
        Map<?, ?> groups = (Map<?, ?>) call("group/getList", "type", 0, "from", 1, "size", 10);
        String group = (String) ((Map<?, ?>) ((List<?>) groups.get("list")).get(0)).get("id");
        assertEquals("钢琴独奏会[热点]", ((YinYongMessage) lastMessage(Conversation.ConversationType.GROUP, group).getContent()).getContent());

        // After logging out of the IM the next send fails, and the toast ends with
        // RC_NET_CHANNEL_INVALID's numeric value.
        RongIMClient.getInstance().logout();
        click(zf, R.id.btn_ok);
        assertEquals("发送失败" + RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID.getValue(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forwardKeepsTheSelectionOfARowScrolledAway() {
        home("13900000709");
        String me = me();
        // Ten mutual follows give ten friend rows, enough for the first row to scroll out of view.
        for (int i = 0; i < 10; i++) {
            // The phones 13900000720 to 13900000729 are built from the loop index; erole_id is the
            // new user's id.
            String friend = smsLogin("1390000072" + i, "").get("erole_id").getAsString();
            server.follow(me, friend);
            server.follow(friend, me);
        }
        ListBean hot = new ListBean();
        hot.setTitle("钢琴独奏会");
        ZhuanfaActivity zf = open(ZhuanfaActivity.class, new Intent().putExtra("data", hot));
        RecyclerView list = zf.findViewById(R.id.recyclerview);
        // Waits for rendered rows and for all 10 items in the adapter, so item 0 is the friend
        // whose row is clicked.
        waitFor(() -> rows(list, R.id.tv_name).size() > 0 && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        String chosen = ((FriendBean.ListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getFriend_id();
        list.getChildAt(0).performClick();
        // Lets the click's effects run on the main looper before the list scrolls.
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling far down and back rebinds row 0's view; its selection must still hold when the
        // forward is sent.
        list.scrollBy(0, 10000);
        list.scrollBy(0, -10000);
        click(zf, R.id.btn_ok);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("钢琴独奏会[热点]", ((YinYongMessage) lastMessage(Conversation.ConversationType.PRIVATE, chosen).getContent()).getContent());
    }
}
