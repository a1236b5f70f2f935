/*
 * Builds a greenDAO session on one SQLiteDatabase around a single HideFileDao. The constructor
 * copies that DAO's config from the master's map, gives the copy its own identity scope, and
 * builds the DAO on it. getHideFileDao always returns that same DAO instance.
 */
package apps.brand.hidephotovideo.encript.data.HideFileDao;

import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.BackupRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the single DAO for this schema, with its own identity scope.
 */
public class HideFileDaoSession
        extends AbstractDaoSession {
    private final DaoConfig config;
    private final HideFileDao dao;

    public HideFileDaoSession(SQLiteDatabase database, IdentityScopeType scopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(database);
        // The config is cloned so each session gets its own identity scope. The master must
        // already have registered HideFileDao.
        this.config = configMap.get(HideFileDao.class).clone();
        this.config.initIdentityScope(scopeType);
        this.dao = new HideFileDao(this.config, this);
        // The DAO is registered under BackupRecord, so the session's generic calls such as insert,
        // load, update or delete, when given a BackupRecord, are sent to this HideFileDao.
        registerDao(BackupRecord.class, this.dao);
    }

    public HideFileDao getHideFileDao() {
        return this.dao;
    }
}
