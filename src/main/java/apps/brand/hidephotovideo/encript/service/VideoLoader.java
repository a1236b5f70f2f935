/*
 * Keeps the AudioRecord DAO of the shared group session opened in the constructor, and builds a
 * new filtered query on every call.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.Context;

import apps.brand.hidephotovideo.encript.data.AudioRecord;
import apps.brand.hidephotovideo.encript.data.GroupDao.AudioRecordDao;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoMaster;

import java.util.List;

/**
 * 视频分组: reads the AudioRecord folders that sit in a group.
 */
public class VideoLoader {
    private final AudioRecordDao dao;

    public VideoLoader(Context context) {
        dao = GroupDaoMaster.openSession(context).getAudioRecordDao();
    }

    /**
     * The folders whose parent is groupId; an empty list when there are none.
     */
    public List<AudioRecord> getGroups(int groupId) {
        // groupId is compared with the GroupFileId column, e.g. getGroups(1) returns the rows
        // whose GroupFileId is 1.
        return dao.queryBuilder().where(AudioRecordDao.Properties.GroupFileId.eq(groupId)).list();
    }
}
