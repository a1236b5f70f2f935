/*
 * Maps Visitor objects to the two-column VISITOR table through greenDAO. VisitorModelDaoMaster
 * drives the static createTable and dropTable. bindValues writes an entity into a prepared
 * statement by column position, readEntity and readKey read a cursor row from an offset, and
 * updateKeyAfterInsert stores the assigned row id in the entity. The indexes used for binding and
 * reading follow the ordinals in Properties, so adding a column means updating all three.
 */
package apps.brand.hidephotovideo.encript.data.VisitorModelDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import apps.brand.hidephotovideo.encript.data.Visitor;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Table of the package names stored by VisitorService (Visitor).
 */
public class VisitorModelDao extends AbstractDao<Visitor, Long> {

    public static final String TABLENAME = "VISITOR";

    /**
     * Columns of the table, for queryBuilder().where(...). The ordinal is the column's index in
     * every row read or bound below.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * PACKAGE_NAME has no UNIQUE or NOT NULL constraint, so the same package can be stored in
         * several rows and a null name is accepted.
         */
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
    }

    public VisitorModelDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table; with ifNotExists the statement is skipped when it already exists. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VISITOR\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"PACKAGE_NAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISITOR\"");
    }

    /** Binds the entity's fields in column order; null fields are left unbound (NULL). */
    @Override
    protected void bindValues(SQLiteStatement stmt, Visitor entity) {
        // A null field is skipped, so without clearing, the value bound for the previous entity on
        // the reused statement would be written instead.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based: index 1 is column ordinal 0, _id.
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            // A null packageName leaves index 2 unbound, so the row gets NULL.
            stmt.bindString(2, packageName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Visitor readEntity(Cursor cursor, int offset) {
        Visitor entity = new Visitor();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Visitor entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Cursor offsets are zero-based and relative: PACKAGE_NAME is at offset + 1, matching its
        // ordinal 1, and a NULL becomes a null String.
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /** Gives the entity the row id SQLite assigned, which is also its key. */
    @Override
    protected Long updateKeyAfterInsert(Visitor entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Visitor entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
