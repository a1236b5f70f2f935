/*
 * Maps BackupRecord objects to rows of a six-column SQLite table for greenDAO. bindValues fills
 * insert and update statements from an entity, and readKey and the two readEntity methods rebuild
 * one from a cursor row starting at a given offset. For each field, the index in those methods
 * must match its Properties ordinal and its place in createTable. GROUP_FILE_ID holds a plain
 * integer, with no foreign key declared, so nothing in the database ties it to a folder row.
 */
package apps.brand.hidephotovideo.encript.data.HideFileDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import apps.brand.hidephotovideo.encript.data.BackupRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Table of the hidden files (BackupRecord); GROUP_FILE_ID is the group each is hidden in.
 */
public class HideFileDao extends AbstractDao<BackupRecord, Long> {

    /**
     * greenDAO reads this constant to name the table in the SQL it builds for this DAO.
     */
    public static final String TABLENAME = "HIDE_FILE";

    /**
     * Columns of the table, for queryBuilder().where(...). The ordinal is the column's index in
     * every row read or bound below.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * GROUP_FILE_ID is an Integer here, bound as a long and read back with getInt.
         */
        public final static Property GroupFileId = new Property(1, Integer.class, "groupFileId", false, "GROUP_FILE_ID");
        public final static Property OriginalPath = new Property(2, String.class, "originalPath", false, "ORIGINAL_PATH");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property ResourcePath = new Property(4, String.class, "resourcePath", false, "RESOURCE_PATH");
        public final static Property CreatedAt = new Property(5, Long.class, "createdAt", false, "CREATED_AT");
    }

    public HideFileDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table; with ifNotExists the statement is skipped when it already exists. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, true gives CREATE TABLE IF NOT EXISTS "HIDE_FILE" (...), which does nothing
        // on an existing table. False fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid, so an insert with no id bound gets the
        // next free row id.
        db.execSQL("CREATE TABLE " + constraint + "\"HIDE_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"GROUP_FILE_ID\" INTEGER," +
                "\"ORIGINAL_PATH\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"RESOURCE_PATH\" TEXT," +
                "\"CREATED_AT\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error instead of doing
        // nothing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIDE_FILE\"");
    }

    /** Binds the entity's fields in column order; null fields are left unbound (NULL). */
    @Override
    protected void bindValues(SQLiteStatement stmt, BackupRecord entity) {
        // The statement can be reused, so clearing first makes every skipped null field bind as
        // NULL rather than as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer groupFileId = entity.getGroupFileId();
        if (groupFileId != null) {
            stmt.bindLong(2, groupFileId);
        }

        // ORIGINAL_PATH and RESOURCE_PATH are bound as independent strings; this DAO keeps no rule
        // that they differ or exist on disk.
        String originalPath = entity.getOriginalPath();
        if (originalPath != null) {
            stmt.bindString(3, originalPath);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String resourcePath = entity.getResourcePath();
        if (resourcePath != null) {
            stmt.bindString(5, resourcePath);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(6, createdAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BackupRecord readEntity(Cursor cursor, int offset) {
        BackupRecord entity = new BackupRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BackupRecord entity, int offset) {
        // Example: at offset 0, the row (5, 2, "/a.txt", "a.txt", NULL, 900) gives id 5,
        // groupFileId 2, resourcePath null and createdAt 900. isNull is checked first because
        // getInt and getLong cannot return null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupFileId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOriginalPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResourcePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /** Gives the entity the row id SQLite assigned, which is also its key. */
    @Override
    protected Long updateKeyAfterInsert(BackupRecord entity, long rowId) {
        // Example: rowId 9 sets id to 9, and greenDAO then uses 9 as the key for this object.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BackupRecord entity) {
        // Gives null both for a null entity and for one that was never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Declares BackupRecord objects mutable to greenDAO; this DAO writes into them through
        // setters.
        return true;
    }
}
