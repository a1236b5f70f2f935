/*
 * Opens the shared group session once in the constructor and keeps only its GroupFile DAO. Each
 * call builds a fresh greenDAO query filtered on the Type column.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.Context;

import apps.brand.hidephotovideo.encript.data.GroupFile;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupFileDao;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoMaster;

import java.util.List;

/**
 * 文件分组: reads the GroupFile folders that sit in a group.
 */
public class FileLoader {
    private final GroupFileDao dao;

    public FileLoader(Context context) {
        dao = GroupDaoMaster.openSession(context).getGroupFileDao();
    }

    /**
     * The folders whose parent is groupId; an empty list when there are none.
     */
    public List<GroupFile> getGroups(int groupId) {
        // The parent id is matched against the Type column, e.g. getGroups(0) returns the rows
        // whose Type is 0.
        return dao.queryBuilder().where(GroupFileDao.Properties.Type.eq(groupId)).list();
    }
}
