/*
 * Robolectric tests that drive the promotion, share, rating, paged-list and browse-history screens
 * end to end, from a signed-in user's 我的 tab to the screens it starts. Accounts come from signIn
 * or from joinVia, which registers a phone with another user's id as its share code, so tests
 * build partner chains before opening a screen. Screens start from a menu row through menu(), and
 * each started intent is then opened. Asynchronous replies are awaited with waitFor. Lists are
 * found by the text of their rows through rowWith and shows. The UserManager singleton decides who
 * every later request acts as, so signIn switches users mid-test, and a bad token is swapped in
 * and restored to force failures.
 */
package com.elvora.yiru.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvora.yiru.R;
import com.elvora.yiru.project.common.manager.UserManager;
import com.elvora.yiru.project.model.data.LocationPoi;
import com.elvora.yiru.project.model.data.UserDetailPhotoData;
import com.elvora.yiru.project.module.MainActivity;
import com.elvora.yiru.project.module.home.FabuRecordActivity;
import com.elvora.yiru.project.module.home.LocationSearchActivity;
import com.elvora.yiru.project.module.home.MatchResultRecordActivity;
import com.elvora.yiru.project.module.home.ReadHistoryActivity;
import com.elvora.yiru.project.module.mine.BrowseHistoryActivity1;
import com.elvora.yiru.project.module.mine.GerentuijianActivity;
import com.elvora.yiru.project.module.mine.ShareFabuActivity;
import com.elvora.yiru.project.module.mine.gerenfenxiang_Activity;
import com.elvora.yiru.project.module.mine.gerentuiguang_list_fragment;
import com.elvora.yiru.project.module.mine.gerentuiguang_rulingmingxi_Activity;
import com.elvora.yiru.project.module.mine.haoyou_add_pj_Activity;
import com.elvora.yiru.project.module.mine.haoyoupingjia_Activity;
import com.elvora.yiru.project.module.mine.pingjiataren_Activity;
import com.elvora.yiru.project.module.news.DynamicDetailsActivity;
import com.elvora.yiru.project.module.news.FriendCircleActivity;
import com.elvora.yiru.project.module.news.FriendDetailsActivity;
import com.elvora.yiru.project.utils.AppConstants;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import io.rong.imkit.utils.RouteUtils;

/**
 * Builds on AppTest, whose open, signIn, click, waitFor, call and smsLogin helpers every test
 * uses; each test signs in its own phone numbers, so accounts and lists from one test do not show
 * up in another.
 */
public class PromotionTest extends AppTest {

    /** Signs in and opens the 我的 tab. */
    private static MainActivity mine(String phone) {
        // signIn's result is the starting intent, so the main screen runs as that user;
        // UserManager then holds that user's id for the caller.
        MainActivity main = open(MainActivity.class, signIn(phone));
        // The 我的 tab must be shown before menu() looks up recyclerview_mine.
        click(main, R.id.tab_mine);
        return main;
    }

    /** Taps the 我的 menu row with this title and returns what it started. */
    private static Intent menu(MainActivity main, int title) {
        RecyclerView rv = main.findViewById(R.id.recyclerview_mine);
        rowWith(rv, main.getString(title)).performClick();
        // The row's click handler may post work, so the main looper is drained before reading the
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric hands started intents out oldest first, one per call, so each call takes the
        // next intent in order; callers read it right after the tap that started it.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The laid-out row of a list that shows this text. */
    private static View rowWith(RecyclerView rv, String text) {
        // A RecyclerView only has child views for rows that fit its height, so the list is laid
        // out 10000 px tall first; a row lying below that still fails the search.
        layoutTall(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text))
                return rv.getChildAt(i);
        }
        // Failing here names the missing text, instead of a null surfacing later as an unrelated
        // exception.
        throw new AssertionError("no row shows " + text);
    }

    /** Lays a list out tall enough to hold all its rows. */
    private static void layoutTall(View list) {
        // Both sizes are EXACTLY, so the list takes 1080 by 10000 whatever its content.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
    }

    /** Whether the view or one of its children shows the text; a null text matches any view. */
    private static boolean shows(View v, String text) {
        // rowWith(grid, null) relies on this to return the first laid-out row.
        if (text == null)
            return true;
        // The whole text must match, so "(1)" matches only a view showing exactly that, not one
        // containing it.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return true;
        // Depth-first search through every nested child of a group.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The fragment of a tab host that is shown now. */
    private static View shownFragment(FragmentActivity activity) {
        // Returns the first fragment that has a view and is not hidden, so the tab host must hide
        // the fragments it does not show.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getView() != null && !f.isHidden())
                return f.getView();
        throw new AssertionError("no fragment shown");
    }

    /**
     * What the web page behind a share link does: an account is created through the SMS login with the
     * code. Returns the new account's id.
     */
    private static String joinVia(String phone, String shareCode) {
        // The extra is a JSON field fragment with a leading comma, carrying the share code; the
        // reply's erole_id is the new account's id, the same id later shown after "易儒" in partner
        // rows.
        return smsLogin(phone, ",\"shareCode\":\"" + shareCode + "\"").get("erole_id").getAsString();
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---- 个人推广 ----

    @Test
    public void promotionShowsLinkCoinsPartnersAndCopiesSharesListsOpensChat() throws IOException {
        // The signed-in user's id doubles as the share code that partners join with.
        MainActivity main = mine("13900001001");
        String me = UserManager.getInstance().getUserId();
        // The partner becomes a level-1 partner of the signed-in user.
        String partner = joinVia("13900001002", me);
        GerentuijianActivity tg = open(GerentuijianActivity.class, menu(main, R.string.grtg));
        String link = "https://app.example/#/?shareCode=" + me;
        // One level-1 partner is worth 10 coins, so text3 reaching "10" means the summary has
        // loaded.
        waitFor(() -> text(tg, R.id.text3).equals("10"));
        assertEquals(me, text(tg, R.id.text1));
        assertEquals(link, text(tg, R.id.text4));
        // text6 ends with the partner count in brackets.
        assertTrue(text(tg, R.id.text6).endsWith("(1)"));

        // text5 copies the share link to the clipboard.
        click(tg, R.id.text5);
        ClipboardManager cm = (ClipboardManager) tg.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, cm.getPrimaryClip().getItemAt(0).getText().toString());

        // but1 opens a system chooser that wraps a send intent whose EXTRA_TEXT carries the link.
        click(tg, R.id.but1);
        Intent sheet = shadowOf(tg).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        assertTrue(((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(link));

        // The shown fragment is the level-1 list of the tab host.
        RecyclerView level1 = shownFragment(tg).findViewById(R.id.myrecycle);
        waitFor(() -> level1.getAdapter().getItemCount() == 1);
        // A partner row shows "易儒" plus the partner's id; tapping it starts a chat with that id as
        // the target.
        rowWith(level1, "易儒" + partner).performClick();
        Intent chat = shadowOf(tg).getNextStartedActivity();
        assertEquals(partner, chat.getStringExtra(RouteUtils.TARGET_ID));
    }

    /**
     * Number of rows in a level fragment's list.
     */
    private static int listed(View fragmentView) {
        return ((RecyclerView) fragmentView.findViewById(R.id.myrecycle)).getAdapter().getItemCount();
    }

    @Test
    public void partnerLevelsCountDownTheShareChainAndSurviveRecreation() throws IOException {
        // Builds a chain A to b to c: b joins with A's code and c joins with b's code, so b is A's
        // level-1 partner and c is A's level-2 partner.
        MainActivity main = mine("13900001071");
        String b = joinVia("13900001072", UserManager.getInstance().getUserId());
        String c = joinVia("13900001073", b);
        ActivityController<GerentuijianActivity> ctl = Robolectric.buildActivity(GerentuijianActivity.class,
                menu(main, R.string.grtg)).setup();
        GerentuijianActivity tg = ctl.get();
        // Level-1 gives 10 and level-2 gives 5, so A's coins come to 10 + 5 = 15.
        waitFor(() -> text(tg, R.id.text3).equals("15"));
        // The bracketed count covers both levels: b and c make 2.
        assertTrue(text(tg, R.id.text6).endsWith("(2)"));
        waitFor(() -> listed(shownFragment(tg)) == 1);
        rowWith(shownFragment(tg).findViewById(R.id.myrecycle), "易儒" + b);

        // The tab layout's first child is the strip of tab views; index 1 is the level-2 tab and
        // index 2 the level-3 tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tg.findViewById(R.id.mytablayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> listed(shownFragment(tg)) == 1);
        rowWith(shownFragment(tg).findViewById(R.id.myrecycle), "易儒" + c);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Level 3 has no partners, so the empty view shows instead of rows.
        waitFor(() -> shownFragment(tg).findViewById(R.id.no_loading_lay).getVisibility() == View.VISIBLE);
        assertEquals(0, listed(shownFragment(tg)));

        // The system rebuilds the level fragments from their saved state, each with its own level.
        GerentuijianActivity again = ctl.recreate().get();
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof gerentuiguang_list_fragment))
                continue;
            // The "type" argument keeps each fragment's level; levels below 3 must again list one
            // partner with the empty view gone, and level 3 none with it shown.
            int level = f.getArguments().getInt("type");
            waitFor(() -> listed(f.getView()) == (level < 3 ? 1 : 0)
                    && f.getView().findViewById(R.id.no_loading_lay).getVisibility() == (level < 3 ? View.GONE : View.VISIBLE));
        }
    }

    @Test
    public void coinRecordsListed() throws IOException {
        MainActivity main = mine("13900001011");
        String partner = joinVia("13900001012", UserManager.getInstance().getUserId());
        GerentuijianActivity tg = open(GerentuijianActivity.class, menu(main, R.string.grtg));
        // text2 opens the coin record list.
        click(tg, R.id.text2);
        gerentuiguang_rulingmingxi_Activity records = open(gerentuiguang_rulingmingxi_Activity.class,
                shadowOf(tg).getNextStartedActivity());
        RecyclerView rv = records.findViewById(R.id.myrecycle);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // One level-1 registration gives one record, described with the partner's name and
        // credited +10, matching the coins shown on the promotion screen.
        View row = rowWith(rv, "一级推广：易儒" + partner + " 注册");
        assertEquals("+10", ((TextView) row.findViewById(R.id.text3)).getText().toString());
    }

    // ---- 个人分享 ----

    /** A picture file as the gallery hands it back. */
    private static LocalMedia picture() throws IOException {
        // A tiny temp file stands in as the picked picture; its path serves as both the original
        // and the compressed path.
        File f = File.createTempFile("pic", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setCompressPath(f.getAbsolutePath());
        m.setCompressed(true);
        return m;
    }

    /**
     * Static, so it keeps counting across tests in the same process; addPhoto uses it to push the
     * clock further ahead on every pick.
     */
    private static int picks;

    /** Taps the add tile of a photo grid and picks one picture in the gallery. */
    private static void addPhoto(Activity a, int gridId) throws IOException {
        RecyclerView grid = a.findViewById(gridId);
        // Item count before the pick; the wait below compares against it.
        int before = grid.getAdapter().getItemCount();
        // The gallery ignores a tap within 600 ms of its last one. The test clock restarts with every test
        // while the gallery remembers, so each pick moves the clock further on than the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(++picks));
        // The first laid-out tile's iv view is the add tile that opens the gallery.
        rowWith(grid, null).findViewById(R.id.iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(picture());
        // The result goes straight to the selector config's result callback, as if the gallery had
        // returned one picture, without driving the gallery screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // Two outcomes count as a pick: the grid gained a tile, or the item at index before - 1
        // now has type 1; with before 1 that checks item 0, the tile the picture may have
        // replaced.
        waitFor(() -> grid.getAdapter().getItemCount() > before
                || ((UserDetailPhotoData) ((BaseQuickAdapter) grid.getAdapter()).getItem(before - 1)).getType() == 1);
    }

    /** Taps the place row and picks a place on the map screen. */
    private static void pickPlace(Activity a, String name) {
        click(a, R.id.rel1);
        // rel1 starts the place search screen; its intent is checked before a result is fed back
        // for it.
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(LocationSearchActivity.class.getName(), search.getComponent().getClassName());
        // Feeds RESULT_OK with a LocationPoi of this name back to the screen, as if the place had
        // been chosen on the map.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra(AppConstants.INTENT_CHECKED_LOCATION,
                new LocationPoi("", name, "39.99", "116.19")));
    }

    private static gerenfenxiang_Activity myShares(MainActivity main) {
        gerenfenxiang_Activity shares = open(gerenfenxiang_Activity.class, menu(main, R.string.grfx));
        // Either the empty view or at least one row shows that the first load finished, so callers
        // can search rows at once.
        waitFor(() -> shares.findViewById(R.id.no_loading_lay).getVisibility() == View.VISIBLE
                || ((RecyclerView) shares.findViewById(R.id.myrecycle)).getAdapter().getItemCount() > 0);
        return shares;
    }

    @Test
    public void postedShareIsListedOpensDetailAndReachesFriendCircle() throws IOException {
        MainActivity main = mine("13900001021");
        String friendPhone = "13900001022";
        // The friend joins with the poster's code, which later lets the friend's circle show the
        // post.
        joinVia(friendPhone, UserManager.getInstance().getUserId());
        gerenfenxiang_Activity shares = myShares(main);
        shares.getRightTextView().performClick();
        ShareFabuActivity fabu = open(ShareFabuActivity.class, shadowOf(shares).getNextStartedActivity());

        ((EditText) fabu.findViewById(R.id.edit_topic)).setText("周末一起爬山");
        click(fabu, R.id.btn_fabu);
        // Only the content is set, so the title check fails first.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) fabu.findViewById(R.id.edit_name)).setText("登山");
        ((EditText) fabu.findViewById(R.id.edit_topic)).setText("");
        // Now the title is set and the content cleared; the content message shows that the title
        // is checked before the content.
        click(fabu, R.id.btn_fabu);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) fabu.findViewById(R.id.edit_topic)).setText("周末一起爬山");
        pickPlace(fabu, "香山公园");
        addPhoto(fabu, R.id.recyclerview);
        click(fabu, R.id.btn_fabu);
        // The success toast comes after the server replies, so it is awaited rather than asserted.
        waitFor(() -> fabu.getString(R.string.tjcg).equals(ShadowToast.getTextOfLatestToast()));

        // The list is opened again so it loads the new post.
        shares = myShares(main);
        RecyclerView rv = shares.findViewById(R.id.myrecycle);
        rowWith(rv, "登山").performClick();
        DynamicDetailsActivity detail = open(DynamicDetailsActivity.class, shadowOf(shares).getNextStartedActivity());
        assertEquals("周末一起爬山", text(detail, R.id.tv_content));
        // The one picked picture shows as the detail's only image.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Acting as the friend, the circle screen must list the post by its content.
        signIn(friendPhone);
        FriendCircleActivity circle = open(FriendCircleActivity.class, new Intent());
        RecyclerView list = circle.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        rowWith(list, "周末一起爬山");
    }

    @Test
    public void longPressHidesShowsAndDeletesShare() throws IOException {
        MainActivity main = mine("13900001031");
        // Posted without a picture, so no gallery pick is needed.
        ShareFabuActivity fabu = open(ShareFabuActivity.class, new Intent());
        ((EditText) fabu.findViewById(R.id.edit_name)).setText("旧书转让");
        ((EditText) fabu.findViewById(R.id.edit_topic)).setText("九成新");
        pickPlace(fabu, "图书馆");
        click(fabu, R.id.btn_fabu);
        waitFor(() -> fabu.getString(R.string.tjcg).equals(ShadowToast.getTextOfLatestToast()));

        gerenfenxiang_Activity shares = myShares(main);
        RecyclerView rv = shares.findViewById(R.id.myrecycle);
        View row = rowWith(rv, "旧书转让");
        // A long press shows the row's action bar, line1.
        row.performLongClick();
        // The row is looked up again after each change, since the list may rebind and the old view
        // may then show another row.
        row = rowWith(rv, "旧书转让");
        assertEquals(View.VISIBLE, row.findViewById(R.id.line1).getVisibility());
        // line2 toggles hiding: the first tap adds the yyc label, the second removes it.
        row.findViewById(R.id.line2).performClick();
        waitFor(() -> shows(rowWith(rv, "旧书转让"), shares.getString(R.string.yyc)));
        rowWith(rv, "旧书转让").findViewById(R.id.line2).performClick();
        waitFor(() -> !shows(rowWith(rv, "旧书转让"), shares.getString(R.string.yyc)));
        // line3 deletes the only post, which leaves the list empty.
        rowWith(rv, "旧书转让").findViewById(R.id.line3).performClick();
        waitFor(() -> shares.findViewById(R.id.no_loading_lay).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    // ---- ratings ----

    /** Rates the user through haoyou_add_pj_Activity, started from a ratings screen's 评价Ta. */
    private static void rate(haoyoupingjia_Activity ratings, int progress, String text, boolean photo) throws IOException {
        // The right-hand title text starts the add-rating screen.
        ratings.getRightTextView().performClick();
        haoyou_add_pj_Activity add = open(haoyou_add_pj_Activity.class, shadowOf(ratings).getNextStartedActivity());
        SeekBar bar = add.findViewById(R.id.bar1);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand;
        // progress 45 shows later as a score of 4.5.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        if (photo)
            addPhoto(add, R.id.myrecycle);
        ((EditText) add.findViewById(R.id.ed1)).setText(text);
        click(add, R.id.but1);
        // The add screen finishes after a successful submit, so callers wait for that before
        // checking the toast or lists.
        waitFor(add::isFinishing);
    }

    /** Opens the ratings of another user from that user's details screen, as 评价 there does. */
    private static haoyoupingjia_Activity ratingsOf(String userId) {
        // The details screen takes the other user's id as "userId".
        FriendDetailsActivity details = open(FriendDetailsActivity.class, new Intent().putExtra("userId", userId));
        click(details, R.id.tv_pingjia);
        haoyoupingjia_Activity ratings = open(haoyoupingjia_Activity.class, shadowOf(details).getNextStartedActivity());
        // text2 holds the rating count, empty until the reply arrives.
        waitFor(() -> !text(ratings, R.id.text2).isEmpty());
        return ratings;
    }

    @Test
    public void ratingAFriendShowsInTheirRatingsWithVotesAndChat() throws IOException {
        // The friend signs in first only to create the account; the later mine() sign-in makes the
        // rater the current user.
        signIn("13900001041");
        String friend = UserManager.getInstance().getUserId();
        MainActivity main = mine("13900001042");
        String me = UserManager.getInstance().getUserId();
        haoyoupingjia_Activity ratings = ratingsOf(friend);
        // On another user's ratings the right text offers to rate them.
        assertEquals("评价Ta", ratings.getRightTextView().getText().toString());

        ratings.getRightTextView().performClick();
        haoyou_add_pj_Activity add = open(haoyou_add_pj_Activity.class, shadowOf(ratings).getNextStartedActivity());
        // Submitting with no text is refused with a toast; that screen is then closed so rate()
        // starts a fresh one.
        click(add, R.id.but1);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        add.finish();
        rate(ratings, 45, "办事靠谱", true);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());

        ratings = ratingsOf(friend);
        // One rating of progress 45 makes the average 4.5 and the count 1.
        assertEquals("4.5", text(ratings, R.id.text1));
        assertEquals("1", text(ratings, R.id.text2));
        RecyclerView rv = ratings.findViewById(R.id.myrecycle);
        View row = rowWith(rv, "办事靠谱");
        // The row shows its own score followed by the f string.
        assertEquals("4.5" + ratings.getString(R.string.f), ((TextView) row.findViewById(R.id.text2)).getText().toString());
        // line1 casts a vote on the rating; its count shows as "(1)".
        row.findViewById(R.id.line1).performClick();
        waitFor(() -> shows(rowWith(rv, "办事靠谱"), "(1)"));
        // img2 on a received rating starts a chat with the rater.
        rowWith(rv, "办事靠谱").findViewById(R.id.img2).performClick();
        assertEquals(me, shadowOf(ratings).getNextStartedActivity().getStringExtra(RouteUtils.TARGET_ID));

        // The list of ratings this user gave; there img2 chats with the user who was rated.
        pingjiataren_Activity given = open(pingjiataren_Activity.class, menu(main, R.string.pjtr));
        waitFor(() -> ((RecyclerView) given.findViewById(R.id.myrecycle)).getAdapter().getItemCount() == 1);
        rowWith(given.findViewById(R.id.myrecycle), "办事靠谱").findViewById(R.id.img2).performClick();
        assertEquals(friend, shadowOf(given).getNextStartedActivity().getStringExtra(RouteUtils.TARGET_ID));
    }

    @Test
    public void myRatingsAverageTheScoresAndOfferNoSelfRating() throws IOException {
        // The target's main screen is kept for later, after other users rate the target.
        MainActivity target = mine("13900001051");
        String rated = UserManager.getInstance().getUserId();
        signIn("13900001052");
        // Rater one gives progress 45, so a score of 4.5.
        rate(ratingsOf(rated), 45, "很热心", false);
        signIn("13900001053");
        haoyoupingjia_Activity third = ratingsOf(rated);
        // Rater two gives progress 30, so 3.0, then votes line2 on rater one's rating.
        rate(third, 30, "一般", false);
        RecyclerView rv = third.findViewById(R.id.myrecycle);
        rowWith(rv, "很热心").findViewById(R.id.line2).performClick();
        waitFor(() -> shows(rowWith(rv, "很热心"), "(1)"));

        // Signing in again makes the target the current user for the menu row.
        signIn("13900001051");
        haoyoupingjia_Activity mine = open(haoyoupingjia_Activity.class, menu(target, R.string.wdpj));
        waitFor(() -> !text(mine, R.id.text2).isEmpty());
        // The average is (4.5 + 3.0) / 2 = 3.75, shown with one decimal as 3.8.
        assertEquals("3.8", text(mine, R.id.text1));
        assertEquals("2", text(mine, R.id.text2));
        // On one's own ratings there is no way to rate oneself.
        assertEquals(View.GONE, mine.getRightTextView().getVisibility());
        View row = rowWith(mine.findViewById(R.id.myrecycle), "很热心");
        // The line2 vote counts in text6, so text5 stays "(0)" and text6 shows "(1)".
        assertEquals("(0)", ((TextView) row.findViewById(R.id.text5)).getText().toString());
        assertEquals("(1)", ((TextView) row.findViewById(R.id.text6)).getText().toString());
    }

    // ---- paged lists ----

    /** Lays the list out short, so that its rows overflow it. */
    private static void layoutShort(RecyclerView list) {
        // 300 px tall, so a page of 10 rows overflows and can be scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
    }

    /** Scrolls the list from its top to its end, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        layoutShort(list);
        // Scrolling to the top first means the downward scroll always moves, even if the list
        // already sits at its end.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down as a user does: the indicator shows and the layout's listener runs. */
    private static void pull(SmartRefreshLayout layout) throws Exception {
        // The listener is a private field of SwipeRefreshLayout, read by reflection;
        // setRefreshing(true) shows the indicator but does not call the listener, so it is called
        // directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * A list of 11 rows in pages of 10: scrolled while a pull awaits its reply, then, with the session
     * ended, a failed load-more and a failed pull; each failure ends its indicator and shows why, and
     * the next load-more gets the page that failed.
     */
    private static void pagesThroughFailures(View screen) throws Exception {
        SmartRefreshLayout layout = screen.findViewById(R.id.refresh_lay);
        RecyclerView list = screen.findViewById(R.id.myrecycle);
        // The first page holds 10 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        layoutShort(list);
        pull(layout);
        // Scrolling while the pull awaits its reply must leave exactly the 10 rows, neither
        // doubled nor lost.
        list.scrollBy(0, 2000);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        String token = UserManager.getInstance().getUserToken();
        // A token the server refuses makes the next request fail with the session message.
        UserManager.getInstance().setUserToken("not-a-token");
        // Clears earlier toasts, so the wait below can only match a toast from this request.
        ShadowToast.reset();
        scrollToEnd(list);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        UserManager.getInstance().setUserToken(token);
        scrollToEnd(list);
        // After the token is restored the next load-more brings the 11th row, so the failed page
        // was asked for again rather than skipped.
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        UserManager.getInstance().setUserToken("not-a-token");
        ShadowToast.reset();
        pull(layout);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // A failed pull must end the refresh indicator.
        assertFalse(layout.isRefreshing());
        // The token is restored, so the next screen's requests succeed.
        UserManager.getInstance().setUserToken(token);
    }

    @Test
    public void pagedListsKeepTheirRowsAndPagesThroughPullsAndFailedRequests() throws Exception {
        MainActivity main = mine("13900001081");
        String me = UserManager.getInstance().getUserId();
        // This partner is also the one the 11 ratings are about.
        String rated = joinVia("13900001100", me);
        for (int i = 1; i <= 10; i++)
            joinVia(String.format("139000011%02d", i), me);
        for (int i = 0; i < 11; i++) {
            // 11 shares and 11 ratings give every list one row more than a page of 10.
            call("share/add", "subject", "分享" + i, "content", "内容" + i);
            call("evaluate/add", "dester", rated, "score", 4.0, "content", "评价" + i);
        }
        GerentuijianActivity tg = open(GerentuijianActivity.class, menu(main, R.string.grtg));
        pagesThroughFailures(shownFragment(tg));
        pagesThroughFailures(open(gerentuiguang_rulingmingxi_Activity.class, new Intent()).getWindow().getDecorView());
        pagesThroughFailures(open(gerenfenxiang_Activity.class, new Intent()).getWindow().getDecorView());
        pagesThroughFailures(open(pingjiataren_Activity.class, new Intent()).getWindow().getDecorView());
        // The ratings screen needs the rated user's id and a title in its intent.
        pagesThroughFailures(open(haoyoupingjia_Activity.class, new Intent().putExtra("id", rated)
                .putExtra("title", "评价")).getWindow().getDecorView());
    }

    // ---- 浏览历史 ----

    @Test
    public void recordHubRowsOpenTheirRecords() {
        MainActivity main = mine("13900001061");
        BrowseHistoryActivity1 hub = open(BrowseHistoryActivity1.class, menu(main, R.string.llls));
        ExpandableListView list = hub.findViewById(R.id.myrecycle);
        // The hub has 5 groups of 3 rows each.
        for (int g = 0; g < 5; g++) {
            list.expandGroup(g);
            for (int c = 0; c < 3; c++) {
                // Flat position of child c in group g; with only group 0 expanded, g 0 and c 0
                // give 1.
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                // Expanding changes the rows, so the list is laid out again before the row view is
                // read.
                layoutTall(list);
                View row = list.getChildAt(flat - list.getFirstVisiblePosition());
                list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
                Intent started = shadowOf(hub).getNextStartedActivity();
                // Group 4 differs: only its first row starts a screen, the match record; the other
                // two start nothing.
                if (g == 4) {
                    assertTrue(shows(row, new String[]{"供需互配记录", "评价过的分享", "已发布的公告"}[c]));
                    assertEquals(c == 0 ? MatchResultRecordActivity.class.getName() : null,
                            started == null ? null : started.getComponent().getClassName());
                    continue;
                }
                // In groups 0 to 3 the first row opens the posting record and the others the
                // reading history, with the group as type g + 1 and the row as reqtype c.
                assertEquals((c == 0 ? FabuRecordActivity.class : ReadHistoryActivity.class).getName(),
                        started.getComponent().getClassName());
                assertEquals(g + 1, started.getIntExtra("type", 0));
                assertEquals(c, started.getIntExtra("reqtype", 0));
            }
        }
    }
}
