/*
 * Builds one DAO per folder table for a single session from the master's registered configs. It
 * records each DAO under its entity class, so the base session's generic insert, load and query
 * calls reach the right one. The constructor does all the work; the getters return the DAOs made
 * there, which live as long as the session does.
 */
package apps.brand.hidephotovideo.encript.data.GroupDao;

import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.AlbumRecord;
import apps.brand.hidephotovideo.encript.data.AudioRecord;
import apps.brand.hidephotovideo.encript.data.DocumentRecord;
import apps.brand.hidephotovideo.encript.data.GroupFile;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the four folder DAOs of this schema, each with its own identity scope.
 */
public class GroupDaoSession
        extends AbstractDaoSession {
    /**
     * Each DAO is created once in the constructor and handed to every caller. Entities loaded
     * through the same DAO therefore share its identity scope.
     */
    private final DocumentRecordDao documentRecordDao;
    private final AudioRecordDao audioRecordDao;
    private final AlbumRecordDao albumRecordDao;
    private final GroupFileDao groupFileDao;

    public GroupDaoSession(SQLiteDatabase database, IdentityScopeType scopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(database);
        // Each config is cloned so each session gets its own identity scopes. The master must
        // already have registered all four DAO classes.
        DaoConfig documentConfig = configMap.get(DocumentRecordDao.class).clone();
        documentConfig.initIdentityScope(scopeType);
        DaoConfig audioConfig = configMap.get(AudioRecordDao.class).clone();
        audioConfig.initIdentityScope(scopeType);
        DaoConfig albumConfig = configMap.get(AlbumRecordDao.class).clone();
        albumConfig.initIdentityScope(scopeType);
        DaoConfig groupFileConfig = configMap.get(GroupFileDao.class).clone();
        groupFileConfig.initIdentityScope(scopeType);

        // Each DAO gets its own cloned config together with this session, so the four identity
        // scopes stay independent of each other.
        this.documentRecordDao = new DocumentRecordDao(documentConfig, this);
        this.audioRecordDao = new AudioRecordDao(audioConfig, this);
        this.albumRecordDao = new AlbumRecordDao(albumConfig, this);
        this.groupFileDao = new GroupFileDao(groupFileConfig, this);

        // This class-to-DAO mapping is what lets AbstractDaoSession methods that take only an
        // entity, such as insert, find the DAO to use.
        registerDao(DocumentRecord.class, this.documentRecordDao);
        registerDao(AudioRecord.class, this.audioRecordDao);
        registerDao(AlbumRecord.class, this.albumRecordDao);
        registerDao(GroupFile.class, this.groupFileDao);
    }

    /**
     * Returns the same instance on every call, bound to this session's identity scope.
     */
    public DocumentRecordDao getDocumentRecordDao() {
        return this.documentRecordDao;
    }

    public AudioRecordDao getAudioRecordDao() {
        return this.audioRecordDao;
    }

    public AlbumRecordDao getAlbumRecordDao() {
        return this.albumRecordDao;
    }

    public GroupFileDao getGroupFileDao() {
        return this.groupFileDao;
    }
}
