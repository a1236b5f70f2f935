/*
 * Builds a greenDAO session on one SQLiteDatabase around a single HideImageDao. The constructor
 * copies that DAO's config from the master's map, gives the copy its own identity scope, and
 * builds the DAO on it. getHideImageDao always returns that same DAO instance.
 */
package apps.brand.hidephotovideo.encript.data.HideImageDao;

import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.HideImage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the single DAO for this schema, with its own identity scope.
 */
public class HideImageDaoSession
        extends AbstractDaoSession {
    private final DaoConfig config;
    private final HideImageDao dao;

    public HideImageDaoSession(SQLiteDatabase database, IdentityScopeType scopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(database);
        // The config is cloned so each session gets its own identity scope. The master must
        // already have registered HideImageDao.
        this.config = configMap.get(HideImageDao.class).clone();
        this.config.initIdentityScope(scopeType);
        this.dao = new HideImageDao(this.config, this);
        // Registering under HideImage lets the session's generic insert, load, update and delete
        // calls on a HideImage reach this DAO.
        registerDao(HideImage.class, this.dao);
    }

    public HideImageDao getHideImageDao() {
        return this.dao;
    }
}
