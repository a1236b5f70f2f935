/*
 * Names the SharedPreferences keys that Prefs stores under, plus databaseName, the SQLite file
 * name used by LockSettings.initDatabase. LockSettings extends this class, so it reads the keys
 * without qualification. The fields are public, static and not final, so each key is whatever text
 * the field holds at the moment it is read.
 */
package apps.brand.hidephotovideo.data;

public class PrefKeys {


    public static String patternKey = "pattern";
    public static String pinKey = "pin";
    public static String hidePatternKey = "hide_pattern";
    public static String patternVibrationKey = "pattern_vibration";

    public static String lockTypeKey = "lock_type";

    public static String lockEnabledKey = "isLockE";
    public static String disableLockForNextKey = "disable_lock_for_next";

    public static String databaseName = "applockdb";
    public static String lastAppVersionKey = "last_app_version";

    public static String notifyNewAppInstalledKey = "notify_new_app_installed";

    public static String shortcutAddedKey = "shortcut_added"; //true,false


    public static String rateToUnlockCompletedKey = "rate_to_unlock_completed";
    public static String lockRecommendAppsKey = "lock_recommend_apps";
    public static String themeKey = "theme";
    public static String themeChangeWaitingKey = "theme_change_waiting";

    public static String installedRecommendedPackageKey = "installed_recommended_package_name";

    public static String versionOneUpdateCompletedKey = "version_one_update_completed";


}
