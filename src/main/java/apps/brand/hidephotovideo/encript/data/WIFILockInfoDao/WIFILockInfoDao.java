/*
 * Maps WifiLockInfo objects to the three-column WIFILOCK_INFO table through greenDAO; each row
 * links one package name to a lock through MANAGER_ID. WIFILockInfoDaoMaster calls the static
 * createTable and dropTable. bindValues writes an entity into a statement by column index,
 * readEntity and readKey read a cursor row from a starting offset, and updateKeyAfterInsert
 * returns the new row id to the entity. The ordinals in Properties fix both the bind indexes and
 * the cursor offsets.
 */
package apps.brand.hidephotovideo.encript.data.WIFILockInfoDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import apps.brand.hidephotovideo.encript.data.WifiLockInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Table of the apps each Wi-Fi lock covers (WifiLockInfo); MANAGER_ID holds the lock's id as text.
 */
public class WIFILockInfoDao extends AbstractDao<WifiLockInfo, Long> {

    public static final String TABLENAME = "WIFILOCK_INFO";

    /**
     * Columns of the table, for queryBuilder().where(...). The ordinal is the column's index in
     * every row read or bound below.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * No foreign key ties this column to WIFILOCK_MANAGER, so deleting a lock leaves its rows
         * here unless they are removed separately.
         */
        public final static Property ManagerId = new Property(1, String.class, "managerId", false, "MANAGER_ID");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
    }

    public WIFILockInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table; with ifNotExists the statement is skipped when it already exists. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WIFILOCK_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"MANAGER_ID\" TEXT," +
                "\"PACKAGE_NAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFILOCK_INFO\"");
    }

    /** Binds the entity's fields in column order; null fields are left unbound (NULL). */
    @Override
    protected void bindValues(SQLiteStatement stmt, WifiLockInfo entity) {
        // The statement is reused across entities and null fields are skipped, so clearing stops
        // an earlier entity's manager id or package name from carrying over.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String managerId = entity.getManagerId();
        if (managerId != null) {
            // Column ordinal 1 is bind index 2, since bind indexes start at 1.
            stmt.bindString(2, managerId);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            // A null leaves the column NULL; nothing stops two rows from having the same manager
            // id and package name.
            stmt.bindString(3, packageName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WifiLockInfo readEntity(Cursor cursor, int offset) {
        WifiLockInfo entity = new WifiLockInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WifiLockInfo entity, int offset) {
        // Offsets 0, 1 and 2 follow the Properties ordinals; a NULL in either TEXT column becomes
        // null in the entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setManagerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /** Gives the entity the row id SQLite assigned, which is also its key. */
    @Override
    protected Long updateKeyAfterInsert(WifiLockInfo entity, long rowId) {
        // rowId comes from the insert; for an INTEGER PRIMARY KEY it equals _id, so the entity can
        // be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WifiLockInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
