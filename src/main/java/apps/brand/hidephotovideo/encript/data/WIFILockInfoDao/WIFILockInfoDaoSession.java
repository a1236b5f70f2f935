/*
 * Creates the WIFILockInfoDao for one session. The constructor clones the config registered by the
 * master, gives the clone the requested identity scope and builds the DAO on it. It then registers
 * the DAO under WifiLockInfo, so the base session's generic calls for that class reach it.
 * getWifiLockInfoDao returns the same DAO each time.
 */
package apps.brand.hidephotovideo.encript.data.WIFILockInfoDao;

import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.WifiLockInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the single DAO for this schema, with its own identity scope.
 */
public class WIFILockInfoDaoSession
        extends AbstractDaoSession {
    private final DaoConfig config;
    private final WIFILockInfoDao dao;

    public WIFILockInfoDaoSession(SQLiteDatabase database, IdentityScopeType scopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(database);
        // The config is cloned so each session gets its own identity scope. The master must
        // already have registered WIFILockInfoDao.
        this.config = configMap.get(WIFILockInfoDao.class).clone();
        this.config.initIdentityScope(scopeType);
        this.dao = new WIFILockInfoDao(this.config, this);
        registerDao(WifiLockInfo.class, this.dao);
    }

    public WIFILockInfoDao getWifiLockInfoDao() {
        return this.dao;
    }
}
