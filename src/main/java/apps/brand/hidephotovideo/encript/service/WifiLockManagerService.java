/*
 * Manages WIFILockEntity records, called managers here, in a DAO-backed table and reports the
 * device's saved Wi-Fi networks and Wi-Fi state. getAppsWithLockState joins the installed-app list
 * with the lock rows that WifiLockInfoService holds for one manager and marks the apps that have a
 * row. The constructor opens the table through initDao. Without a dao, the DAO methods return -1,
 * null, an empty list or false.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import apps.brand.hidephotovideo.encript.AppLockApplication;
import apps.brand.hidephotovideo.encript.data.AppEntry;
import apps.brand.hidephotovideo.encript.data.WIFILockEntity;
import apps.brand.hidephotovideo.encript.data.WifiLockInfo;
import apps.brand.hidephotovideo.encript.data.WIFILockManagerDao.WIFILockManagerDao;
import apps.brand.hidephotovideo.encript.data.WIFILockManagerDao.WIFILockManagerDaoMaster;
import apps.brand.hidephotovideo.encript.data.WIFILockManagerDao.WIFILockManagerDaoSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class WifiLockManagerService {
    private WIFILockManagerDao dao;
    private Context context;
    private WIFILockManagerDaoSession session;

    public WifiLockManagerService(Context context){
        dao = null;
        this.context = null;
        session = null;
        this.context = context;
        initDao(context);
    }

    public long addManager(WIFILockEntity wiflockentity){
        long id = -1;
        if(dao != null){
            // Returns the row id from insert, or -1 without a dao.
            id = dao.insert(wiflockentity);
        }
        return id;
    }

    public WIFILockEntity getManagerById(long id){
        WIFILockEntity wiflockentity = null;
        if(dao != null){
            // The loop takes the first element of the result and stops; an empty result leaves the
            // return value null.
            List<WIFILockEntity> list = dao.queryBuilder().where(WIFILockManagerDao.Properties.Id.eq(Long.valueOf(id))).list();
            Iterator<WIFILockEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                wiflockentity = iterator.next();
                break;
            }
        }
        return wiflockentity;
    }

    public List<WIFILockEntity> getAllManagers(){
        List<WIFILockEntity> list = new ArrayList<WIFILockEntity>();
        if(dao != null){
            list = dao.loadAll();
        }
        return list;
    }

    public void initDao(Context context){
        if(dao == null){
            // Opens or upgrades "wifiLockManager" only on the first call.
            WIFILockManagerDaoMaster.UpgradingHelper upgradinghelper = new WIFILockManagerDaoMaster.UpgradingHelper(context,"wifiLockManager", null);
            SQLiteDatabase sqlitedatabase = upgradinghelper.getWritableDatabase();
            WIFILockManagerDaoMaster master = new WIFILockManagerDaoMaster(sqlitedatabase);
            session = master.createSession();
            dao = session.getDao();
        }
    }

    public List<String> getConfiguredSsids(){
        List<String> list = new ArrayList<String>();
        WifiManager wifimanager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

        // When Wi-Fi is disabled, disabling or unknown, the method switches it on, reads the saved
        // networks and switches it off again, so the device's Wi-Fi state changes during the call.
        // When Wi-Fi is enabling, enabled or in any other state, the networks are read as they
        // are.
        switch (wifimanager.getWifiState()) {
            case WifiManager.WIFI_STATE_DISABLED:
            case WifiManager.WIFI_STATE_DISABLING:
            case WifiManager.WIFI_STATE_UNKNOWN:
                wifimanager.setWifiEnabled(true); // 开启Wifi
                List<WifiConfiguration> configs = wifimanager.getConfiguredNetworks();
                if (configs != null && configs.size() > 0) {
                    for (Iterator<WifiConfiguration> iterator = configs
                            .iterator(); iterator.hasNext(); ) {
                        WifiConfiguration config = iterator.next();
                        // Quote marks are removed wherever they appear, so a saved SSID of
                        // "\"Home\"" is returned as Home.
                        list.add(config.SSID.replace("\"", ""));
                    }
                }
                wifimanager.setWifiEnabled(false); // 关闭wifi
                break;
            case WifiManager.WIFI_STATE_ENABLING:
            case WifiManager.WIFI_STATE_ENABLED:
            default:
                List<WifiConfiguration> networks = wifimanager.getConfiguredNetworks();

                if (networks != null && networks.size() > 0) {
                    for (Iterator<WifiConfiguration> iterator = networks
                            .iterator(); iterator.hasNext();) {
                        WifiConfiguration config = iterator.next();
                        // Same quote stripping as the disabled branch; a null or empty network
                        // list leaves the result empty.
                        list.add(config.SSID.replace("\"", ""));
                    }

                }
                break;
        }
        return list;
    }

    /**
     * Returns installed apps, each checked when managerId has a lock row for its package. The list
     * is sorted with AppLockApplication.BY_NAME.
     */
    public List<AppEntry> getAppsWithLockState(long managerId){
        List<AppEntry> list = new ArrayList<AppEntry>();

        if(dao != null){
            InstalledAppLoader installedapploader = new InstalledAppLoader(context);
            installedapploader.init();
            list = installedapploader.getApps();
            // The entity carries only managerId, with empty strings and false for its other
            // fields, because getLockInfosForManager reads just its id.
            WifiLockInfoService wifilockinfoservice = new WifiLockInfoService(context);
            WIFILockEntity wiflockentity = new WIFILockEntity(
                    Long.valueOf(managerId), "", "", false);
            List<WifiLockInfo> lockInfos = wifilockinfoservice.getLockInfosForManager(wiflockentity);
            Iterator<AppEntry> iterator = list.iterator();

            // Each app is compared with the lock rows in turn. With rows for packages a and b, app
            // b first meets a (locked stays false, so the loop goes on), then b (locked becomes
            // true and the loop stops). App c runs out of rows and stays unchecked.
            do {

                if (!iterator.hasNext()) {
                    break;
                }

                AppEntry appentry = iterator.next();
                Iterator<WifiLockInfo>  lockInfoIterator = lockInfos.iterator();
                boolean locked = false;
                // Stops at the first lock row with the same package; running out of rows leaves
                // locked false.
                do {

                    if (!lockInfoIterator.hasNext()) {
                        break;
                    }

                    WifiLockInfo wifilockinfo = lockInfoIterator.next();

                    if (appentry.getPackageName().equals(
                            wifilockinfo.getPackageName())) {
                        locked = true;
                    } else {
                        locked = false;
                    }

                } while (!locked);

                appentry.setChecked(locked);
            } while (true);
        }

        // The list is sorted in place, also when there is no dao and the list is empty.
        Collections.sort(list, AppLockApplication.BY_NAME);
        return list;
    }

    public boolean deleteManager(WIFILockEntity wiflockentity){
        boolean flag = false;

        if(dao != null){
            // Only the manager row is deleted here; its lock rows are removed through
            // WifiLockInfoService.removeLockInfosForManager. A null entity or id throws
            // NullPointerException.
            dao.queryBuilder().where(WIFILockManagerDao.Properties.Id.eq(wiflockentity.getId().intValue())).buildDelete().executeDeleteWithoutDetachingEntities();
            flag = true;
        }

        return flag;
    }

    public boolean isWifiEnabled(){
        WifiManager wifimanager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        boolean flag;
        // Only WIFI_STATE_ENABLED counts, so the enabling state gives false, and so does a missing
        // WifiManager.
        if (wifimanager != null && wifimanager.getWifiState() == WifiManager.WIFI_STATE_ENABLED)
            flag = true;
        else
            flag = false;
        return flag;
    }

    public boolean updateManager(WIFILockEntity wiflockentity){
        boolean flag = false;
        if (dao != null) {
            // Overwrites the row with the same key or inserts a new one; true means only that a
            // dao was present.
            dao.insertOrReplace(wiflockentity);
            flag = true;
        }
        return flag;
    }
}
