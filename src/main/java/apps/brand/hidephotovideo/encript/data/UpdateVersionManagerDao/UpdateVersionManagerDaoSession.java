/*
 * Builds the session-level UpdateVersionManagerDao from the master's shared config map. The
 * constructor clones the registered config, gives the clone the requested identity scope and
 * creates the DAO on it. It then registers the DAO for UpdateVersion so the base session's generic
 * entity calls reach it. getUpdateVersionManagerDao hands out that same DAO for the whole life of
 * the session.
 */
package apps.brand.hidephotovideo.encript.data.UpdateVersionManagerDao;

import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.UpdateVersion;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the single DAO for this schema, with its own identity scope.
 */
public class UpdateVersionManagerDaoSession
        extends AbstractDaoSession {
    private final DaoConfig config;
    private final UpdateVersionManagerDao dao;

    public UpdateVersionManagerDaoSession(SQLiteDatabase database, IdentityScopeType scopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(database);
        // The config is cloned so each session gets its own identity scope. The master must
        // already have registered UpdateVersionManagerDao.
        this.config = configMap.get(UpdateVersionManagerDao.class).clone();
        this.config.initIdentityScope(scopeType);
        this.dao = new UpdateVersionManagerDao(this.config, this);
        // Without this mapping, generic session calls for an UpdateVersion would find no DAO for
        // the class.
        registerDao(UpdateVersion.class, this.dao);
    }

    public UpdateVersionManagerDao getUpdateVersionManagerDao() {
        return this.dao;
    }
}
