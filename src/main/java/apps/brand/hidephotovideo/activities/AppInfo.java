/*
 * Holds one app's name, package name and icon string, all empty by default. A static list is
 * shared with every caller of getApps, which returns that list itself rather than a copy.
 */
package apps.brand.hidephotovideo.activities;

import java.util.ArrayList;

/**
 * App Info details
 */
public class AppInfo {

    static ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

    public String name = "";
    String packageName = "";
    String icon = "";

    public static ArrayList<AppInfo> getApps() {
        return apps;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setName(String s) {
        name = s;
    }

    public String getIcon() {
        return icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


}
