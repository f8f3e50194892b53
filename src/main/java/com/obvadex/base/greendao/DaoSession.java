package com.obvadex.base.greendao;

import com.obvadex.base.db.beans.CrashLogBean;
import com.obvadex.base.db.beans.NetLogBean;
import com.obvadex.base.db.beans.TrackLogBean;

import java.util.Map;

import org.greenrobot.greendao.c.a_2;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one DAO per entity, all sharing this session and the same identity scope type.
 */
public class DaoSession extends c_2 {

    private final a_2 trackLogBeanDaoConfig;
    private final a_2 crashLogBeanDaoConfig;
    private final a_2 netLogBeanDaoConfig;

    private final TrackLogBeanDao trackLogBeanDao;
    private final CrashLogBeanDao crashLogBeanDao;
    private final NetLogBeanDao netLogBeanDao;

    public DaoSession(org.greenrobot.greendao.b.a_2 db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // Throws NullPointerException if TrackLogBeanDao is missing from daoConfigMap; the same
        // holds for the two configs below.
        trackLogBeanDaoConfig = daoConfigMap.get(TrackLogBeanDao.class).a();
        trackLogBeanDaoConfig.a(type);

        crashLogBeanDaoConfig = daoConfigMap.get(CrashLogBeanDao.class).a();
        crashLogBeanDaoConfig.a(type);

        netLogBeanDaoConfig = daoConfigMap.get(NetLogBeanDao.class).a();
        netLogBeanDaoConfig.a(type);

        // The DAOs are built only after each config has received the scope type.
        trackLogBeanDao = new TrackLogBeanDao(trackLogBeanDaoConfig, this);
        crashLogBeanDao = new CrashLogBeanDao(crashLogBeanDaoConfig, this);
        netLogBeanDao = new NetLogBeanDao(netLogBeanDaoConfig, this);

        registerDao(TrackLogBean.class, trackLogBeanDao);
        registerDao(CrashLogBean.class, crashLogBeanDao);
        registerDao(NetLogBean.class, netLogBeanDao);
    }

    public void clear() {
        trackLogBeanDaoConfig.c();
        crashLogBeanDaoConfig.c();
        netLogBeanDaoConfig.c();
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
