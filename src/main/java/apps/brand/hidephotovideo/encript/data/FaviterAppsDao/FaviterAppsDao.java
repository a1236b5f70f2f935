/*
 * Maps FaviterApp objects to rows of FAVITER_APP for greenDAO. greenDAO calls bindValues when
 * writing, readEntity and readKey when loading, and updateKeyAfterInsert after an insert. The
 * Property ordinals, the CREATE column order, the bind positions and the cursor offsets must all
 * agree, so adding a column means changing all four.
 */
package apps.brand.hidephotovideo.encript.data.FaviterAppsDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import apps.brand.hidephotovideo.encript.data.FaviterApp;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Table of the favourite apps' package names (FaviterApp).
 */
public class FaviterAppsDao extends AbstractDao<FaviterApp, Long> {

    public static final String TABLENAME = "FAVITER_APP";

    /**
     * Columns of the table, for queryBuilder().where(...). The ordinal is the column's index in
     * every row read or bound below.
     */
    public static class Properties {
        /**
         * true marks the primary key. An INTEGER PRIMARY KEY column in SQLite is the rowid, so
         * inserting with a null id gets a new number.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property packageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
    }

    public FaviterAppsDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table; with ifNotExists the statement is skipped when it already exists. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVITER_APP\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"PACKAGE_NAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVITER_APP\"");
    }

    /** Binds the entity's fields in column order; null fields are left unbound (NULL). */
    @Override
    protected void bindValues(SQLiteStatement stmt, FaviterApp entity) {
        // Statements are reused across entities; without clearing, a null field would keep the
        // previous entity's value instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            // Bind positions start at 1, one above the Property ordinal.
            stmt.bindString(2, packageName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checked with isNull first, so a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FaviterApp readEntity(Cursor cursor, int offset) {
        FaviterApp entity = new FaviterApp();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FaviterApp entity, int offset) {
        // offset is where this entity's columns start in the row; with offset 3, for example, the
        // id is read from column 3 and the package name from column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /** Gives the entity the row id SQLite assigned, which is also its key. */
    @Override
    protected Long updateKeyAfterInsert(FaviterApp entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FaviterApp entity) {
        // A null entity has no key, so null is returned instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
