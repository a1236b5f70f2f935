/*
 * Ties the four folder tables to one SQLite database file. The constructor registers each DAO
 * class with greenDAO, the static create and drop methods run each table's DDL in the same order,
 * and the sessions built here clone those registered configs. openSession is the usual path:
 * UpgradingHelper opens or creates the file, and a master then wraps the writable database and
 * hands back a default session. Registration has to happen in the constructor, before any session
 * exists, because GroupDaoSession looks every DAO class up in daoConfigMap.
 */
package apps.brand.hidephotovideo.encript.data.GroupDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import apps.brand.hidephotovideo.encript.HideStorage;
import apps.brand.hidephotovideo.encript.util.Logger;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Entry point for the greenDAO schema at version 1 that holds the four folder tables: picture
 * folders (DocumentRecordDao), video folders (AudioRecordDao), audio folders (AlbumRecordDao) and
 * file folders (GroupFileDao).
 */
public class GroupDaoMaster
        extends AbstractDaoMaster {

    public GroupDaoMaster(SQLiteDatabase database) {
        // Keep this version equal to the one DatabaseOpenHelper passes to SQLiteOpenHelper below.
        super(database, 1);
        // Each class registered here gets a DaoConfig in daoConfigMap. GroupDaoSession clones all
        // four, so leaving one out would make its lookup there return null.
        registerDaoClass(DocumentRecordDao.class);
        registerDaoClass(AudioRecordDao.class);
        registerDaoClass(AlbumRecordDao.class);
        registerDaoClass(GroupFileDao.class);
    }

    /**
     * Static so the open helpers can call it on a raw database before any master exists.
     * ifNotExists is passed unchanged to every table.
     */
    public static void createAllTables(SQLiteDatabase database, boolean ifNotExists) {
        DocumentRecordDao.createTable(database, ifNotExists);
        AudioRecordDao.createTable(database, ifNotExists);
        AlbumRecordDao.createTable(database, ifNotExists);
        GroupFileDao.createTable(database, ifNotExists);
    }

    /**
     * Drops the same four tables that createAllTables makes, so an onUpgrade that calls both ends
     * with the full set again.
     */
    public static void dropAllTables(SQLiteDatabase database, boolean ifExists) {
        DocumentRecordDao.dropTable(database, ifExists);
        AudioRecordDao.dropTable(database, ifExists);
        AlbumRecordDao.dropTable(database, ifExists);
        GroupFileDao.dropTable(database, ifExists);
    }

    public GroupDaoSession createSession() {
        // The default session uses a session identity scope, so loading the same key twice in one
        // session returns the same entity object.
        return new GroupDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    /**
     * Opens the folder database, named through HideStorage, and a default session on it; the four
     * folder loaders each read their own table through it.
     */
    public static GroupDaoSession openSession(Context context) {
        // Every call builds a new helper, master and session, so two calls give separate identity
        // scopes over the same file. The null argument keeps SQLite's default cursor factory.
        UpgradingHelper helper = new UpgradingHelper(context,
                HideStorage.getDatabaseName(context, "hidegroup"), null);
        // getWritableDatabase is the call that runs onCreate for a new file or onUpgrade for an
        // older stored version. It throws if the file cannot be opened for writing.
        return new GroupDaoMaster(helper.getWritableDatabase()).createSession();
    }

    /**
     * Lets a caller choose the scope; for example, IdentityScopeType.None makes every load build a
     * fresh entity object.
     */
    public GroupDaoSession createSession(IdentityScopeType scopeType) {
        return new GroupDaoSession(this.db, scopeType, this.daoConfigMap);
    }

    /**
     * greenDAO's generic entry points delegate to the typed methods, so both paths build the same
     * kind of GroupDaoSession.
     */
    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType scopeType) {
        return createSession(scopeType);
    }

    /**
     * Abstract because it leaves onUpgrade to subclasses. It fixes the schema version and builds
     * the tables when a file is first created.
     */
    public static abstract class DatabaseOpenHelper extends SQLiteOpenHelper {
        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Raising this number makes existing database files go through onUpgrade on their next
            // open.
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            Logger.log("greenDAO", "Creating tables for schema version 1");
            // Passing false creates tables without IF NOT EXISTS, so this depends on onCreate
            // running only for a new database file.
            GroupDaoMaster.createAllTables(database, false);
        }
    }

    /**
     * The helper openSession uses. On a version change it rebuilds the tables rather than
     * migrating them.
     */
    public static class UpgradingHelper extends DatabaseOpenHelper {
        public UpgradingHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            Logger.log("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Any upgrade discards every stored row. IF EXISTS keeps a missing table from aborting
            // the drop, and onCreate then rebuilds the schema.
            GroupDaoMaster.dropAllTables(database, true);
            // Going through onCreate rather than createAllTables keeps a single place that decides
            // how the tables are built.
            onCreate(database);
        }
    }

}
