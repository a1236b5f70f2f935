package apps.brand.hidephotovideo.encript.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.HideStorage;
import apps.brand.hidephotovideo.encript.data.DocumentRecord;
import apps.brand.hidephotovideo.encript.data.GroupDao.DocumentRecordDao;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoMaster;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片分组: reads the DocumentRecord folders that sit in a group.
 */
public class PicLoader {
    private Context context;
    private DocumentRecordDao dao = null;
    private GroupDaoSession session = null;

    public PicLoader(Context context) {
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
            dao = session.getDocumentRecordDao();
        }
    }

    /**
     * The folders whose parent is groupId; an empty list when there are none.
     */
    public List<DocumentRecord> getGroups(int groupId) {
        List<DocumentRecord> groups = new ArrayList<DocumentRecord>();
        if (dao != null) {
            groups = dao.queryBuilder()
                    .where(DocumentRecordDao.Properties.GroupFileId.eq(groupId)).list();
        }
        return groups;
    }
}
