/*
 * Drives the home tab in Robolectric: map markers for posts near the location fix, the swipeable
 * cards, the list, recommend and history modes, search, kind filters, and picking a place. Posts
 * are created over the API by other accounts, using other and publish. home then signs the test
 * user in with a location fix and opens MainActivity. The map, marker and card helpers read state
 * back from the views. Each test centres on its own latitude, and the checks count markers in
 * view, so posts from other tests stay outside that count.
 */
package com.elvora.yiru.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.provider.Settings;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.LocationPoi;
import com.elvora.yiru.project.model.data.MatchResultBean;
import com.elvora.yiru.project.model.data.YinYongMessage;
import com.elvora.yiru.project.module.ConversationActivity;
import com.elvora.yiru.project.module.home.HomeFragment;
import com.elvora.yiru.project.module.home.LocationSearchActivity;
import com.elvora.yiru.project.module.home.MatchResultActivity;
import com.elvora.yiru.project.module.home.NeedFabuActivity;
import com.elvora.yiru.project.module.home.ShowImageActivity;
import com.elvora.yiru.project.widget.dialog.DialogSmallWindow;
import com.elvora.yiru.project.utils.AppConstants;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.module.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongCloudServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** The home tab: map of posts, cards, list/recommend/history, search, and picking a place. */
public class HomeTest extends AppTest {

    /** Another user's token, signed in by SMS code over HTTP. */
    private static String other(String phone) {
        // Returns the erole_token of the sign-in reply; publish, views and api take it as the
        // acting user's token.
        return smsLogin(phone, "").get("erole_token").getAsString();
    }

    /** Publishes a post of kind need|supply|communication|fire at lat,lon; returns its id. */
    private static String publish(String token, String kind, String text, double lat, double lon, String extra) {
        // e.g. lat 30.6, lon 114.3 gives "gps":{"lat":30.6,"lon":114.3},"addr":"测试地址".
        String gps = "\"gps\":{\"lat\":" + lat + ",\"lon\":" + lon + "},\"addr\":\"测试地址\"";
        // fire posts carry title and content; the other kinds carry a topic and an expiry far
        // enough ahead to stay live.
        String body = kind.equals("fire") ? "\"title\":\"" + text + "\",\"content\":\"" + text + "\""
                : "\"topic\":\"" + text + "\",\"expire_time\":\"2050-01-01\"";
        // extra is pasted in raw after the gps part, so it must begin with a comma, as in
        // ",\"preference\":true", and text must hold no quote marks; the reply is the new post's
        // id.
        return api(token, kind + "/add", "{" + body + "," + gps + extra + "}").getAsString();
    }

    /** Signs in with location granted at lat,lon, opens MainActivity (home tab) and waits for the first fix's map load. */
    private static MainActivity home(String phone, double lat, double lon) {
        // The property and the permissions are set before MainActivity opens, so location starts
        // with the first onCreate.
        System.setProperty("yiru.gps", lat + "," + lon);
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent main = signIn(phone);
        MainActivity a = open(MainActivity.class, main);
        // Advancing the main looper 600 ms runs the delayed work after the first fix, including
        // the first map load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return a;
    }

    private static BaiduMap map(MainActivity a) {
        return ((MapView) a.findViewById(R.id.baiduView)).getMap();
    }

    private static List<String> markerIds(BaiduMap map) {
        List<String> ids = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            // Each marker carries its post as the bean extra; the ids come out in the map's marker
            // order.
            ids.add(((ListBean) m.getExtraInfo().getSerializable("bean")).getId());
        }
        return ids;
    }

    private static Marker marker(BaiduMap map, String id) {
        for (Marker m : map.getMarkers()) {
            if (((ListBean) m.getExtraInfo().getSerializable("bean")).getId().equals(id)) {
                return m;
            }
        }
        throw new AssertionError("no marker " + id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the camera; the map then reports the status change finished, as after a pan. */
    private static void moveTo(BaiduMap map, double lat, double lon) {
        // The zoom is fixed at 19, so only posts close to the target fall inside the view.
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(lat, lon)).zoom(19).build()));
    }

    @SuppressWarnings("unchecked")
    private static List<ListBean> listData(MainActivity a) {
        // The adapter's data also backs the pager: a test indexes it with the pager's current
        // item.
        return (List<ListBean>) ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    /** The card the pager shows for the post. */
    private static View card(MainActivity a, String text) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Only pages the pager has already built are children, so the card must be near the
        // current one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView content = pager.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null && content.getText().toString().contains(text)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + text);
    }

    private static void tap(BaiduMap map, String id) {
        map.performMarkerClick(marker(map, id));
        idle();
    }

    @Test
    public void browseShowsPostsInViewPansAndMarksSwipedCardRead() {
        String author = other("13900000510");
        String a1 = publish(author, "need", "求购二手自行车", 30.6001, 114.3001, "");
        String a2 = publish(author, "need", "求租房子", 30.5999, 114.2999, "");
        String far = publish(author, "need", "求家教", 30.6100, 114.3000, "");
        // The supply post at the centre gets no marker, as the home map starts on needs.
        publish(author, "supply", "出售自行车", 30.6000, 114.3000, "");
        MainActivity a = home("13900000511", 30.6, 114.3);
        BaiduMap map = map(a);
        // far lies 0.01° north, about 1.1 km, which is outside the view at zoom 19.
        waitFor(() -> map.getMarkers().size() == 2);
        assertTrue(markerIds(map).containsAll(List.of(a1, a2)));
        assertEquals(R.drawable.map_need, marker(map, a1).getIcon().getResourceId());

        // Panning north swaps the markers for the ones around the new target.
        moveTo(map, 30.61, 114.3);
        waitFor(() -> markerIds(map).equals(List.of(far)));
        moveTo(map, 30.6, 114.3);
        waitFor(() -> map.getMarkers().size() == 2);

        tap(map, a1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_pager).getVisibility());
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(a1, listData(a).get(pager.getCurrentItem()).getId());
        // With two cards, 1 - current flips to the other one, here a2.
        pager.setCurrentItem(1 - pager.getCurrentItem());
        idle();
        // Swiping to a card marks it read: its marker loses the plain need icon and the author's
        // read count becomes 1.
        assertNotEquals(R.drawable.map_need, marker(map, a2).getIcon().getResourceId());
        waitFor(() -> "1".equals(views(author, "need", a2).get("search").getAsString()));
    }

    /** The author's own view of a post (need/getself), with its read count "search" and contact count "heat". */
    private static JsonObject views(String token, String kind, String id) {
        // Looks only at the author's first 100 posts.
        for (JsonElement e : api(token, kind + "/getself", "{\"from\":1,\"size\":100}").getAsJsonObject().getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no post " + id);
    }

    @Test
    public void searchShowsMatchingPostsInViewAndRefusesEmptyText() {
        String author = other("13900000520");
        String bike = publish(author, "need", "求购山地自行车", 30.7001, 114.3, "");
        publish(author, "need", "求购沙发", 30.6999, 114.3, "");
        MainActivity a = home("13900000521", 30.7, 114.3);
        BaiduMap map = map(a);
        waitFor(() -> map.getMarkers().size() == 2);
        EditText search = a.findViewById(R.id.edit_search);
        // Typing in two steps leaves only the last text's results; awaitReplies and idle then let
        // any late reply for 自行 land before the list is counted.
        search.setText("自行");
        search.setText("自行车");
        waitFor(() -> markerIds(map).equals(List.of(bike)));
        awaitReplies();
        idle();
        assertEquals(1, listData(a).size());

        // Enter on an empty field is refused with a toast.
        search.setText("");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendListsNearbyPostsAndTurningItOffBringsTheMapBackOnce() {
        String author = other("13900000530");
        String near = publish(author, "need", "求购钢琴", 30.8001, 114.3, "");
        // This post is 0.2°, about 22 km, north and must stay out of both the map and the
        // recommend list.
        publish(author, "need", "求购吉他", 31.0, 114.3, "");
        MainActivity a = home("13900000531", 30.8, 114.3);
        BaiduMap map = map(a);
        waitFor(() -> map.getMarkers().size() == 1);
        click(a, R.id.iv_tj);
        waitFor(() -> listData(a).size() == 1);
        assertEquals(near, listData(a).get(0).getId());
        assertEquals(View.VISIBLE, a.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.baiduView).getVisibility());

        // Turning recommend off shows the map again without waiting for a reply.
        click(a, R.id.iv_tj);
        assertEquals(View.VISIBLE, a.findViewById(R.id.baiduView).getVisibility());
        waitFor(() -> map.getMarkers().size() == 1);
        // The list must still hold one post after the map reloads, not the recommend results as
        // well.
        settle();
        assertEquals(1, listData(a).size());

        // Calling the handler twice without idling turns recommend on and straight back off before
        // any reply; the late reply must not change the list.
        fragment(a).onClickViewed(a.findViewById(R.id.iv_tj));
        fragment(a).onClickViewed(a.findViewById(R.id.iv_tj));
        awaitReplies();
        idle();
        assertEquals(1, listData(a).size());
    }

    /** The home tab, whose buttons a test can tap twice before a reply arrives. */
    private static HomeFragment fragment(MainActivity a) {
        return (HomeFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Lets any further replies arrive. */
    private static void settle() {
        // Idles for 500 ms of wall time so background replies can post their results.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle();
        }
    }

    @Test
    public void historyListsReadPostsAndTurningItOffBringsTheMapBack() {
        String author = other("13900000540");
        String read = publish(author, "need", "求购相机", 30.9001, 114.3, "");
        publish(author, "need", "求购镜头", 30.8999, 114.3, "");
        MainActivity a = home("13900000541", 30.9, 114.3);
        BaiduMap map = map(a);
        waitFor(() -> map.getMarkers().size() == 2);
        // Marks the post read as the signed-in user, so history has exactly one entry.
        api(UserManager.getInstance().getUserToken(), "read/push", "{\"type\":1,\"id\":\"" + read + "\"}");
        click(a, R.id.frm_his);
        waitFor(() -> listData(a).size() == 1);
        assertEquals(read, listData(a).get(0).getId());
        assertEquals(View.GONE, a.findViewById(R.id.baiduView).getVisibility());

        click(a, R.id.frm_his);
        assertEquals(View.VISIBLE, a.findViewById(R.id.baiduView).getVisibility());
        waitFor(() -> map.getMarkers().size() == 2);
        settle();
        // Leaving history restores the map's two posts to the list.
        assertEquals(2, listData(a).size());

        fragment(a).onClickViewed(a.findViewById(R.id.frm_his));
        fragment(a).onClickViewed(a.findViewById(R.id.frm_his));
        awaitReplies();
        idle();
        assertEquals(2, listData(a).size());
    }

    @Test
    public void listShowsTheMapPostsAndTurningItOffBringsTheMapBack() {
        String author = other("13900000550");
        String post = publish(author, "need", "求购书架", 31.1, 114.3, "");
        MainActivity a = home("13900000551", 31.1, 114.3);
        BaiduMap map = map(a);
        waitFor(() -> map.getMarkers().size() == 1);
        // The list shows the posts already loaded for the map, so no wait is needed.
        click(a, R.id.iv_lb);
        assertEquals(View.VISIBLE, a.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.baiduView).getVisibility());
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(post, listData(a).get(0).getId());
        assertEquals(1, list.getAdapter().getItemCount());

        click(a, R.id.iv_lb);
        assertEquals(View.VISIBLE, a.findViewById(R.id.baiduView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.refresh_layout).getVisibility());
    }

    @Test
    public void contactQuotesThePostInTheImAndOpensTheChat() {
        String author = other("13900000560");
        String authorId = api(author, "user/get", "{}").getAsJsonObject().get("id").getAsString();
        String post = publish(author, "need", "求购电钢琴", 31.2, 114.3, "");
        MainActivity a = home("13900000561", 31.2, 114.3);
        BaiduMap map = map(a);
        waitFor(() -> map.getMarkers().size() == 1);
        tap(map, post);
        // On another user's card, constraint_layout2 contacts the author in a private chat.
        card(a, "求购电钢琴").findViewById(R.id.constraint_layout2).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(authorId, chat.getStringExtra(RouteUtils.TARGET_ID));
        List<Message> sent = new ArrayList<>();
        // Reads up to 10 of the newest messages in the private chat, passing -1 for the latest,
        // and collects them through the callback.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, authorId, -1, 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        sent.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        waitFor(() -> !sent.isEmpty());
        // The first message quotes the post, and contacting raises its heat to 1.
        assertTrue(sent.get(0).getContent() instanceof YinYongMessage);
        waitFor(() -> "1".equals(views(author, "need", post).get("heat").getAsString()));
    }

    @Test
    public void ownPostCardOpensItsEditScreen() {
        MainActivity a = home("13900000565", 31.25, 114.3);
        // The post is published after the tab opened, so the camera is moved to make the map load
        // again.
        String post = publish(UserManager.getInstance().getUserToken(), "need", "求购衣柜", 31.25, 114.3, "");
        BaiduMap map = map(a);
        moveTo(map, 31.2501, 114.3);
        waitFor(() -> map.getMarkers().size() == 1);
        // The user's own post gets its own need icon.
        assertEquals(R.drawable.my_need_mark, marker(map, post).getIcon().getResourceId());
        tap(map, post);
        card(a, "求购衣柜").findViewById(R.id.constraint_layout2).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(NeedFabuActivity.class.getName(), edit.getComponent().getClassName());
        // On an own post the same button opens the editor with isEdit set.
        assertTrue(edit.getBooleanExtra("isEdit", false));
    }

    @Test
    public void joinFromACommunicationCardAddsMeToTheGroupAndOpensItsChat() {
        String author = other("13900000570");
        String post = publish(author, "communication", "周末羽毛球", 31.3, 114.3, "");
        MainActivity a = home("13900000571", 31.3, 114.3);
        BaiduMap map = map(a);
        // iv_jiaoliu switches the map to communication posts.
        click(a, R.id.iv_jiaoliu);
        waitFor(() -> markerIds(map).equals(List.of(post)));
        tap(map, post);
        // The post's group id is read before joining, so it can be matched with the chat opened.
        String group = listData(a).get(0).getGroup_id();
        ((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.connect).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group, chat.getStringExtra(RouteUtils.TARGET_ID));
        // Joining must place the user in the group on the server side.
        assertTrue(RongCloudServer.groupMembers(group).contains(UserManager.getInstance().getUserId()));
    }

    @Test
    public void matchFromANeedCardOpensTheMatchResults() {
        String author = other("13900000580");
        String need = publish(author, "need", "求购投影仪", 31.4, 114.3, "");
        String supply = publish(other("13900000582"), "supply", "出售投影仪", 31.401, 114.3, "");
        MainActivity a = home("13900000581", 31.4, 114.3);
        BaiduMap map = map(a);
        waitFor(() -> map.getMarkers().size() == 1);
        tap(map, need);
        // On a need card, constraint_layout1 asks for matches.
        card(a, "求购投影仪").findViewById(R.id.constraint_layout1).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(MatchResultActivity.class.getName(), result.getComponent().getClassName());
        MatchResultBean data = (MatchResultBean) result.getSerializableExtra("data");
        // The supply 0.001° away is the first match.
        assertEquals(supply, data.getList().get(0).getId());
    }

    @Test
    public void matchWithoutALocationFixAsksToTurnLocationOn() {
        String need = publish(other("13900000583"), "need", "求购打印机", 31.45, 114.3, "");
        // No location permission is granted here. mLocation is static and may still hold an
        // earlier fix, so it is cleared.
        MainActivity a = open(MainActivity.class, signIn("13900000584"));
        HomeFragment.mLocation = null;
        BaiduMap map = map(a);
        moveTo(map, 31.45, 114.3);
        waitFor(() -> map.getMarkers().size() == 1);
        tap(map, need);
        card(a, "求购打印机").findViewById(R.id.constraint_layout1).performClick();
        // Without a fix the match is refused with the kqdwhcnsy toast, and no screen starts.
        assertEquals(a.getString(R.string.kqdwhcnsy), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void mapCardWindowShowsNoCardForAnUnknownType() {
        MainActivity a = open(MainActivity.class, signIn("13900000585"));
        ListBean post = new ListBean();
        post.setTopic("求购台灯");
        DialogSmallWindow.DiaListener none = new DialogSmallWindow.DiaListener() {
            public void click() {}
            public void disMiss() {}
            public void matchRes() {}
            public void scrool(boolean left) {}
        };
        // Type 1 shows a card dialog.
        DialogSmallWindow.getInstance().initDialog(a, post, 1, none);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        // Type 5 closes the open card and shows none in its place.
        DialogSmallWindow.getInstance().initDialog(a, post, 5, none);
        idle();
        assertFalse(card.isShowing());
    }

    @Test
    public void tehuiShowsOnlySuppliesOnOffer() {
        String author = other("13900000590");
        publish(author, "supply", "出售旧电脑", 31.5001, 114.3, "");
        String offer = publish(author, "supply", "特价出售显示器", 31.4999, 114.3, ",\"preference\":true");
        MainActivity a = home("13900000591", 31.5, 114.3);
        BaiduMap map = map(a);
        // The supply filter shows both posts and reveals the offer button.
        click(a, R.id.iv_gongying);
        waitFor(() -> map.getMarkers().size() == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_tehui).getVisibility());
        // The offer filter keeps only posts published with preference true, drawn with the offer
        // icon.
        click(a, R.id.img_tehui);
        waitFor(() -> markerIds(map).equals(List.of(offer)));
        assertEquals(R.drawable.map_tehui_gongying, marker(map, offer).getIcon().getResourceId());
    }


    @Test
    public void hotCardShowsAtMostThreeImages() {
        String author = other("13900000595");
        String hot = publish(author, "fire", "城市马拉松", 31.55, 114.3,
                ",\"images\":[\"1.jpg\",\"2.jpg\",\"3.jpg\",\"4.jpg\",\"5.jpg\"]");
        MainActivity a = home("13900000596", 31.55, 114.3);
        BaiduMap map = map(a);
        click(a, R.id.iv_redian);
        waitFor(() -> markerIds(map).equals(List.of(hot)));
        tap(map, hot);
        RecyclerView images = ((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.recyclerviewHot);
        // Of the five images, the hot card lists three.
        assertEquals(3, images.getAdapter().getItemCount());
    }

    /** Clicks the view showing the text (e.g. the toolbar's right text). */
    private static void clickText(View root, String text) {
        List<View> found = new ArrayList<>();
        // findViewsWithText fills an ArrayList, so the list is cast through List<?> to be passed.
        root.findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    @Test
    public void pickAPlaceShowsItsAddressSearchesAndMovesTheHomeMap() {
        MainActivity a = home("13900000597", 31.6, 114.3);
        // iv_guding starts the place picker for a result.
        click(a, R.id.iv_guding);
        Intent pick = shadowOf(a).getNextStartedActivity();
        LocationSearchActivity l = open(LocationSearchActivity.class, pick);
        TextView address = l.findViewById(R.id.address);
        waitFor(() -> address.getText().length() > 0);

        // Searching with no key is refused with a toast.
        click(l, R.id.sousuo);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((EditText) l.findViewById(R.id.sousuo_key)).setText("图书馆");
        click(l, R.id.sousuo);
        idle();
        BaiduMap pickMap = ((MapView) l.findViewById(R.id.mymapview)).getMap();
        // After the search the picker's map centres on the place found, and confirming must return
        // that point.
        LatLng poi = pickMap.getMapStatus().target;

        clickText(l.getWindow().getDecorView(), "确定");
        assertTrue(l.isFinishing());
        Intent result = shadowOf(l).getResultIntent();
        LocationPoi chosen = (LocationPoi) result.getSerializableExtra(AppConstants.INTENT_CHECKED_LOCATION);
        assertEquals(poi.latitude, chosen.getPoiLatitude(), 1e-9);
        // Handing the result back to MainActivity must move the home map onto the chosen point.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        idle();
        assertEquals(poi.latitude, map(a).getMapStatus().target.latitude, 1e-9);
        assertEquals(poi.longitude, map(a).getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void confirmBeforeTheMapHasMovedToTheFixWaitsForIt() {
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only onCreate runs, so the activity is created but not yet started.
        LocationSearchActivity l = Robolectric.buildActivity(LocationSearchActivity.class,
                new Intent().putExtra("titlename", "选择位置")).create().get();
        TextView region = l.findViewById(R.id.shengshi);
        // Runs up to 20 tasks, one at a time, until the region text fills, leaving the tasks after
        // it still queued.
        for (int i = 0; i < 20 && region.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Before the map reaches the fix, confirming does nothing; after idle runs the rest, it
        // finishes the screen.
        l.getRightTextView().performClick();
        assertFalse(l.isFinishing());
        idle();
        l.getRightTextView().performClick();
        assertTrue(l.isFinishing());
    }

    @Test
    public void imageServedWithoutALengthIsSaved() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 PNG is enough image data for the save.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 picks a free port, which is then read back for the URL.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/1.png", ex -> {
            // A length of 0 makes the server send the body chunked, with no Content-Length header.
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        images.start();
        // The public pictures directory is created first, so the save has a folder to write to.
        Environment.getExternalStoragePublicDirectory("pictures").mkdirs();
        ShowImageActivity si = open(ShowImageActivity.class, new Intent().putStringArrayListExtra("picUrls",
                new ArrayList<>(List.of("http://127.0.0.1:" + images.getAddress().getPort() + "/1.png"))));
        PublishTest.saveByLongPress((ImageView) ((ViewPager) si.findViewById(R.id.viewpager)).getChildAt(0));
        images.stop(0);
    }

    @Test
    public void grantedLocationCentresTheMapOnTheFix() {
        MainActivity a = home("13900000598", 31.7, 114.3);
        // With the fix at 31.7, 114.3, the map is centred on it and the fix is stored in
        // mLocation.
        MapStatus status = map(a).getMapStatus();
        assertEquals(31.7, status.target.latitude, 1e-9);
        assertEquals(114.3, status.target.longitude, 1e-9);
        assertEquals(31.7, HomeFragment.mLocation.getLatitude(), 1e-9);
    }

    @Test
    public void deniedLocationShowsTheExplanationAndStartsNoLocation() {
        // The property is set, but permissions are not granted.
        System.setProperty("yiru.gps", "31.8,114.3");
        MainActivity a = open(MainActivity.class, signIn("13900000599"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("权限使用说明", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        // The looper runs 3 s on, so any delayed location work would have had its turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
        // The map must not be centred within 0.01° of the unused fix.
        assertNotEquals(31.8, map(a).getMapStatus().target.latitude, 0.01);
    }

    @Test
    public void gpsOffAsksToOpenTheLocationSettings() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both location providers are off, so the app asks for the settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity a = open(MainActivity.class, signIn("13900000500"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.gpswkq), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }
}
