package apps.brand.hidephotovideo.encript.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.HideStorage;
import apps.brand.hidephotovideo.encript.data.GroupFile;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupFileDao;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoMaster;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件分组: reads the GroupFile folders that sit in a group.
 */
public class FileLoader {
    private Context context;
    private GroupFileDao dao = null;
    private GroupDaoSession session = null;

    public FileLoader(Context context) {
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
            dao = session.getGroupFileDao();
        }
    }

    /**
     * The folders whose parent is groupId; an empty list when there are none.
     */
    public List<GroupFile> getGroups(int groupId) {
        List<GroupFile> groups = new ArrayList<GroupFile>();
        if (dao != null) {
            groups = dao.queryBuilder()
                    .where(GroupFileDao.Properties.Type.eq(groupId)).list();
        }
        return groups;
    }
}
