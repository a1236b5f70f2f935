/*
 * Holds the one SQLite handle that LockSettings.initDatabase opens and every LockSettings table
 * query uses.
 */
package apps.brand.hidephotovideo.data;

import android.database.sqlite.SQLiteDatabase;

public class Database {

    public static SQLiteDatabase database;

}
