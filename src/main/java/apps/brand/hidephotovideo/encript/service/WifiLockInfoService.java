/*
 * Stores per-app lock rows, each tied to a package name and a manager id, in a DAO-backed table
 * that the constructor opens. Rows are saved with insertOrReplace, read or deleted for one
 * manager, or deleted for one package under one manager.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.WIFILockEntity;
import apps.brand.hidephotovideo.encript.data.WifiLockInfo;
import apps.brand.hidephotovideo.encript.data.WIFILockInfoDao.WIFILockInfoDao;
import apps.brand.hidephotovideo.encript.data.WIFILockInfoDao.WIFILockInfoDaoMaster;
import apps.brand.hidephotovideo.encript.data.WIFILockInfoDao.WIFILockInfoDaoSession;

import java.util.ArrayList;
import java.util.List;

public class WifiLockInfoService {
    private WIFILockInfoDao dao ;
    private WIFILockInfoDaoSession session ;
    private Context context ;

    public WifiLockInfoService(Context context){
        dao = null;
        session = null;
        this.context = null;
        this.context = context;
        initDao();
    }

    public void initDao(){
        // Opens or upgrades "wifiLockInfo" only on the first call; later calls keep the dao
        // already set.
        if(dao == null){
            WIFILockInfoDaoMaster.UpgradeOpenHelper helper =
                    new WIFILockInfoDaoMaster.UpgradeOpenHelper(
                            context, "wifiLockInfo", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            WIFILockInfoDaoMaster wifilockinfodaomaster = new WIFILockInfoDaoMaster(db);
            session = wifilockinfodaomaster.createSession();
            dao = session.getWifiLockInfoDao();
        }
    }

    public boolean removeLockInfo(WifiLockInfo info){
        boolean flag = true;
        if(dao != null && info != null){
            // Both conditions must match, so a package locked under another manager keeps its row.
            // The result is true once the delete has run, even if no row matched.
            dao.queryBuilder().where(WIFILockInfoDao.Properties.PackageName.eq(info.getPackageName()),
                    WIFILockInfoDao.Properties.ManagerId.eq(info.getManagerId())).buildDelete().executeDeleteWithoutDetachingEntities();
        } else{
            flag = false;
        }
        return flag;
    }

    public boolean removeLockInfosForManager(WIFILockEntity wiflockentity){
        boolean flag = false;
        if(dao != null && wiflockentity != null){
            // Deletes every row for the entity's id. A null id makes intValue throw
            // NullPointerException.
            dao.queryBuilder().where(WIFILockInfoDao.Properties.ManagerId.eq(wiflockentity.getId().intValue())).buildDelete().executeDeleteWithoutDetachingEntities();
            flag = true;
        }
        return flag;
    }

    public List<WifiLockInfo> getLockInfosForManager(WIFILockEntity wiflockentity){
        List<WifiLockInfo> list = new ArrayList<WifiLockInfo>();

        if(dao != null){
            // Both wiflockentity and its id are used without a check, so either being null throws
            // NullPointerException. Without a dao the result is an empty list.
            list = dao.queryBuilder().where(WIFILockInfoDao.Properties.ManagerId.eq(String.valueOf(wiflockentity.getId().intValue()))).list();
        }
        return list;
    }

    public boolean saveLockInfo(WifiLockInfo info){
        boolean flag = false;
        if(dao != null && info != null){
            // The row id from insertOrReplace is dropped; true means only that a dao and info were
            // present.
            dao.insertOrReplace(info);
            flag = true;
        }
        return flag;
    }
}
