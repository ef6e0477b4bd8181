// Replacement for RongCloud IMKit's RongUserInfoManager: static in-memory caches of user, group and group-member info;
// what the cache lacks, users and groups, is answered from what the IM server holds.
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.RongCloudServer;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, Group> groups = new HashMap<>();
    private static final Map<String, GroupUserInfo> groupUsers = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized UserInfo getUserInfo(String userId) {
        UserInfo info = users.get(userId);
        // On a cache miss IMKit returns null and asks the app's user info provider later; here the
        // server class answers at once, and the answer is not cached.
        return info != null ? info : RongCloudServer.userInfoOf(userId);
    }

    public synchronized Group getGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        return group != null ? group : RongCloudServer.groupInfoOf(groupId);
    }

    public synchronized GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        return groupUsers.get(groupId + "\n" + userId);
    }

    public synchronized void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
    }

    public synchronized void refreshGroupInfoCache(Group group) {
        groups.put(group.getId(), group);
    }

    public synchronized void refreshGroupUserInfoCache(GroupUserInfo info) {
        groupUsers.put(info.getGroupId() + "\n" + info.getUserId(), info);
    }
}
