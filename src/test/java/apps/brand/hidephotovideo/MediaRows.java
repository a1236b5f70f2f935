/*
 * Each request's URI picks a table, created on first use with a fixed set of media columns, and
 * the ContentProvider calls pass straight to SQLiteDatabase on it. Data lasts only as long as the
 * provider instance, since the database is in memory.
 */
package apps.brand.hidephotovideo;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's media library for tests, registered as "media": Robolectric's own rejects the _data rows
 * the app writes. One in-memory table per collection, e.g. content://media/external/video/media.
 */
public class MediaRows extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database that goes away with the provider.
        db = SQLiteDatabase.create(null);
        return true;
    }

    private String table(Uri uri) {
        // Joins the second and third path segments, e.g. external/video/media gives video_media; a
        // URI with fewer than three segments throws IndexOutOfBoundsException.
        String name = uri.getPathSegments().get(1) + "_" + uri.getPathSegments().get(2);
        // Columns carry no types, so SQLite stores whatever values the app inserts.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (_id INTEGER PRIMARY KEY, title, album, artist,"
                + " _display_name, mime_type, _data, duration, _size, date_modified, video_id, bucket_display_name)");
        return name;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row id from db.insert is appended to the collection URI.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The _data paths of the collection's rows, in the order they were added. */
    public List<String> paths(Uri uri) {
        List<String> out = new ArrayList<>();
        // Ordering by _id gives insertion order, since each insert gets the next row id.
        try (Cursor c = query(uri, new String[] {"_data"}, null, null, "_id")) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }
}
