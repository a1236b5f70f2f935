/*
 * Creates the session's single HideAudioDao from a clone of the master's registered config and
 * registers it under ContactRecord. Both getHideAudioDao and the base session's generic entity
 * calls therefore reach the same DAO and identity scope.
 */
package apps.brand.hidephotovideo.encript.data.HideAudioDao;

import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.ContactRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the single DAO for this schema, with its own identity scope.
 */
public class HideAudioDaoSession
        extends AbstractDaoSession {
    private final DaoConfig config;
    private final HideAudioDao dao;

    public HideAudioDaoSession(SQLiteDatabase database, IdentityScopeType scopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(database);
        // The config is cloned so each session gets its own identity scope. The master must
        // already have registered HideAudioDao.
        this.config = configMap.get(HideAudioDao.class).clone();
        this.config.initIdentityScope(scopeType);
        // The DAO keeps this config, so its identity scope lives exactly as long as this session.
        this.dao = new HideAudioDao(this.config, this);
        // This class-to-DAO mapping lets AbstractDaoSession methods that take only an entity pick
        // this DAO for ContactRecord objects.
        registerDao(ContactRecord.class, this.dao);
    }

    public HideAudioDao getHideAudioDao() {
        return this.dao;
    }
}
