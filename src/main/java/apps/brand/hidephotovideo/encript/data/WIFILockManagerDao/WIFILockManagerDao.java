/*
 * Maps WIFILockEntity objects to the four-column WIFILOCK_MANAGER table through greenDAO.
 * WIFILockManagerDaoMaster calls the static createTable and dropTable. bindValues writes an entity
 * into a statement, readEntity and readKey read one cursor row from an offset, and
 * updateKeyAfterInsert puts the new row id into the entity. Bind indexes and cursor offsets both
 * follow the Properties ordinals, and the boolean enabled flag is stored as the integer 1 or 0.
 */
package apps.brand.hidephotovideo.encript.data.WIFILockManagerDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import apps.brand.hidephotovideo.encript.data.WIFILockEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Table of the Wi-Fi locks (WIFILockEntity), keyed by id.
 */
public class WIFILockManagerDao extends AbstractDao<WIFILockEntity, Long> {

    public static final String TABLENAME = "WIFILOCK_MANAGER";

    /**
     * Columns of the table, for queryBuilder().where(...). The ordinal is the column's index in
     * every row read or bound below.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LockName = new Property(1, String.class, "lockName", false, "LOCK_NAME");
        public final static Property Ssid = new Property(2, String.class, "ssid", false, "SSID");
        /**
         * Uses the primitive boolean type, which fits ENABLED being NOT NULL: it reads as false or
         * true, never null.
         */
        public final static Property Enabled = new Property(3, boolean.class, "enabled", false, "ENABLED");
    }

    public WIFILockManagerDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table; with ifNotExists the statement is skipped when it already exists. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WIFILOCK_MANAGER\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"LOCK_NAME\" TEXT," +
                "\"SSID\" TEXT," +
                "\"ENABLED\" INTEGER NOT NULL);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFILOCK_MANAGER\"");
    }

    /** Binds the entity's fields in column order; null fields are left unbound (NULL). */
    @Override
    protected void bindValues(SQLiteStatement stmt, WIFILockEntity entity) {
        // Clearing prevents a lock name or SSID from an earlier entity staying bound when this
        // entity's value is null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String lockName = entity.getLockName();
        if (lockName != null) {
            stmt.bindString(2, lockName);
        }

        String ssid = entity.getSsid();
        if (ssid != null) {
            // A null SSID leaves the column NULL; SSID has no uniqueness constraint, so two locks
            // can name the same network.
            stmt.bindString(3, ssid);
        }
        // Always bound, unlike the nullable columns, because ENABLED is NOT NULL; true becomes 1
        // and false becomes 0.
        stmt.bindLong(4, entity.isEnabled() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WIFILockEntity readEntity(Cursor cursor, int offset) {
        WIFILockEntity entity = new WIFILockEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WIFILockEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLockName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSsid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No null check is needed because the column is NOT NULL; any nonzero value, for example
        // 1, reads as true, and 0 reads as false.
        entity.setEnabled(cursor.getShort(offset + 3) != 0);
    }

    /** Gives the entity the row id SQLite assigned, which is also its key. */
    @Override
    protected Long updateKeyAfterInsert(WIFILockEntity entity, long rowId) {
        // After this, the entity carries the key that a later update or delete will use.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WIFILockEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
