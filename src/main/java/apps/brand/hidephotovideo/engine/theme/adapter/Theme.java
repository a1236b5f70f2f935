/*
 * Plain holder with public mutable fields; the colours stay as text and nothing here converts or
 * checks them.
 */
package apps.brand.hidephotovideo.engine.theme.adapter;

/**
 * One colour theme of the Themes page: its shown name, the key saved by LockSettings.setTheme,
 * its colours as "#RRGGBB" strings and whether it is dark.
 */
public class Theme {

    public String name;
    public String themeKey;
    public String primaryColor;
    public String primaryDarkColor;
    public String accentColor;
    /**
     * Stored as given; nothing here derives it from the colours.
     */
    public boolean isDark;

    public Theme(String name, String themeKey, String primaryColor, String primaryDarkColor,
                 String accentColor, boolean isDark) {
        this.name = name;
        this.themeKey = themeKey;
        this.primaryColor = primaryColor;
        this.primaryDarkColor = primaryDarkColor;
        this.accentColor = accentColor;
        this.isDark = isDark;
    }
}
