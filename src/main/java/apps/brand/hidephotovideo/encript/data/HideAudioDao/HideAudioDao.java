/*
 * Maps ContactRecord objects to rows of a twelve-column SQLite table. greenDAO calls bindValues to
 * fill insert and update statements, and the two readEntity methods to rebuild objects from cursor
 * rows. For each field, the index used in both must agree with its Properties ordinal and its
 * position in createTable. The CATEGORY column is written from getGroupFileId and read back into
 * setGroupFileId, so the entity has no field named category.
 */
package apps.brand.hidephotovideo.encript.data.HideAudioDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import apps.brand.hidephotovideo.encript.data.ContactRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Table of the hidden audio files (ContactRecord); CATEGORY is the group each is hidden in.
 */
public class HideAudioDao extends AbstractDao<ContactRecord, Long> {

    /**
     * greenDAO reads this constant to name the table in the SQL it builds for this DAO.
     */
    public static final String TABLENAME = "HIDE_AUDIO";

    /**
     * Columns of the table, for queryBuilder().where(...). The ordinal is the column's index in
     * every row read or bound below.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Unlike the other properties this name starts in lower case, so queries refer to it as
         * Properties.category. Its values come from the entity's groupFileId.
         */
        public final static Property category = new Property(1, Integer.class, "category", false, "CATEGORY");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Album = new Property(3, String.class, "album", false, "ALBUM");
        public final static Property Artist = new Property(4, String.class, "artist", false, "ARTIST");
        public final static Property MimeType = new Property(5, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property OriginalPath = new Property(6, String.class, "originalPath", false, "ORIGINAL_PATH");
        public final static Property DisplayName = new Property(7, String.class, "displayName", false, "DISPLAY_NAME");
        /**
         * DURATION is a TEXT column, so ordering or comparing on it works on strings: "10" sorts
         * before "9".
         */
        public final static Property Duration = new Property(8, String.class, "duration", false, "DURATION");
        public final static Property HiddenPath = new Property(9, String.class, "hiddenPath", false, "HIDDEN_PATH");
        /**
         * SIZE and CREATED_AT are INTEGER columns read with getLong, so any Long value survives a
         * round trip.
         */
        public final static Property Size = new Property(10, Long.class, "size", false, "SIZE");
        public final static Property CreatedAt = new Property(11, Long.class, "createdAt", false, "CREATED_AT");
    }

    public HideAudioDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table; with ifNotExists the statement is skipped when it already exists. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here matches Properties ordinals 0 to 11 and binding indexes 1 to 12.
        // Adding a column means changing all three together and raising the schema version in
        // HideAudioDaoMaster.
        db.execSQL("CREATE TABLE " + constraint + "\"HIDE_AUDIO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"CATEGORY\" INTEGER," +
                "\"TITLE\" TEXT," +
                "\"ALBUM\" TEXT," +
                "\"ARTIST\" TEXT," +
                "\"MIME_TYPE\" TEXT," +
                "\"ORIGINAL_PATH\" TEXT," +
                "\"DISPLAY_NAME\" TEXT," +
                "\"DURATION\" TEXT," +
                "\"HIDDEN_PATH\" TEXT," +
                "\"SIZE\" INTEGER," +
                "\"CREATED_AT\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIDE_AUDIO\"");
    }

    /** Binds the entity's fields in column order; null fields are left unbound (NULL). */
    @Override
    protected void bindValues(SQLiteStatement stmt, ContactRecord entity) {
        // The statement can be reused, so clearing it first makes every field skipped below bind
        // as NULL rather than as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Binding index 2 is the CATEGORY column, filled from the entity's groupFileId.
        Integer category = entity.getGroupFileId();
        if (category != null) {
            stmt.bindLong(2, category);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(4, album);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(5, artist);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(6, mimeType);
        }

        String originalPath = entity.getOriginalPath();
        if (originalPath != null) {
            stmt.bindString(7, originalPath);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(8, displayName);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }

        String hiddenPath = entity.getHiddenPath();
        if (hiddenPath != null) {
            stmt.bindString(10, hiddenPath);
        }

        // Only size and createdAt among the later fields are numeric; everything from index 3 to
        // 10 binds as a string.
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(11, size);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(12, createdAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactRecord readEntity(Cursor cursor, int offset) {
        ContactRecord entity = new ContactRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactRecord entity, int offset) {
        // Example: at offset 0, a row whose CATEGORY is 3 and DURATION is NULL sets groupFileId to
        // 3 and duration to null. isNull is checked before each numeric read because getInt and
        // getLong cannot return null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupFileId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArtist(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMimeType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOriginalPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplayName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHiddenPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSize(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCreatedAt(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }

    /** Gives the entity the row id SQLite assigned, which is also its key. */
    @Override
    protected Long updateKeyAfterInsert(ContactRecord entity, long rowId) {
        // Example: rowId 40 sets the entity's id to 40, so a later update or delete of the same
        // object targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactRecord entity) {
        // Gives null both for a null entity and for one that was never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Declares ContactRecord objects mutable to greenDAO; this DAO writes into them through
        // setters in readEntity and updateKeyAfterInsert.
        return true;
    }
}
