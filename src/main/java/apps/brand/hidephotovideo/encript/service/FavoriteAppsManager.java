/*
 * Keeps a local SQLite table, named "faviterApps", of package names marked as favorites. The table
 * is reached through a DAO session that the constructor opens once through initDao. addApp writes
 * rows and isAppFavorite looks for a row with a matching package name, so both need that DAO to be
 * open.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.data.FaviterApp;
import apps.brand.hidephotovideo.encript.data.FaviterAppsDao.FaviterAppsDao;
import apps.brand.hidephotovideo.encript.data.FaviterAppsDao.FaviterAppsDaoMaster;
import apps.brand.hidephotovideo.encript.data.FaviterAppsDao.FaviterAppsDaoSession;

import java.util.List;

public class FavoriteAppsManager {
    private Context context = null;
    private FaviterAppsDaoSession daoSession = null;
    private FaviterAppsDao dao = null;

    public FavoriteAppsManager(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * A null first field lets the DAO assign the key, and the new row id is returned, or -1 when
     * no DAO is open. Nothing checks for an existing row, so adding a package twice stores two
     * rows.
     */
    public long addApp(String packageName) {
        if (dao != null) {
            return dao.insert(new FaviterApp(null, packageName));
        }
        return -1;
    }

    public void initDao() {
        if (dao == null) {
            FaviterAppsDaoMaster.FaviterAppsDevOpenHelper openHelper = new FaviterAppsDaoMaster.FaviterAppsDevOpenHelper(context, "faviterApps", null);
            SQLiteDatabase db = openHelper.getWritableDatabase();
            FaviterAppsDaoMaster mater = new FaviterAppsDaoMaster(db);
            daoSession = mater.createSession();
            dao = daoSession.getFaviterAppsDao();
        }
    }

    /**
     * Rows are matched on exact package name, and any count above zero, duplicates included,
     * counts as a favorite.
     */
    public boolean isAppFavorite(String packageName) {
        if (dao != null) {
            List<FaviterApp> app = dao.queryBuilder().where(FaviterAppsDao.Properties.packageName.eq(packageName)).list();
            if (app.size() > 0) {
                return true;
            }
        }
        return false;
    }
}
