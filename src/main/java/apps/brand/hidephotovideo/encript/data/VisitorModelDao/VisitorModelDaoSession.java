/*
 * Creates the per-session VisitorModelDao. The constructor takes the master's config map, clones
 * the VisitorModelDao entry and sets up the chosen identity scope on the clone. It then builds the
 * DAO and registers it under Visitor, so the base session's generic insert, load and delete calls
 * reach it. The getter returns that one DAO instance.
 */
package apps.brand.hidephotovideo.encript.data.VisitorModelDao;

import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.Visitor;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the single DAO for this schema, with its own identity scope.
 */
public class VisitorModelDaoSession
        extends AbstractDaoSession {
    private final DaoConfig config;
    private final VisitorModelDao dao;

    public VisitorModelDaoSession(SQLiteDatabase database, IdentityScopeType scopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(database);
        // The config is cloned so each session gets its own identity scope. The master must
        // already have registered VisitorModelDao.
        this.config = configMap.get(VisitorModelDao.class).clone();
        this.config.initIdentityScope(scopeType);
        this.dao = new VisitorModelDao(this.config, this);
        registerDao(Visitor.class, this.dao);
    }

    public VisitorModelDao getVisitorModelDao() {
        return this.dao;
    }
}
