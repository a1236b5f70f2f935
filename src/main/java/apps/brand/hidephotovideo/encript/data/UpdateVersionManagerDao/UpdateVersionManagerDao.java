/*
 * Maps UpdateVersion objects to a one-column SQLite table through greenDAO's AbstractDao.
 * UpdateVersionManagerDaoMaster calls the static createTable and dropTable to build and remove the
 * table. The instance methods convert between entity and row: bindValues fills an insert or update
 * statement, readKey and readEntity read a cursor row from a given column offset, and
 * updateKeyAfterInsert copies the new row id back into the entity. The column order fixed in
 * Properties must match the bind indexes and cursor offsets.
 */
package apps.brand.hidephotovideo.encript.data.UpdateVersionManagerDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import apps.brand.hidephotovideo.encript.data.UpdateVersion;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Table of the stored update versions (UpdateVersion), keyed by id.
 */
public class UpdateVersionManagerDao extends AbstractDao<UpdateVersion, Long> {

    public static final String TABLENAME = "UPDATE_VERSION";

    /**
     * Columns of the table, for queryBuilder().where(...). The ordinal is the column's index in
     * every row read or bound below.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key; bind index 1 and cursor offset
         * + 0 both refer to it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public UpdateVersionManagerDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table; with ifNotExists the statement is skipped when it already exists. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"UPDATE_VERSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPDATE_VERSION\"");
    }

    /** Binds the entity's fields in column order; null fields are left unbound (NULL). */
    @Override
    protected void bindValues(SQLiteStatement stmt, UpdateVersion entity) {
        // The statement is reused, so clearing stops a value bound for a previous entity from
        // staying when this entity's id is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // With a null id the column stays NULL, and for an INTEGER PRIMARY KEY SQLite then assigns
        // the row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UpdateVersion readEntity(Cursor cursor, int offset) {
        UpdateVersion entity = new UpdateVersion();
        // Delegates to the three-argument overload so creating and refreshing an entity share one
        // column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UpdateVersion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    /** Gives the entity the row id SQLite assigned, which is also its key. */
    @Override
    protected Long updateKeyAfterInsert(UpdateVersion entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UpdateVersion entity) {
        // A null entity yields a null key rather than an exception; an entity that was never
        // inserted also yields null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
