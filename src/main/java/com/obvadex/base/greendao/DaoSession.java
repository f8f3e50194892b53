/*
 * Holds one DAO per log table over a shared database, each built from its own copy of the
 * configuration that DaoMaster registered. The constructor clones the configs, sets their identity
 * scope, creates the DAOs and registers them by entity class. That registration lets greenDAO's
 * generic session calls find the right DAO.
 */
package com.obvadex.base.greendao;

import com.obvadex.base.db.beans.CrashLogBean;
import com.obvadex.base.db.beans.NetLogBean;
import com.obvadex.base.db.beans.TrackLogBean;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig trackLogBeanDaoConfig;
    private final DaoConfig crashLogBeanDaoConfig;
    private final DaoConfig netLogBeanDaoConfig;

    private final TrackLogBeanDao trackLogBeanDao;
    private final CrashLogBeanDao crashLogBeanDao;
    private final NetLogBeanDao netLogBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity cache, so entities cached here are not
        // shared with other sessions made from the same DaoMaster.
        trackLogBeanDaoConfig = daoConfigMap.get(TrackLogBeanDao.class).clone();
        trackLogBeanDaoConfig.initIdentityScope(type);

        crashLogBeanDaoConfig = daoConfigMap.get(CrashLogBeanDao.class).clone();
        crashLogBeanDaoConfig.initIdentityScope(type);

        netLogBeanDaoConfig = daoConfigMap.get(NetLogBeanDao.class).clone();
        netLogBeanDaoConfig.initIdentityScope(type);

        trackLogBeanDao = new TrackLogBeanDao(trackLogBeanDaoConfig, this);
        crashLogBeanDao = new CrashLogBeanDao(crashLogBeanDaoConfig, this);
        netLogBeanDao = new NetLogBeanDao(netLogBeanDaoConfig, this);

        registerDao(TrackLogBean.class, trackLogBeanDao);
        registerDao(CrashLogBean.class, crashLogBeanDao);
        registerDao(NetLogBean.class, netLogBeanDao);
    }

    /**
     * Empties all three identity caches, so later loads build fresh objects rather than returning
     * ones cached earlier in this session.
     */
    public void clear() {
        trackLogBeanDaoConfig.clearIdentityScope();
        crashLogBeanDaoConfig.clearIdentityScope();
        netLogBeanDaoConfig.clearIdentityScope();
    }

    public TrackLogBeanDao getTrackLogBeanDao() {
        return trackLogBeanDao;
    }

    public CrashLogBeanDao getCrashLogBeanDao() {
        return crashLogBeanDao;
    }

    public NetLogBeanDao getNetLogBeanDao() {
        return netLogBeanDao;
    }

}
