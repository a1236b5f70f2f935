/*
 * Static lookups of an app's label and icon by package name, through a PackageManager taken from
 * AppContext.context when the class first loads. AppContext.setContext must therefore run before
 * first use.
 */
package apps.brand.hidephotovideo.applist;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import apps.brand.hidephotovideo.AppContext;
import apps.brand.hidephotovideo.R;

public class AppInfoHelper {
    private static PackageManager packageManager = AppContext.context.getPackageManager();

    public static String getAppLabel(String packageName) {
        ApplicationInfo ai;
        try {
            ai = packageManager.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        // An unknown package yields the label "???" rather than an exception.
        final String applicationName = (String) (ai != null ? packageManager.getApplicationLabel(ai) : "???");
        return applicationName;
    }

    public static Drawable getAppIcon(String packageName) {
        Drawable appIcon;
        try {
            appIcon = packageManager.getApplicationIcon(packageName);
        } catch (Exception e) {
            // Fall back to the app's own launcher icon
            appIcon = ContextCompat.getDrawable(AppContext.context, R.mipmap.ic_launcher);
        }
        return appIcon;
    }
}
