/*
 * Per-session holder of the three DAOs: each DAO gets a cloned copy of the master's config with
 * its own identity scope. The session also maps every entity class to its DAO, so that generic
 * session calls can find it. Create one through DaoMaster.newSession, which chooses the identity
 * scope type.
 */
package com.elvora.yiru.project.gen;

import com.elvora.yiru.project.model.data.HaveConnect;
import com.elvora.yiru.project.model.data.ListBean;
import com.elvora.yiru.project.model.data.UserData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig haveConnectDaoConfig;
    private final DaoConfig listBeanDaoConfig;
    private final DaoConfig userDataDaoConfig;

    private final HaveConnectDao haveConnectDao;
    private final ListBeanDao listBeanDao;
    private final UserDataDao userDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning means the identity scope set up on the next line belongs to this session's copy
        // and not to the config held by DaoMaster.
        haveConnectDaoConfig = daoConfigMap.get(HaveConnectDao.class).clone();
        haveConnectDaoConfig.initIdentityScope(type);

        listBeanDaoConfig = daoConfigMap.get(ListBeanDao.class).clone();
        listBeanDaoConfig.initIdentityScope(type);

        userDataDaoConfig = daoConfigMap.get(UserDataDao.class).clone();
        userDataDaoConfig.initIdentityScope(type);

        haveConnectDao = new HaveConnectDao(haveConnectDaoConfig, this);
        listBeanDao = new ListBeanDao(listBeanDaoConfig, this);
        userDataDao = new UserDataDao(userDataDaoConfig, this);

        // Maps each entity class to its DAO; without this step, session-level calls that take an
        // entity, such as insert or delete, could not find the DAO.
        registerDao(HaveConnect.class, haveConnectDao);
        registerDao(ListBean.class, listBeanDao);
        registerDao(UserData.class, userDataDao);
    }

    public HaveConnectDao getHaveConnectDao() {
        return haveConnectDao;
    }

    public ListBeanDao getListBeanDao() {
        return listBeanDao;
    }

    public UserDataDao getUserDataDao() {
        return userDataDao;
    }
}
