/*
 * Maps GroupFile objects to rows of a four-column SQLite table for greenDAO. createTable and
 * dropTable run the DDL. bindValues fills an insert or update statement from an entity, and
 * readKey and the two readEntity methods turn a cursor row back into one. The index each method
 * uses for a field must match that field's Properties ordinal and its place in the CREATE
 * statement, because greenDAO selects columns in that order and passes in the row's starting
 * offset.
 */
package apps.brand.hidephotovideo.encript.data.GroupDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import apps.brand.hidephotovideo.encript.data.GroupFile;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Table of the file folders (GroupFile); TYPE is the group each sits in.
 */
public class GroupFileDao extends AbstractDao<GroupFile, Long> {

    /**
     * greenDAO reads this constant to name the table in the SQL it builds for this DAO.
     */
    public static final String TABLENAME = "GROUP_FILE";

    /**
     * Columns of the table, for queryBuilder().where(...). The ordinal is the column's index in
     * every row read or bound below.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key. Only Id sets it, and it maps to the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property CreatedAt = new Property(3, Long.class, "createdAt", false, "CREATED_AT");
    }

    public GroupFileDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table; with ifNotExists the statement is skipped when it already exists. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, true gives CREATE TABLE IF NOT EXISTS "GROUP_FILE" (...), which does
        // nothing on an existing table. False gives a plain CREATE TABLE, which fails if the table
        // is there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert with no id
        // bound gets the next free row id.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"TYPE\" INTEGER," +
                "\"TITLE\" TEXT," +
                "\"CREATED_AT\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_FILE\"");
    }

    /** Binds the entity's fields in column order; null fields are left unbound (NULL). */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupFile entity) {
        // Prepared statements can be reused. Without this, a null field would keep the value bound
        // for the previous entity instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer type = entity.getType();
        if (type != null) {
            // The Integer widens to long for binding, and readEntity reads it back with getInt.
            stmt.bindLong(2, type);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(4, createdAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. Index 0 from that point is _id,
        // and a NULL there means the row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupFile readEntity(Cursor cursor, int offset) {
        GroupFile entity = new GroupFile();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupFile entity, int offset) {
        // Example: at offset 0, the row (7, NULL, "Trips", 1500) gives id 7, type null, title
        // "Trips" and createdAt 1500. isNull is checked first because getInt and getLong cannot
        // return null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedAt(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /** Gives the entity the row id SQLite assigned, which is also its key. */
    @Override
    protected Long updateKeyAfterInsert(GroupFile entity, long rowId) {
        // Example: rowId 12 sets id to 12, so a later update or delete of the same object targets
        // row 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupFile entity) {
        // Gives null both for a null entity and for one that was never inserted and has no id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Declares GroupFile objects mutable to greenDAO; readEntity and updateKeyAfterInsert here
        // both write into existing objects through setters.
        return true;
    }
}
