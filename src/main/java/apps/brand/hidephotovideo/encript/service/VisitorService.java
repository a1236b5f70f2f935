/*
 * Keeps a table of app package names marked as visitors and merges it with the installed-app list.
 * The constructor opens the table. addVisitor and removeVisitor edit rows by package name,
 * getVisitors returns every installed app with its checked flag set from the table, and
 * hasVisitors tells whether any row exists.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.AppLockApplication;
import apps.brand.hidephotovideo.encript.data.AppEntry;
import apps.brand.hidephotovideo.encript.data.Visitor;
import apps.brand.hidephotovideo.encript.data.VisitorModelDao.VisitorModelDao;
import apps.brand.hidephotovideo.encript.data.VisitorModelDao.VisitorModelDaoMaster;
import apps.brand.hidephotovideo.encript.data.VisitorModelDao.VisitorModelDaoSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VisitorService {
    private Context context = null;
    private VisitorModelDaoSession session;
    private VisitorModelDao dao;

    public VisitorService(Context context){
        this.context = context;
        initDao();
    }

    /**
     * There is no null check on dao here, so each call opens a new helper on "visitorModel" and
     * replaces the session and dao.
     */
    public void initDao(){
        VisitorModelDaoMaster.UpgradeOpenHelper upgradeOpenHelper = new
                VisitorModelDaoMaster.UpgradeOpenHelper(
                context,"visitorModel",null);
        SQLiteDatabase db = upgradeOpenHelper.getWritableDatabase();
        VisitorModelDaoMaster daoMaster = new VisitorModelDaoMaster(db);
        session = daoMaster.createSession();
        dao = session.getVisitorModelDao();
    }

    public boolean addVisitor(String packageName){
        if(dao!=null){
            // Nothing checks for an existing row with this package, so adding the same package
            // twice stores two rows.
            Visitor visitor = new Visitor(null,packageName);
            dao.insert(visitor);
            return true;
        }
        return false;
    }

    public List<AppEntry> getVisitors(){
        List<AppEntry> allApps = new ArrayList<AppEntry>();
        if(dao!=null){
            List<Visitor> list = dao.loadAll();
            InstalledAppLoader loader = new InstalledAppLoader(context);
            // init must run before getApps reads the loaded list.
            loader.init();
            allApps = loader.getApps();
            // An app is checked when any visitor row has its package name. Each app scans the
            // whole visitor list, so the work is the number of apps times the number of rows.
            for(AppEntry app:allApps){
                boolean isContain = false;
                for(Visitor tmpVisitor:list){
                    if(tmpVisitor.getPackageName().equals(app.getPackageName())){
                        isContain = true;
                        break;
                    }
                }
                app.setChecked(isContain);
            }
        }
        // The sort also runs without a dao, on the empty list.
        Collections.sort(allApps, AppLockApplication.BY_NAME);
        return allApps;
    }

    public boolean removeVisitor(String packageName){
        if(dao!=null){
            // Removes every row with this package name, duplicates included. The result is true
            // even when no row matched.
            dao.queryBuilder().where(VisitorModelDao.Properties.PackageName.eq(packageName)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            return true;
        }
        return false;
    }

    public boolean hasVisitors(){
        // Loads every row only to test whether at least one exists.
        if(dao == null || dao.loadAll().size()<=0){
            return false;
        }
        return true;
    }
}
