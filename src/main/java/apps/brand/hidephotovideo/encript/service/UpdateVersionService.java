/*
 * Stores update-version records in a DAO-backed table, which the constructor opens through
 * initDao. saveVersion adds or overwrites one record, replaceVersion clears the table first so
 * that only the new record remains, and getVersions reads every record.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.UpdateVersion;
import apps.brand.hidephotovideo.encript.data.UpdateVersionManagerDao.UpdateVersionManagerDao;
import apps.brand.hidephotovideo.encript.data.UpdateVersionManagerDao.UpdateVersionManagerDaoMaster;
import apps.brand.hidephotovideo.encript.data.UpdateVersionManagerDao.UpdateVersionManagerDaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新版本服务类
 */
public class UpdateVersionService {
    private Context context ;
    private UpdateVersionManagerDaoSession session = null;
    private UpdateVersionManagerDao dao   = null;

    public UpdateVersionService(Context context){
        this.context = context;
        initDao();
    }

    /**
     * Returns the row id from insertOrReplace, or -1 when there is no dao or the record is null.
     */
    public long saveVersion(UpdateVersion updateVersion){
        if(dao!=null&&updateVersion!=null){
            return dao.insertOrReplace(updateVersion);
        }
        return -1;
    }

    public void initDao(){
        // The database file is named "updateversionmanager"; the null check stops a repeat call
        // from opening it again.
        if(dao==null) {
            UpdateVersionManagerDaoMaster.UpdateVersionManagerDevOpenHelper helper = new UpdateVersionManagerDaoMaster.UpdateVersionManagerDevOpenHelper(context, "updateversionmanager", null);
            SQLiteDatabase db=helper.getWritableDatabase();
            UpdateVersionManagerDaoMaster daoMaster = new UpdateVersionManagerDaoMaster(db);
            session=daoMaster.createDefaultSession();
            dao = session.getUpdateVersionManagerDao();
        }
    }

    public long replaceVersion(UpdateVersion updateVersion){
        long flag = -1;
        if(dao!=null&&updateVersion!=null){
            // Deleting every row before the insert leaves only this record in the table, so a
            // later getVersions returns a one-element list.
            dao.deleteAll();
            flag = dao.insertOrReplace(updateVersion);
        }
        return flag;
    }

    public List<UpdateVersion> getVersions(){
        List<UpdateVersion> versions = new ArrayList<UpdateVersion>();
        // The result is empty, never null, when there is no dao.
        if(dao!=null){
            versions = dao.loadAll();
        }
        return versions;
    }
}
