/*
 * Keeps the AlbumRecord DAO of the shared group session opened in the constructor, and builds a
 * new filtered query on every call.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.Context;

import apps.brand.hidephotovideo.encript.data.AlbumRecord;
import apps.brand.hidephotovideo.encript.data.GroupDao.AlbumRecordDao;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoMaster;

import java.util.List;

/**
 * 音频分组: reads the AlbumRecord folders that sit in a group.
 */
public class HideDataStore {
    private final AlbumRecordDao dao;

    public HideDataStore(Context context) {
        dao = GroupDaoMaster.openSession(context).getAlbumRecordDao();
    }

    /**
     * The folders whose parent is groupId; an empty list when there are none.
     */
    public List<AlbumRecord> queryFolders(int groupId) {
        // The group id is compared with the AlbumType column, e.g. queryFolders(2) returns the
        // rows whose AlbumType is 2.
        return dao.queryBuilder().where(AlbumRecordDao.Properties.AlbumType.eq(groupId)).list();
    }
}
