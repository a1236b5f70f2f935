/*
 * Watches window-state changes through the accessibility service to learn which app has come to
 * the front, and decides for each switch to a new package whether the lock should appear. A
 * qualifying switch is broadcast as applocker.launched, recorded in StatusStrings and passed to
 * handleForegroundApp. handleForegroundApp starts LockService for locked packages (or this app
 * itself) and stops it for all others. The static lastPackageName and lastClassName hold the
 * latest event's values. lastAllowedPackage remembers the last real foreground package, so further
 * windows from the same app do not trigger a new check.
 */
package apps.brand.hidephotovideo.engine.lock;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import apps.brand.hidephotovideo.AppContext;
import apps.brand.hidephotovideo.StatusStrings;
import apps.brand.hidephotovideo.data.LockSettings;

public class ForegroundMonitor extends AccessibilityService {
    /**
     * Starts as "NONE" so the first real package differs from it. It is updated only at the end of
     * each event, after the lock decision, so each check compares against the previous app.
     */
    private String lastAllowedPackage = "NONE";
    private String[] launcherKeywords = {"launcher"};
    /**
     * Static so other code can read the latest window's package and class; both are overwritten on
     * every window-state event, including events that are ignored.
     */
    public static String lastPackageName;
    public static String lastClassName;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Only window-state changes, such as a new activity or dialog coming to the front, are
        // examined; all other event types are dropped.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            Log.d("activitytest", "onAccessibilityEvent with window state changed");

            try {
                // If the event's package or class is null, toString throws and the catch below
                // skips the whole event, leaving lastAllowedPackage unchanged.
                lastPackageName = event.getPackageName().toString();
                lastClassName = event.getClassName().toString();

                Log.d("switched package", lastPackageName);
                Log.d("switched class", lastClassName);


                if (lastPackageName != null && !lastPackageName.isEmpty()) {
                    // A switch within the same app, or to the android or com.android.systemui
                    // packages, never triggers a lock check.
                    if (!lastPackageName.equals(lastAllowedPackage)
                            && !lastPackageName.equals("android")
                            && !lastPackageName.equals("com.android.systemui")) {
                        // A FrameLayout window from this package gets no lock check, and the
                        // tracking step below also leaves lastAllowedPackage unchanged for it.
                        if (lastPackageName.equals("com.google.android.googlequicksearchbox")
                                && lastClassName.equals("android.widget.FrameLayout")) {
                            Log.d("applock", "Google Launcher bug fixed automatically.");
                        } else if (lastPackageName.equals("apps.brand.hidephotovideo")
                                && lastClassName.equals("com.google.android.gms.ads.AdActivity")) {
                            // Own ad activity showed up. Don't lock it.
                            Log.d("applock", "Do not lock adview.");
                            // Resets the one-shot skip flag that LockService checks before showing
                            // the overlay, so the next locked app is handled normally.
                            LockSettings.clearDisableLockForNext();

                        } else if (lastPackageName != null
                                && !lastPackageName.isEmpty()
                                && !lastPackageName.equals(lastAllowedPackage)
                                && !lastPackageName.equals("android")
                                && !lastPackageName.equals("com.android.systemui")) {
                            // Launcher folder opened: don't switch.
                            if (lastPackageName.contains("launcher")
                                    && lastClassName.equals("android.widget.FrameLayout")) {
                                Log.d("applock", "Launcher folder bug detected, don't switch.");
                                LockSettings.clearDisableLockForNext();
                            } else {
                                // The switch is broadcast and stored in
                                // StatusStrings.currentPackage before the lock decision is made.
                                Intent mIntent = new Intent();
                                mIntent.setAction("applocker.launched");
                                mIntent.putExtra("launched_app", lastPackageName);
                                StatusStrings.currentPackage = lastPackageName;
                                sendBroadcast(mIntent);
                                handleForegroundApp(lastPackageName);

                            }
                        } else {

                            Log.d("applock", "Do not lock lock app prompt.");
                            LockSettings.clearDisableLockForNext();
                        }

                    }

                }
                // Update the current top app tracker.
                if (lastPackageName != null
                        && !lastPackageName.isEmpty()
                        && !lastPackageName.equals("android")
                        && !lastPackageName.equals("com.android.systemui")) {
                    if (lastPackageName.equals("com.google.android.googlequicksearchbox")
                            && lastClassName.equals("android.widget.FrameLayout")) {
                        Log.d("applock", "Google Launcher bug fixed automatically.");

                    } else {
                        // Launcher folder windows are not recorded, so the package seen before the
                        // folder stays the comparison point.
                        if (!(lastPackageName.contains("launcher")
                                && lastClassName.equals("android.widget.FrameLayout"))) {
                            // Example: opening locked app A from the launcher sets this to A, so
                            // later windows inside A are not checked again until another package
                            // comes to the front.
                            lastAllowedPackage = lastPackageName;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the package into the single shared intent's locked_app extra, overwriting the previous
     * value, and starts LockService for it; LockService reads that extra in onCreate.
     */
    private void handleForegroundApp(String packageName) {
        Log.i("applock", "launch broadcast taken: " + packageName);
        Intent lockServiceIntent = LockServiceIntents.lockServiceIntent;

        if (LockSettings.isAppLocked(packageName) || packageName.equals("apps.brand.hidephotovideo")) {
            Log.i("applock", "locked app detected: " + packageName);
            lockServiceIntent.putExtra("locked_app", packageName);


            // startService runs onCreate only when the service is not already running, so a lock
            // that is already visible keeps its first package.
            AppContext.context.startService(lockServiceIntent);
            StatusStrings.lockedPackage = packageName;

        } else {
            // Moving to an unlocked app stops the service, and LockService.onDestroy then removes
            // any overlay still shown.
            AppContext.context.stopService(lockServiceIntent);
        }
    }

    @Override
    public void onInterrupt() {

    }

}
