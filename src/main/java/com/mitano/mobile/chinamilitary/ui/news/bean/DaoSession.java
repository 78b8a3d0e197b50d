/*
 * Per-session access to the NewsHtmlEntity DAO. The session takes the config that DaoMaster
 * registered, copies it, gives the copy its own identity scope, and builds and registers the DAO
 * on it. clear empties that scope.
 */
package com.mitano.mobile.chinamilitary.ui.news.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession
{
    private final DaoConfig newsHtmlEntityDaoConfig;

    private final NewsHtmlEntityDao newsHtmlEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
    {
        super(db);

        // The map must hold the entry DaoMaster registered; cloning keeps this session's identity
        // cache apart from other sessions of the same master.
        newsHtmlEntityDaoConfig = daoConfigMap.get(NewsHtmlEntityDao.class).clone();
        newsHtmlEntityDaoConfig.initIdentityScope(type);

        newsHtmlEntityDao = new NewsHtmlEntityDao(newsHtmlEntityDaoConfig, this);
        // Registering lets the session's generic entity methods route NewsHtmlEntity objects to
        // this DAO.
        registerDao(NewsHtmlEntity.class, newsHtmlEntityDao);
    }

    public void clear()
    {
        // Only drops cached entity objects so later loads read from the database; stored rows are
        // untouched.
        newsHtmlEntityDaoConfig.clearIdentityScope();
    }

    public NewsHtmlEntityDao getNewsHtmlEntityDao()
    {
        return newsHtmlEntityDao;
    }

}
