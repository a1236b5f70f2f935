/*
 * Stores the app's lock state in two places: the locked package names are rows of the lockedapps
 * SQLite table reached through Database.database, and every other setting goes through Prefs under
 * key names inherited from PrefKeys. initDatabase must run before any table method, and Prefs.init
 * before any preference method, because both reach static handles that are null until then. Every
 * lock change tests isAppLocked first, so the table, which has no unique constraint, gets no
 * duplicate row through these methods. Getters return fixed defaults when a key was never saved.
 */
package apps.brand.hidephotovideo.data;

import android.content.Context;
import android.database.Cursor;

public class LockSettings extends PrefKeys {

    /**
     * Runs a parameterized lookup and reports whether at least one row matches. String.valueOf
     * turns a null name into the text "null", so a null name is looked up as that string and does
     * not fail.
     */
    public static boolean isAppLocked(String packageName) {

        Cursor query = Database.database.rawQuery("SELECT `packagename` FROM lockedapps WHERE `packagename`=?", new String[]{String.valueOf(packageName)});
        query.moveToFirst();
        if (query.getCount() != 0) {
            query.close();
            return true;
        } else {
            query.close();
            return false;
        }
    }

    /**
     * Counts every row in the table, including names of packages that are not installed, so it can
     * be larger than the number of apps a list shows.
     */
    public static int countLockedApps() {
        Cursor query = Database.database.rawQuery("SELECT `packagename` FROM lockedapps", null);
        int count = query.getCount();
        query.close();
        return count;
    }


    /**
     * Reads the state once and then flips it; the method it calls checks again, so each toggle
     * costs two lookups.
     */
    public static void toggleLock(String packageName) {
        if (isAppLocked(packageName)) {
            unlockApp(packageName);
        } else {
            lockApp(packageName);
        }
    }

    public static void setLockEnabled(boolean state) {
        Prefs.saveBoolean(lockEnabledKey, state);
    }

    public static boolean isLockEnabled() {
        // Locking counts as enabled until false is saved.
        return Prefs.getBoolean(lockEnabledKey, true);
    }

    public static void unlockApp(String packageName) {
        if (isAppLocked(packageName)) {
            Database.database.execSQL("DELETE FROM lockedapps WHERE `packagename`=?", new Object[]{String.valueOf(packageName)});
        }
    }


    public static void setLockType(String lockType) {
        Prefs.saveString(lockTypeKey, lockType);
    }

    public static String getLockType() {
        // Falls back to pattern_lock when no lock type was saved.
        return Prefs.getString(lockTypeKey, "pattern_lock");
    }

    public static String getPin() {
        // Returns "0" when no PIN was saved.
        return Prefs.getString(pinKey, "0");
    }

    public static void setPin(String pin) {
        Prefs.saveString(pinKey, pin);
    }


    /**
     * The disable-lock-for-next flag is a plain boolean: this raises it, clearDisableLockForNext
     * lowers it, and isDisableLockForNext reads it with false as the default.
     */
    public static void setDisableLockForNext() {
        Prefs.saveBoolean(disableLockForNextKey, true);
    }

    public static void clearDisableLockForNext() {
        Prefs.saveBoolean(disableLockForNextKey, false);
    }

    public static boolean isDisableLockForNext() {
        return Prefs.getBoolean(disableLockForNextKey, false);
    }

    public static void setShortcutAdded() {
        Prefs.saveBoolean(shortcutAddedKey, true);
    }

    public static boolean isShortcutAdded() {
        return Prefs.getBoolean(shortcutAddedKey, false);
    }


    /**
     * Defaults to true, so notifying about new installs is on until false is saved.
     */
    public static boolean isNotifyNewAppInstalled() {
        return Prefs.getBoolean(notifyNewAppInstalledKey, true);
    }

    public static int getLastAppVersion() {
        return Prefs.getInt(lastAppVersionKey, 0);
    }

    public static void setLastAppVersion(int versionCode) {
        Prefs.saveInt(lastAppVersionKey, versionCode);
    }

    public static void setRateToUnlockCompleted() {
        Prefs.saveBoolean(rateToUnlockCompletedKey, true);
    }

    public static boolean isRateToUnlockCompleted() {
        return Prefs.getBoolean(rateToUnlockCompletedKey, false);
    }

    public static void setLockRecommendAppsShown() {
        Prefs.saveBoolean(lockRecommendAppsKey, true);
    }

    public static boolean isLockRecommendApps() {
        return Prefs.getBoolean(lockRecommendAppsKey, false);
    }

    public static void setTheme(String theme) {
        Prefs.saveString(themeKey, theme);
    }

    public static String getTheme() {
        return Prefs.getString(themeKey, "defaultTheme");
    }

    public static void setThemeChangeWaiting(boolean state) {
        Prefs.saveBoolean(themeChangeWaitingKey, state);
    }

    public static boolean isThemeChangeWaiting() {
        return Prefs.getBoolean(themeChangeWaitingKey, false);
    }

    /**
     * Returns the marker text nopackage when nothing was saved under this key.
     */
    public static String getInstalledRecommendedPackageName() {
        return Prefs.getString(installedRecommendedPackageKey, "nopackage");
    }

    public static void setVersionOneUpdateCompleted() {
        Prefs.saveBoolean(versionOneUpdateCompletedKey, true);
    }

    public static boolean isVersionOneUpdateCompleted() {
        return Prefs.getBoolean(versionOneUpdateCompletedKey, false);
    }

    /**
     * Inserts only when the name is absent, so a second lockApp of the same name does nothing.
     */
    public static void lockApp(String packageName) {
        if (!isAppLocked(packageName)) {
            Database.database.execSQL("INSERT INTO lockedapps VALUES(?);", new Object[]{String.valueOf(packageName)});
        }
    }


    /**
     * Joins all stored names with a comma after each one, so rows a and b give "a,b," and an empty
     * table gives an empty string.
     */
    public static String getLockedApps() {
        String data = "";
        // WHERE 1 is always true, so every row comes back; column 0 is the table's only column,
        // packagename.
        Cursor cursor = Database.database.rawQuery("SELECT * FROM lockedapps WHERE 1", null);
        try {
            while (cursor.moveToNext()) {
                data += (cursor.getString(0)) + ",";
            }
        } catch (Exception e) {
            // A failure while reading drops the names gathered so far and returns an empty string.
            cursor.close();
            data = "";
            return data;
        }
        cursor.close();
        return data;
    }

    /**
     * Opens or creates the private database file and makes sure the table exists. IF NOT EXISTS
     * lets this run on every start without touching rows already saved.
     */
    public static void initDatabase(Context context) {
        Database.database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
        Database.database.execSQL("CREATE TABLE IF NOT EXISTS lockedapps(packagename VARCHAR);");
    }


}
