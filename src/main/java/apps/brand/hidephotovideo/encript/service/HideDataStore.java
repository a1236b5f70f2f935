package apps.brand.hidephotovideo.encript.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.HideStorage;
import apps.brand.hidephotovideo.encript.data.AlbumRecord;
import apps.brand.hidephotovideo.encript.data.GroupDao.AlbumRecordDao;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoMaster;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频分组: reads the AlbumRecord folders that sit in a group.
 */
public class HideDataStore {
    private Context context;
    private AlbumRecordDao dao = null;
    private GroupDaoSession session = null;

    public HideDataStore(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * Opens the folder database, named through HideStorage, only while no DAO exists.
     */
    public void initDao() {
        if (dao == null) {
            GroupDaoMaster.UpgradingHelper helper =
                    new GroupDaoMaster.UpgradingHelper(context,
                            HideStorage.getDatabaseName(context, "hidegroup"), null);
            SQLiteDatabase database = helper.getWritableDatabase();
            GroupDaoMaster master = new GroupDaoMaster(database);
            session = master.createSession();
            dao = session.getAlbumRecordDao();
        }
    }

    /**
     * The folders whose parent is groupId; an empty list when there are none.
     */
    public List<AlbumRecord> queryFolders(int groupId) {
        List<AlbumRecord> groups = new ArrayList<AlbumRecord>();
        if (dao != null) {
            groups = dao.queryBuilder()
                    .where(AlbumRecordDao.Properties.AlbumType.eq(groupId)).list();
        }
        return groups;
    }
}
