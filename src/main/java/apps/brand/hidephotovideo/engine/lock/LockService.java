/*
 * Shows a full-screen pattern or PIN overlay over a locked app and removes it once the correct
 * secret is entered. All setup happens in onCreate: it reads the package to lock from the shared
 * LockServiceIntents intent and builds the view for the stored lock type. It adds that view to the
 * window manager only when accessibility and overlay permissions are both granted and no one-shot
 * skip is pending. A correct entry removes the overlay, stops the service and broadcasts
 * applocker.unlocked. Because the lock is built only in onCreate, each new lock needs the service
 * to be stopped and created again.
 */
package apps.brand.hidephotovideo.engine.lock;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.StatusStrings;
import apps.brand.hidephotovideo.activities.ResetPatternActivity;
import apps.brand.hidephotovideo.activities.StartUpActivity;
import apps.brand.hidephotovideo.applist.AppInfoHelper;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.data.PrefKeys;
import apps.brand.hidephotovideo.data.Prefs;
import apps.brand.hidephotovideo.drawer.AppUtils;
import apps.brand.hidephotovideo.locksystem.lockpattern.widget.LockPatternView;
import apps.brand.hidephotovideo.locksystem.lockpattern.widget.PatternUtils;
import apps.brand.hidephotovideo.locksystem.pin.PinView;
import apps.brand.hidephotovideo.permission.PermissionHelper;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

public class LockService extends Service {
    private View lockView;
    WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private LockPatternView patternView;
    private PinView pinView;
    /**
     * Read once in onCreate and used only for the icon and label; the unlock broadcast uses
     * StatusStrings.lockedPackage instead.
     */
    private String lockedPackage = "";


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stopForeground(true);
        // The package comes from the static intent's extra because onCreate runs before
        // onStartCommand receives any start intent.
        lockedPackage = LockServiceIntents.lockServiceIntent.getStringExtra("locked_app");
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // A full-screen translucent window of a system overlay type, so it sits above the locked
        // app; FLAG_NOT_FOCUSABLE keeps key input away from it, while touches inside it reach the
        // lock widgets.
        layoutParams =
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        PixelFormat.TRANSLUCENT
                );
        layoutParams.gravity = Gravity.CENTER;
        // Matches the overlay's orientation to the current display orientation.
        layoutParams.screenOrientation = AppUtils.getDisplayOrientation();
        // When locking is disabled, no view is built or added, but the service keeps running until
        // something stops it.
        if (LockSettings.isLockEnabled()) {
            switch (LockSettings.getLockType()) {
                case "pattern_lock":
                    lockView = View.inflate(getBaseContext(), R.layout.lock_pattern_layout, null);
                    lockView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.material_drawer_dark_background));
                    patternView = lockView.findViewById(R.id.lock_pattern);
                    patternView.setOnPatternListener(patternListener);
                    ImageView appIcon = lockView.findViewById(R.id.lock_pattern_app_icon);
                    // The icon and label come from lockedPackage, which is read from the shared
                    // intent.
                    appIcon.setImageDrawable(AppInfoHelper.getAppIcon(lockedPackage));
                    TextView appName = lockView.findViewById(R.id.lock_pattern_app_name);
                    appName.setText(AppInfoHelper.getAppLabel(lockedPackage));
                    TextView forgotPattern = lockView.findViewById(R.id.pattern_forget_pattern_text);
                    forgotPattern.setVisibility(View.VISIBLE);
                    forgotPattern.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Switch to pin lock while the reset screen opens.
                            LockSettings.setLockType("pin_lock");
                            // Go to the home screen.
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LockService.this.startActivity(startMain);
                            // After 1 s the reset screen opens, and after 2.5 s the type goes back
                            // to pattern; any lock created in that gap uses the PIN layout.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // Open the pattern reset screen.
                                    LockService.this.startActivity(new Intent(getApplicationContext(), ResetPatternActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            }, 1000L);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // Switch back to pattern lock.
                                    LockSettings.setLockType("pattern_lock");
                                }
                            }, 2500L);
                        }
                    });


                    applyPatternSettings();


                    break;

                case "pin_lock":
                    lockView = View.inflate(getBaseContext(), R.layout.pin_layout, null);
                    lockView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.material_drawer_dark_background));
                    pinView = lockView.findViewById(R.id.pinview);
                    // The PIN is compared only when its length matches the stored PIN. With a
                    // stored 1234, entering 123 does nothing, 1235 clears the field, and 1234
                    // unlocks.
                    pinView.setOnPINEnteredListener(new PinView.OnPINEnteredListener() {
                        @Override
                        public void onPINEntered(String enteredPin) {
                            String realPin = LockSettings.getPin();
                            if (realPin.length() == enteredPin.length()) {
                                if (enteredPin.equals(realPin)) {
                                    removeLockView();
                                    broadcastUnlocked();
                                } else {
                                    pinView.clearPin();
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }

            // If we have all permissions, let us lock.
            if (PermissionHelper.isAccessibilityServiceEnabled(this) && PermissionHelper.isOverlayAllowed(this)) {
                // Prevent lock display for next event.
                if (LockSettings.isDisableLockForNext()) {
                    LockSettings.clearDisableLockForNext();
                    // No overlay to remove later: stop now, so the next locked app creates the service again.
                    stopSelf();
                } else {
                    // The view stays attached until removeLockView runs, either on a correct entry
                    // or from onDestroy.
                    windowManager.addView(lockView, layoutParams);
                }
            } else {
                // Take user to the startup activity to grant the permissions.
                startActivity(new Intent(this, StartUpActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                );
            }
        }
    }

    /**
     * Only onPatternDetected acts; the other callbacks are required by the interface and are left
     * empty.
     */
    private final LockPatternView.PatternListener patternListener = new LockPatternView.PatternListener() {
        @Override
        public void onPatternStart() {

        }

        @Override
        public void onPatternCleared() {

        }

        @Override
        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

        }

        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            // Compares the saved pattern string with the string form of the drawn pattern; when no
            // pattern has been saved, the stored side is "none".
            if (!Prefs.getString(PrefKeys.patternKey, "none").equals(new String(PatternUtils.patternToString(pattern).toCharArray()))) {
                // Incorrect pattern. Shake the app info.
                try {
                    // The shake animation sits inside a try, so any failure there still lets the
                    // pattern be cleared below.
                    YoYo.with(Techniques.Swing)
                            .duration(500L)
                            .playOn(lockView.findViewById(R.id.lock_pattern_app_info_layout));
                } catch (Exception e) {

                }
                // Reset the display.
                patternView.clearPattern();


            } else {
                // Correct pattern. Get rid of lock.
                removeLockView();
                broadcastUnlocked();
            }
        }
    };

    /**
     * When these preferences are unset, stealth mode (drawing the pattern without a visible trail)
     * defaults to off and vibration defaults to on.
     */
    private void applyPatternSettings() {
        patternView.setInStealthMode(Prefs.getBoolean(PrefKeys.hidePatternKey, false));
        patternView.setTactileFeedbackEnabled(Prefs.getBoolean(PrefKeys.patternVibrationKey, true));
    }

    private final Runnable resetPatternRunnable = new Runnable() {
        public void run() {
            patternView.clearPattern();
            patternListener.onPatternCleared();
        }
    };

    /**
     * Stops the service and detaches the overlay, printing and ignoring any exception. stopSelf
     * later leads to onDestroy, which calls this method again; the second removeView then throws
     * and is caught here.
     */
    private void removeLockView() {
        try {
            stopSelf();
            stopService(LockServiceIntents.lockServiceIntent);
            windowManager.removeView(lockView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads StatusStrings.lockedPackage, which handleForegroundApp set, and copies it to
     * unlockedPackage so other code can see which app was just unlocked.
     */
    private void broadcastUnlocked() {
        Intent mIntent = new Intent();
        mIntent.setAction("applocker.unlocked");
        mIntent.putExtra("unlocked_app", StatusStrings.lockedPackage);
        StatusStrings.unlockedPackage = StatusStrings.lockedPackage;
        sendBroadcast(mIntent);
    }


    /**
     * The start intent is ignored; a repeated startService call while the service is running does
     * not rebuild the lock.
     */
    @Override
    @SuppressLint("InlinedApi")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: the system does not recreate the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the view here means that stopService from ForegroundMonitor also takes down the
        // overlay.
        removeLockView();
        Log.w("lockService", "onDestroy");
    }

}
