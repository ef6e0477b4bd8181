/*
 * Singleton facade over the current user's stored state: token and user id live in
 * SharedPreferences through SPStaticUtils, while the user data row goes through DbHelper, so
 * DbHelper.initDb must have run before the database methods.
 */
package com.elvora.yiru.project.common.manager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.elvora.yiru.project.model.data.UserData;

/**
 * Desc: 对用户数据持有类
 */

public class UserManager {

    private UserManager() {
    }

    public static UserManager getInstance() {
        return Holder.USER_MANAGER;
    }

    private static class Holder {
        private static final UserManager USER_MANAGER = new UserManager();
    }

    public String getUserToken() {
        return SPStaticUtils.getString("token");
    }

    public void setUserToken(String token) {
        // A null or empty token is stored as an empty string, so getUserToken then returns empty.
        SPStaticUtils.put("token", ObjectUtils.isNotEmpty(token) ? token : "");
    }

    /**
     * Only the database row is removed; token and user id in preferences remain.
     */
    public void clear() {
        DbHelper.getInstance().clearUserData();
    }

    public void saveUserData(UserData data) {
        DbHelper.getInstance().saveUserData(data);
    }

    public void saveUserId(String uid) {
        SPStaticUtils.put("USER_ID", uid);
    }

    public String getUserId() {
        return SPStaticUtils.getString("USER_ID", "");
    }

    public UserData queryUserData() {
        return DbHelper.getInstance().queryUserData();
    }

    public void clearUserData() {
        DbHelper.getInstance().clearUserData();
    }



}
