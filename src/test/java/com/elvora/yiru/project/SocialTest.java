/*
 * Gives the messages and groups tests shared steps on top of AppTest: sign in and open
 * MainActivity, make users mutual followers on the test server, route into a chat, type or send
 * messages, switch tabs, tap views and read what the screen shows. Screens are reached by draining
 * the recorded started intents and opening the last one of the wanted class. Each step that posts
 * work ends by idling the main looper, so callbacks and layout have run before the next check. The
 * view helpers share one breadth-first walk, all(), which find, texts and withText search in that
 * order.
 */
package com.elvora.yiru.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvora.yiru.project.module.ConversationActivity;
import com.elvora.yiru.project.module.MainActivity;

import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** Helpers of the messages and groups tests: signed-in users, chats, started screens and shown text. */
public abstract class SocialTest extends AppTest {

    /** Signs in and opens MainActivity; the user's id is then {@link AppTest#me()}. */
    protected static MainActivity login(String phone) {
        return open(MainActivity.class, signIn(phone));
    }

    /** The name that a new account gets. */
    protected static String nick(String id) {
        return "易儒" + id;
    }

    /** Mutual follows: the two users are friends (好友). */
    protected static void befriend(String a, String b) {
        server.follow(a, b);
        server.follow(b, a);
    }

    /** The last started screen of that class (older started intents are dropped). */
    protected static Intent started(Class<? extends Activity> cls) {
        Intent found = null;
        // Each getNextStartedActivity call removes that intent from the queue, so this loop
        // empties it: intents of other classes are lost as well, and a later call sees only
        // activities started after this one.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents without a component are skipped; when several match, the later one
            // overwrites found.
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found = i;
        }
        if (found == null) throw new AssertionError("not started: " + cls.getSimpleName());
        return found;
    }

    protected static <T extends Activity> T openStarted(Class<T> cls) {
        return open(cls, started(cls));
    }

    /** Opens the chat as the IM routes to it. */
    protected static ConversationActivity chat(Activity from, Conversation.ConversationType type, String target) {
        RouteUtils.routeToConversationActivity(from, type, target);
        // The route only records a started intent; opening it and then idling creates the chat
        // screen and runs its posted work before the caller reads it.
        ConversationActivity chat = openStarted(ConversationActivity.class);
        idle();
        return chat;
    }

    /** Types a text into the chat's input and taps 发送. */
    protected static void type(Activity chat, String text) {
        // The first EditText in breadth-first order, that is the shallowest one, gets the text.
        EditText input = find(chat.getWindow().getDecorView(), EditText.class);
        input.setText(text);
        // Every Button whose text is exactly 发送 is clicked, not only the first, and visibility is
        // not checked.
        for (View v : all(chat.getWindow().getDecorView())) {
            if (v instanceof Button && "发送".contentEquals(((Button) v).getText())) v.performClick();
        }
        idle();
    }

    /** Sends a message body as the signed-in user, as the IM client does. */
    protected static void send(Conversation.ConversationType type, String target, MessageContent content) {
        RongIMClient.getInstance().sendMessage(Message.obtain(target, type, content), null, null,
                new IRongCallback.ISendMessageCallback() {
                    public void onAttached(Message m) {
                    }

                    public void onSuccess(Message m) {
                    }

                    public void onError(Message m, RongIMClient.ErrorCode e) {
                        // A send error becomes an AssertionError thrown from the callback;
                        // onAttached and onSuccess need no action.
                        throw new AssertionError(e);
                    }
                });
        // Idling lets the callback and the screen updates caused by the message run before the
        // caller checks them.
        idle();
    }

    /** The view of MainActivity's tab (0 首页, 1 消息, 2 群组, 3 我的), shown. */
    protected static View tabView(MainActivity main, int index) {
        // Idling after showTab lets the fragment transaction commit, so the hidden flags below are
        // current.
        main.showTab(index);
        idle();
        // The first fragment that is not hidden and has a view is returned, which relies on the
        // other tabs being hidden; index is used only in the failure message.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no tab " + index);
    }

    /** A tap on the view: the click goes to it or to its nearest clickable parent. */
    protected static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // When no ancestor has a click listener the climb ends at the top view and the click
        // reaches no handler.
        v.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under the view, one a line. */
    protected static String texts(View root) {
        idle();
        // Measuring and laying out at exactly 1080 by 1920 pixels gives views that add children
        // only during layout (a RecyclerView, for one) their children before the walk.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        for (View v : all(root)) {
            // isShown needs the view and every ancestor visible; Buttons and EditTexts count as
            // TextViews, so a title 好友 above a 发送 button gives "好友\n发送\n".
            if (v instanceof TextView && v.isShown()) sb.append(((TextView) v).getText()).append('\n');
        }
        return sb.toString();
    }

    protected static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    protected static java.util.List<View> all(View root) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(root);
        // The list grows while it is read: children are appended behind the current index, so the
        // walk is breadth-first with the root first and ends once the last view added has no
        // children.
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) out.get(i);
                for (int j = 0; j < g.getChildCount(); j++) out.add(g.getChildAt(j));
            }
        }
        return out;
    }

    protected static <T extends View> T find(View root, Class<T> cls) {
        for (View v : all(root)) {
            if (cls.isInstance(v)) return cls.cast(v);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The shown view whose text is exactly text. */
    protected static View withText(View root, String text) {
        // Called only to idle and lay out the views; its text is thrown away.
        texts(root);
        for (View v : all(root)) {
            // The match is exact, so 发送 does not find a view showing 发送中.
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        }
        throw new AssertionError("no view shows " + text + " in:\n" + texts(root));
    }
}
