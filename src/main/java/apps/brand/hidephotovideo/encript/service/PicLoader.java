/*
 * Keeps the DocumentRecord DAO of the shared group session opened in the constructor, and builds a
 * new filtered query on every call.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.Context;

import apps.brand.hidephotovideo.encript.data.DocumentRecord;
import apps.brand.hidephotovideo.encript.data.GroupDao.DocumentRecordDao;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoMaster;

import java.util.List;

/**
 * 照片分组: reads the DocumentRecord folders that sit in a group.
 */
public class PicLoader {
    private final DocumentRecordDao dao;

    public PicLoader(Context context) {
        dao = GroupDaoMaster.openSession(context).getDocumentRecordDao();
    }

    /**
     * The folders whose parent is groupId; an empty list when there are none.
     */
    public List<DocumentRecord> getGroups(int groupId) {
        // groupId is compared with the GroupFileId column, e.g. getGroups(3) returns the rows
        // whose GroupFileId is 3.
        return dao.queryBuilder().where(DocumentRecordDao.Properties.GroupFileId.eq(groupId)).list();
    }
}
