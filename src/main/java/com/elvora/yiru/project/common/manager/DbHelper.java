/*
 * Holds one greenDAO session over the yiru.db database and offers small save and query helpers for
 * user data, connection records and cached ListBean entries. initDb must run first: the lazily
 * created singleton checks the static session in its constructor, and every helper reads the
 * session through getDaoSession.
 */
package com.elvora.yiru.project.common.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.ObjectUtils;
import com.elvora.yiru.project.db.DbOpenHelper;
import com.elvora.yiru.project.gen.DaoMaster;
import com.elvora.yiru.project.gen.DaoSession;
import com.elvora.yiru.project.gen.HaveConnectDao;
import com.elvora.yiru.project.gen.ListBeanDao;
import com.elvora.yiru.project.model.data.HaveConnect;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.model.data.UserData;

import java.util.List;

/**
 * Desc: db 数据管理类
 */

public class DbHelper {

    /**
     * Static so initDb can set it before any instance exists; a later initDb call replaces it for
     * the existing singleton too.
     */
    private static DaoSession mDaoSession;

    public static void initDb(Context context) {
        DbOpenHelper helper = new DbOpenHelper(context, "yiru.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    /**
     * If getInstance runs before initDb, this exception fails Holder's class initialization, and
     * the JVM then rejects every later access to Holder as well.
     */
    private DbHelper() {
        if (mDaoSession == null) {
            throw new RuntimeException("mDaoSession must not be null!!!");
        }
    }

    public static DbHelper getInstance() {
        return Holder.DP_HELPER;
    }

    /**
     * Defers creating the instance until the first getInstance call, with JVM class loading giving
     * one-time thread-safe construction.
     */
    private static class Holder {
        public static final DbHelper DP_HELPER = new DbHelper();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }



    /**************************************************************************
     ****************************user data*************************************
     **************************************************************************/
    public void saveUserData(UserData data) {
        // Clearing first keeps at most one user row, so queryUserData can use unique().
        getDaoSession().getUserDataDao().deleteAll();
        getDaoSession().insert(data);
    }

    public UserData queryUserData() {
        // Returns null when no row exists; otherwise it runs the same query a second time to
        // return the row.
        return ObjectUtils.isEmpty(getDaoSession().getUserDataDao().queryBuilder().unique()) ? null : getDaoSession().getUserDataDao().queryBuilder().unique();
    }

    public void clearUserData() {
        getDaoSession().getUserDataDao().deleteAll();
    }

    /**************************************************************************
     ****************************connect data*************************************
     **************************************************************************/
    public void saveHaveConnect(HaveConnect data) {
        // A record with an existing key replaces the stored one instead of adding a duplicate.
        getDaoSession().getHaveConnectDao().insertOrReplace(data);
    }

    /**
     * True when at least one stored record has an id equal to otherId.
     */
    public boolean queryHaveConnect(String otherId) {
        return !getDaoSession().getHaveConnectDao().queryBuilder()
                .where(HaveConnectDao.Properties.Id.eq(otherId)).list().isEmpty();
    }


/**************************************************************************
 ****************************发布信息列表*************************************
 **************************************************************************/

    /**
     * 保存一条数据，已存在相同 id 的数据时不保存
     *
     * @param data
     */
    public void saveListBeanData(ListBean data) {
        //查询缓存中是否已有同一条数据
        List<ListBean> list = getDaoSession().getListBeanDao().queryBuilder()
                .where(ListBeanDao.Properties.Id.eq(data.getId())).list();
        //缓存中没有则插入
        if (list.isEmpty()) {
            // An existing row with this id is kept as it was; the new data is dropped, not merged.
            getDaoSession().getListBeanDao().insert(data);
        }
    }

    /**
     * 按类型查询 preference 与传入值相反的数据
     *
     * @param module
     * @param preference
     * @return
     */
    public List<ListBean> queryListBeanData(int module, boolean preference) {
        // Example: module 2 and preference true return type-2 rows whose Preference is false.
        return getDaoSession().getListBeanDao().queryBuilder()
                .where(ListBeanDao.Properties.Type.eq(module), ListBeanDao.Properties.Preference.eq(!preference)).list();
    }

    /**
     * 按类型查询所有数据
     *
     * @param module
     * @return
     */
    public List<ListBean> queryListBeanData2(int module) {
        return getDaoSession().getListBeanDao().queryBuilder()
                .where(ListBeanDao.Properties.Type.eq(module)).list();
    }




}
