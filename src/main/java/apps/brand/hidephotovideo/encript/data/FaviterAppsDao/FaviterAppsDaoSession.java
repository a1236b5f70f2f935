/*
 * Built by FaviterAppsDaoMaster.createSession for one identity scope; getFaviterAppsDao gives the
 * DAO through which FaviterApp rows are read and written.
 */
package apps.brand.hidephotovideo.encript.data.FaviterAppsDao;

import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.FaviterApp;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the single DAO for this schema, with its own identity scope.
 */
public class FaviterAppsDaoSession
        extends AbstractDaoSession {
    private final DaoConfig config;
    /**
     * Created once per session, so every call to getFaviterAppsDao returns this same object.
     */
    private final FaviterAppsDao dao;

    public FaviterAppsDaoSession(SQLiteDatabase database, IdentityScopeType scopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(database);
        // The config is cloned so each session gets its own identity scope. The master must
        // already have registered FaviterAppsDao.
        this.config = configMap.get(FaviterAppsDao.class).clone();
        this.config.initIdentityScope(scopeType);
        this.dao = new FaviterAppsDao(this.config, this);
        // Registering under the entity class lets the session's generic insert, load and delete
        // calls find this DAO for a FaviterApp.
        registerDao(FaviterApp.class, this.dao);
    }

    public FaviterAppsDao getFaviterAppsDao() {
        return this.dao;
    }
}
