/*
 * Maps HideImage objects to rows of the HIDE_IMAGE SQLite table for greenDAO. Properties fixes
 * each column's position. createTable must list the columns in that order, bindValues binds each
 * one at ordinal plus one, and readEntity reads each one at offset plus ordinal. Adding or
 * reordering a column therefore means editing all of these together, and existing database files
 * only pick up the change through HideImageDaoMaster's schema version.
 */
package apps.brand.hidephotovideo.encript.data.HideImageDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import apps.brand.hidephotovideo.encript.data.HideImage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Table of the hidden pictures (HideImage); GROUP_FILE_ID is the group each is hidden in.
 */
public class HideImageDao extends AbstractDao<HideImage, Long> {

    /**
     * createTable and dropTable write the table name out literally, so they must be kept equal to
     * this constant.
     */
    public static final String TABLENAME = "HIDE_IMAGE";

    /**
     * Columns of the table, for queryBuilder().where(...). The ordinal is the column's index in
     * every row read or bound below.
     */
    public static class Properties {
        /**
         * This is the primary key mapped to _id. Declared INTEGER PRIMARY KEY, it is SQLite's
         * rowid, so inserting with a null id lets SQLite choose the value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupFileId = new Property(1, Integer.class, "groupFileId", false, "GROUP_FILE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Note = new Property(3, String.class, "note", false, "NOTE");
        public final static Property Extra = new Property(4, String.class, "extra", false, "EXTRA");
        public final static Property FileName = new Property(5, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileSize = new Property(7, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property CreatedAt = new Property(8, Long.class, "createdAt", false, "CREATED_AT");
    }

    public HideImageDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table; with ifNotExists the statement is skipped when it already exists. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HIDE_IMAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"GROUP_FILE_ID\" INTEGER," +
                "\"TITLE\" TEXT," +
                "\"NOTE\" TEXT," +
                "\"EXTRA\" TEXT," +
                "\"FILE_NAME\" TEXT," +
                "\"FILE_PATH\" TEXT," +
                "\"FILE_SIZE\" INTEGER," +
                "\"CREATED_AT\" INTEGER);");
    }

    /**
     * If ifExists is false, SQLite raises an error when the table is absent.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIDE_IMAGE\"");
    }

    /** Binds the entity's fields in column order; null fields are left unbound (NULL). */
    @Override
    protected void bindValues(SQLiteStatement stmt, HideImage entity) {
        // Resets every parameter to NULL first. Null fields are skipped below rather than bound,
        // so without this a reused statement would keep the previous entity's values in those
        // slots.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters count from 1, so each index is the Property ordinal plus one. For
            // example, FileName has ordinal 5 and binds at 6.
            stmt.bindLong(1, id);
        }

        Integer groupFileId = entity.getGroupFileId();
        if (groupFileId != null) {
            // The Integer is widened for bindLong. readEntity narrows it back with getInt.
            stmt.bindLong(2, groupFileId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(4, note);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(8, fileSize);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(9, createdAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. The offset lets the same code read
        // an entity whose columns start partway along a wider row. Checking isNull first turns a
        // NULL id into null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HideImage readEntity(Cursor cursor, int offset) {
        HideImage entity = new HideImage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HideImage entity, int offset) {
        // Every column is checked with isNull before it is read, so a NULL column stays null on
        // the entity. For example, a row whose FILE_SIZE is NULL gives getFileSize() == null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupFileId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNote(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtra(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    /** Gives the entity the row id SQLite assigned, which is also its key. */
    @Override
    protected Long updateKeyAfterInsert(HideImage entity, long rowId) {
        // After this runs, the same object can be updated or deleted by key without loading it
        // again.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HideImage entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO that an existing HideImage can be filled again from a row,
        // which the three-argument readEntity supports.
        return true;
    }
}
