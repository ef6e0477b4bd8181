// Replacement for RongCloud IMKit's RouteUtils: opens the app's registered conversation activity.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public class RouteUtils {
    public static final String TARGET_ID = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";

    public enum RongActivityType {
        ConversationListActivity, ConversationActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> activities = new HashMap<>();

    public static synchronized void registerActivity(RongActivityType type, Class<? extends Activity> cls) {
        activities.put(type, cls);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        routeToConversationActivity(context, type, targetId, null);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId,
                                                   Bundle bundle) {
        Class<? extends Activity> cls;
        synchronized (RouteUtils.class) {
            cls = activities.get(RongActivityType.ConversationActivity);
        }
        // With no class registered this logs and returns, whereas IMKit falls back to its own
        // conversation activity.
        if (cls == null) {
            Log.e("RouteUtils", "no activity registered for ConversationActivity");
            return;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtra(CONVERSATION_TYPE, type.getName());
        intent.putExtra(TARGET_ID, targetId);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
