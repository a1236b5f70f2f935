/*
 * Maps AlbumRecord objects to rows of ALBUM_RECORD for greenDAO. bindValues writes an object into
 * an insert or update statement, readEntity fills one from a cursor, and updateKeyAfterInsert
 * copies the new row id back. The Property ordinals, the CREATE column order, the 1-based bind
 * positions and the cursor offsets all follow id, type, title, creation time. A new column has to
 * be added to all four at the same place.
 */
package apps.brand.hidephotovideo.encript.data.GroupDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import apps.brand.hidephotovideo.encript.data.AlbumRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Table of the audio folders (AlbumRecord); ALBUM_TYPE is the group each sits in.
 */
public class AlbumRecordDao extends AbstractDao<AlbumRecord, Long> {

    public static final String TABLENAME = "ALBUM_RECORD";

    /**
     * Columns of the table, for queryBuilder().where(...). The ordinal is the column's index in
     * every row read or bound below.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Kept as Integer, so a row without a type reads back as null rather than 0.
         */
        public final static Property AlbumType = new Property(1, Integer.class, "albumType", false, "ALBUM_TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property CreatedAt = new Property(3, Long.class, "createdAt", false, "CREATED_AT");
    }

    public AlbumRecordDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table; with ifNotExists the statement is skipped when it already exists. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"ALBUM_TYPE\" INTEGER," +
                "\"TITLE\" TEXT," +
                "\"CREATED_AT\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_RECORD\"");
    }

    /** Binds the entity's fields in column order; null fields are left unbound (NULL). */
    @Override
    protected void bindValues(SQLiteStatement stmt, AlbumRecord entity) {
        // Statements are reused, so clearing keeps a null field from inheriting the previous
        // entity's bound value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer albumType = entity.getAlbumType();
        if (albumType != null) {
            // SQLiteStatement binds integers only as long, so the Integer is widened here and
            // readEntity narrows it back with getInt.
            stmt.bindLong(2, albumType);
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
        // A NULL key yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlbumRecord readEntity(Cursor cursor, int offset) {
        AlbumRecord entity = new AlbumRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlbumRecord entity, int offset) {
        // Each column is read at offset plus its Property ordinal; with offset 4, for example, the
        // title comes from column 6.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbumType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedAt(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /** Gives the entity the row id SQLite assigned, which is also its key. */
    @Override
    protected Long updateKeyAfterInsert(AlbumRecord entity, long rowId) {
        // From here the entity carries the same id as its row, so a later update or delete finds
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlbumRecord entity) {
        // A null entity and an unsaved one both give null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO write a loaded entity's changed fields back with update.
        return true;
    }
}
