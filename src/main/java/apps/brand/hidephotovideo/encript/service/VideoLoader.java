package apps.brand.hidephotovideo.encript.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.HideStorage;
import apps.brand.hidephotovideo.encript.data.AudioRecord;
import apps.brand.hidephotovideo.encript.data.GroupDao.AudioRecordDao;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoMaster;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频分组: reads the AudioRecord folders that sit in a group.
 */
public class VideoLoader {
    private Context context;
    private AudioRecordDao dao = null;
    private GroupDaoSession session = null;

    public VideoLoader(Context context) {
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
            dao = session.getAudioRecordDao();
        }
    }

    /**
     * The folders whose parent is groupId; an empty list when there are none.
     */
    public List<AudioRecord> getGroups(int groupId) {
        List<AudioRecord> groups = new ArrayList<AudioRecord>();
        if (dao != null) {
            groups = dao.queryBuilder()
                    .where(AudioRecordDao.Properties.GroupFileId.eq(groupId)).list();
        }
        return groups;
    }
}
