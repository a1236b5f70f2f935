/*
 * Stores the chosen theme's key and colours in Prefs and reads the colours back as packed int
 * colours. applyTheme is the single public write path; it saves all five values together so the
 * key and the colours stay consistent.
 */
package apps.brand.hidephotovideo.engine.theme;

import android.graphics.Color;

import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.data.Prefs;

public class ThemeSettings {

    public static String KEY_PRIMARY_COLOR = "COLOR_PRIMARY";
    public static String KEY_PRIMARY_DARK_COLOR = "COLOR_PRIMARY_DARK";
    public static String KEY_ACCENT_COLOR = "COLOR_ACCENT";
    public static String KEY_IS_DARK_THEME = "IS_THEME_DARK";
    public static String KEY_THEME = "KEY_THEME";



    /**
     * Returns the saved hex string parsed to an int, or the built-in default when nothing is
     * saved; Color.parseColor throws IllegalArgumentException for a string it cannot read.
     */
    public static int getPrimaryColor() {
        String hexColour = Prefs.getString(KEY_PRIMARY_COLOR, "#a0d9f0");
        return Color.parseColor(hexColour);
    }

    private static void setPrimaryColor(String value) {
        Prefs.saveString(KEY_PRIMARY_COLOR, value);
    }

    public static int getPrimaryDarkColor() {
        String hexColour = Prefs.getString(KEY_PRIMARY_DARK_COLOR, "#4bafd8");
        return Color.parseColor(hexColour);
    }
    private static void setPrimaryDarkColor(String value) {
        Prefs.saveString(KEY_PRIMARY_DARK_COLOR, value);
    }


    public static int getAccentColor() {
        String hexColour = Prefs.getString(KEY_ACCENT_COLOR, "#3784a3");
        return Color.parseColor(hexColour);
    }
    private static void setAccentColor(String value) {
        Prefs.saveString(KEY_ACCENT_COLOR, value);
    }

    /**
     * The flag is only written here; no getter for it exists in this class.
     */
    private static void setDarkTheme(boolean value) {
        Prefs.saveBoolean(KEY_IS_DARK_THEME, value);
    }


    /**
     * Writes the key through LockSettings and the other values under the KEY_ constants. Screens
     * already open are not refreshed, so callers must recreate them, as ThemeAdapter does.
     */
    public static void applyTheme(String themeKey, String primary, String primaryDark, String accent, boolean isDark) {
        LockSettings.setTheme(themeKey);
        setPrimaryColor(primary);
        setPrimaryDarkColor(primaryDark);
        setAccentColor(accent);
        setDarkTheme(isDark);
    }

}
