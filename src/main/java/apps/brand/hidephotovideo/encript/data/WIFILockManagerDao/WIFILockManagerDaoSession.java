/*
 * Builds the greenDAO session for the Wi-Fi lock schema. The constructor takes the master's
 * per-DAO configs and prepares one config with the requested identity scope. It then creates the
 * DAO from that config and registers it under WIFILockEntity, so generic session calls on that
 * entity class reach this DAO.
 */
package apps.brand.hidephotovideo.encript.data.WIFILockManagerDao;

import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.WIFILockEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the single DAO for this schema, with its own identity scope.
 */
public class WIFILockManagerDaoSession
        extends AbstractDaoSession {
    private final DaoConfig config;
    private final WIFILockManagerDao dao;

    public WIFILockManagerDaoSession(SQLiteDatabase database, IdentityScopeType scopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(database);
        // The config is cloned so each session gets its own identity scope. The master must
        // already have registered WIFILockManagerDao.
        this.config = configMap.get(WIFILockManagerDao.class).clone();
        // The scope type decides whether entities loaded through this DAO are cached by key and
        // reused within this session.
        this.config.initIdentityScope(scopeType);
        this.dao = new WIFILockManagerDao(this.config, this);
        registerDao(WIFILockEntity.class, this.dao);
    }

    public WIFILockManagerDao getDao() {
        return this.dao;
    }
}
