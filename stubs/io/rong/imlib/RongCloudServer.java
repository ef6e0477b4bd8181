// Stand-in for RongCloud's server API: issues IM tokens and keeps users, groups (name, portrait, members), all in memory (static).
package io.rong.imlib;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * Tokens, users and groups live only in static maps of this process and vanish when it ends,
 * whereas RongCloud's server API is a remote service that keeps them.
 */
public class RongCloudServer {

    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, Set<String>> groups = new HashMap<>();
    private static final Map<String, Group> groupInfo = new HashMap<>();

    /** Registers the user (name and portrait) and issues a new token for it. */
    public static synchronized String getToken(String userId, String name, String portraitUri) {
        String token = UUID.randomUUID().toString().replace("-", "") + "@" + userId;
        tokens.put(token, userId);
        users.put(userId, new UserInfo(userId, name, TextUtils.isEmpty(portraitUri) ? Uri.EMPTY : Uri.parse(portraitUri)));
        return token;
    }

    /** The user id the token was issued for, or null if this server did not issue it. */
    public static synchronized String userIdOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The name and portrait given when the user's last token was issued, or null. */
    public static synchronized UserInfo userInfoOf(String userId) {
        return users.get(userId);
    }

    /** Sets the group's name and portrait. */
    public static synchronized void refreshGroup(String groupId, String name, String portraitUri) {
        groupInfo.put(groupId, new Group(groupId, name, Uri.parse(portraitUri)));
    }

    /** The name and portrait last given for the group, or null. */
    public static synchronized Group groupInfoOf(String groupId) {
        return groupInfo.get(groupId);
    }

    public static synchronized void joinGroup(String groupId, String userId) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            members = new HashSet<>();
            groups.put(groupId, members);
        }
        members.add(userId);
    }

    public static synchronized void quitGroup(String groupId, String userId) {
        Set<String> members = groups.get(groupId);
        if (members != null) {
            members.remove(userId);
        }
    }

    public static synchronized Set<String> groupMembers(String groupId) {
        Set<String> members = groups.get(groupId);
        return members == null ? new HashSet<String>() : new HashSet<>(members);
    }
}
