/*
 * Static helpers built on the app-wide AppContext.context: look up an app's display label,
 * relaunch the main screen, open a store listing and work out the device's natural orientation.
 * Every method except getDefaultMode reads system services or starts activities through that
 * shared context, so it must be set before they are called.
 */
package apps.brand.hidephotovideo.drawer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import apps.brand.hidephotovideo.AppContext;
import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.activities.MainActivity2;

public class AppUtils {

    public static int getDefaultMode() {
        return 1;
    }

    public static String getAppLabel(String packageName) {
        PackageManager pm = AppContext.context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            // An unknown or uninstalled package throws NameNotFoundException, which is ignored; ai
            // stays null and the label falls back to "(unknown)".
            ai = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String label = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
        return label;
    }

    public static void restartMainActivity(Activity activity) {
        activity.finish();
        // The new screen is started from the application context rather than the finished
        // activity, so FLAG_ACTIVITY_NEW_TASK is required to launch from a non-activity context.
        Intent intent = new Intent(AppContext.context, MainActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.context.startActivity(intent);
    }

    public static void openPlayStore(String pkgName, Activity activity){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+pkgName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.google_play_store_not_found_toast, Toast.LENGTH_SHORT).show();
        }
    }

    // Orientation the device has at its natural (unrotated) position
    public static int getDisplayOrientation() {
        final WindowManager wm = (WindowManager) AppContext.context.getSystemService(Context.WINDOW_SERVICE);
        final Configuration configuration = AppContext.context.getResources().getConfiguration();
        final int rotation = wm.getDefaultDisplay().getRotation();

        int orientation = Configuration.ORIENTATION_PORTRAIT;

        // Example: a device reporting ROTATION_90 while its configuration is portrait must be
        // landscape when unrotated, so LANDSCAPE is returned. Any other mix, such as ROTATION_0
        // with portrait, keeps the PORTRAIT default.
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) &&
                configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else if ((rotation == Surface.ROTATION_90
                || rotation == Surface.ROTATION_270) &&
                configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }

        return orientation;
    }
}
