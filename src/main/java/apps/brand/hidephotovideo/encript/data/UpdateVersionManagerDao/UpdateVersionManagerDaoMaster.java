/*
 * Ties the UPDATE_VERSION table to greenDAO at schema version 1. The constructor registers
 * UpdateVersionManagerDao so that its config lands in daoConfigMap. Every session built by
 * createDefaultSession or createSession clones that config, so a session can only be made after
 * construction. The nested helpers are SQLiteOpenHelpers for the database file: DatabaseOpenHelper
 * builds the table on first open, and UpdateVersionManagerDevOpenHelper answers a version change
 * by dropping the table and building it again.
 */
package apps.brand.hidephotovideo.encript.data.UpdateVersionManagerDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import apps.brand.hidephotovideo.encript.util.Logger;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Entry point for the greenDAO schema at version 1; the only table registered is the one for
 * UpdateVersionManagerDao.
 */
public class UpdateVersionManagerDaoMaster
        extends AbstractDaoMaster {

    public UpdateVersionManagerDaoMaster(SQLiteDatabase database) {
        // Keep this version equal to the one DatabaseOpenHelper passes to SQLiteOpenHelper below.
        super(database, 1);
        // Registration has to happen here, before any session is created, because
        // UpdateVersionManagerDaoSession looks up this class's config in the map.
        registerDaoClass(UpdateVersionManagerDao.class);
    }

    public static void createAllTables(SQLiteDatabase database, boolean ifNotExists) {
        // Adding a table to this schema means adding its create call here and its drop call in
        // dropAllTables, or onCreate and onUpgrade would miss it.
        UpdateVersionManagerDao.createTable(database, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase database, boolean ifExists) {
        UpdateVersionManagerDao.dropTable(database, ifExists);
    }

    public UpdateVersionManagerDaoSession createDefaultSession() {
        // The default session uses a session identity scope, so loading the same key twice in one
        // session returns the same entity object.
        return new UpdateVersionManagerDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    /**
     * Lets the caller choose a different identity scope, for instance one without caching, instead
     * of the session scope the default uses.
     */
    public UpdateVersionManagerDaoSession createSession(IdentityScopeType scopeType) {
        return new UpdateVersionManagerDaoSession(this.db, scopeType, this.daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession() {
        // Both newSession overloads route to the typed factories, so callers of the
        // AbstractDaoMaster API get the same session class.
        return createDefaultSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType scopeType) {
        return createSession(scopeType);
    }

    /**
     * Left abstract because it supplies no onUpgrade, which SQLiteOpenHelper requires; a subclass
     * such as UpdateVersionManagerDevOpenHelper decides how upgrades go.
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
            UpdateVersionManagerDaoMaster.createAllTables(database, false);
        }
    }

    public static class UpdateVersionManagerDevOpenHelper extends DatabaseOpenHelper {
        public UpdateVersionManagerDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            Logger.log("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Any upgrade discards every stored row. IF EXISTS keeps a missing table from aborting
            // the drop, and onCreate then rebuilds the schema.
            UpdateVersionManagerDaoMaster.dropAllTables(database, true);
            // Recreating right after the drop leaves an empty table at the new version instead of
            // a database without it.
            onCreate(database);
        }
    }

}
