/*
 * Builds a greenDAO session on one SQLiteDatabase around a single HideVideoDao. The constructor
 * copies that DAO's config from the master's map, gives the copy its own identity scope, and
 * builds the DAO on it. getHideVideoDao always returns that same DAO instance.
 */
package apps.brand.hidephotovideo.encript.data.HideVideoDao;

import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.HideVideo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the single DAO for this schema, with its own identity scope.
 */
public class HideVideoDaoSession
        extends AbstractDaoSession {
    private final DaoConfig config;
    private final HideVideoDao dao;

    public HideVideoDaoSession(SQLiteDatabase database, IdentityScopeType scopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(database);
        // The config is cloned so each session gets its own identity scope. The master must
        // already have registered HideVideoDao.
        this.config = configMap.get(HideVideoDao.class).clone();
        this.config.initIdentityScope(scopeType);
        this.dao = new HideVideoDao(this.config, this);
        // Registering under HideVideo lets the session's generic insert, load, update and delete
        // calls on a HideVideo reach this DAO.
        registerDao(HideVideo.class, this.dao);
    }

    public HideVideoDao getHideVideoDao() {
        return this.dao;
    }
}
