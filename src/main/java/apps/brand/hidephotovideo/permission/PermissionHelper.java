/*
 * Checks and requests the runtime and special permissions the app needs: drawing overlays, account
 * and coarse location access, and the app's own accessibility service. Check methods return
 * booleans; request methods first check, then either raise the runtime permission dialog or open
 * the matching system settings screen with a toast telling the user what to enable. Overlay and
 * accessibility access cannot be granted by a dialog, so the user must switch them on in settings
 * and the app must check again afterwards.
 */
package apps.brand.hidephotovideo.permission;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import java.util.List;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.engine.lock.ForegroundMonitor;

public class PermissionHelper {

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestOverlayPermission(Activity activity) {
        // Settings.canDrawOverlays exists only from API 23, so this must run only on M or later.
        // When overlays are already allowed nothing happens.
        if (!Settings.canDrawOverlays(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
            Toast.makeText(activity, R.string.request_overlay_toast, Toast.LENGTH_LONG).show();
        }
    }

    //request the account and location permissions that are not granted yet
    public static void requestPermissions(Activity activity, int requestCode) {

        // The three conditions are mutually exclusive, so each call makes at most one request.
        // Example: accounts granted and location denied asks only for location; both denied asks
        // for accounts, contacts and location together; both granted requests nothing.
        if(!hasGetAccountsPermission(activity) && !hasCoarseLocationPermission(activity))
        {
            String [] perms = {"android.permission.GET_ACCOUNTS", "android.permission.READ_CONTACTS", "android.permission.ACCESS_COARSE_LOCATION"};
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }

        if(hasGetAccountsPermission(activity) && !hasCoarseLocationPermission(activity))
        {
            String [] perms = {"android.permission.ACCESS_COARSE_LOCATION"};
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }

        if(!hasGetAccountsPermission(activity) && hasCoarseLocationPermission(activity))
        {
            String [] perms = {"android.permission.GET_ACCOUNTS"};
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> runningServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityEvent.TYPES_ALL_MASK);
        for (AccessibilityServiceInfo info : runningServices) {
            // Enabled services are matched by the flattened component id of this app's
            // ForegroundMonitor. An empty list returns false.
            if ("apps.brand.hidephotovideo/.engine.lock.ForegroundMonitor".equals(info.getId())) {
                return true;
            }
        }

        return false;
    }

    public static void requestAccessibilityService(Context context) {
        if (!isAccessibilityServiceEnabled(context)) {
            // The monitor service is started and then the system accessibility settings are opened
            // with FLAG_ACTIVITY_NEW_TASK, since the context may not be an activity.
            Intent intent = new Intent(context, ForegroundMonitor.class);
            context.startService(intent);

            Intent accessibleIntent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
            accessibleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(accessibleIntent);
            Toast.makeText(context, R.string.request_accesibility_toast, Toast.LENGTH_LONG).show();

        }
    }



    public static boolean hasGetAccountsPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isOverlayAllowed(Context context) {
        // Below M overlay access needs no runtime grant, so true is returned without calling
        // canDrawOverlays, which older versions lack.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean hasCoarseLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
