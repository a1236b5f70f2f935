/*
 * Checks the lock screen end to end: an accessibility event for a locked app makes
 * ForegroundMonitor start LockService, which adds one overlay view through the WindowManager, and
 * the right pattern or PIN removes it and broadcasts the unlock. setUp installs Chat with a known
 * icon, saves PIN 1234 and pattern 1478, locks Chat and grants both overlay and accessibility.
 * open builds the service from the very intent the monitor started and keeps it in the service
 * field, which overlays and unlockedSent then read.
 */
package apps.brand.hidephotovideo.locksystem;

import static apps.brand.hidephotovideo.fragments.Screens.addLauncherApp;
import static apps.brand.hidephotovideo.locksystem.LockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.activities.ResetPatternActivity;
import apps.brand.hidephotovideo.activities.StartUpActivity;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.data.PrefKeys;
import apps.brand.hidephotovideo.data.Prefs;
import apps.brand.hidephotovideo.engine.lock.ForegroundMonitor;
import apps.brand.hidephotovideo.engine.lock.LockService;

/** J20 lock screen: ForegroundMonitor -> LockService overlay, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private static final String CHAT = "com.example.chat";
    /**
     * A single Drawable instance, so assertSame can prove the overlay shows this exact object.
     */
    private final Drawable icon = new ColorDrawable(0xFF00FF00);
    private LockService service;

    @Before
    public void setUp() {
        addLauncherApp(CHAT, "Chat");
        shadowOf(app().getPackageManager()).setApplicationIcon(CHAT, icon);
        LockSettings.setPin("1234");
        Prefs.saveString(PrefKeys.patternKey, "1478");
        LockSettings.lockApp(CHAT);
        // Both grants are on by default; single tests switch them off to see the lock refused.
        grant(true, true);
    }

    /** The accessibility event of the app coming to the front; the host then creates the service. */
    private static void front(String pkg) {
        AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        e.setPackageName(pkg);
        e.setClassName(pkg + ".Main");
        // setupService builds a new ForegroundMonitor on every call, so nothing carries between
        // events except stored settings.
        Robolectric.setupService(ForegroundMonitor.class).onAccessibilityEvent(e);
    }

    private List<View> open(String pkg) {
        front(pkg);
        // Consumes the queue of started services; null means the monitor started nothing.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(LockService.class.getName(), cls(started));
        // Only create() is driven, not onStartCommand, so the overlay must come from creation and
        // the idle that follows.
        service = Robolectric.buildService(LockService.class, started).create().get();
        idle();
        return overlays();
    }

    private List<View> overlays() {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // The shadow of the service's window manager lists every view added and not yet removed.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private boolean unlockedSent() {
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            // Both the action and the extra must match, so an unlock of another package does not
            // count.
            if ("applocker.unlocked".equals(i.getAction()) && CHAT.equals(i.getStringExtra("unlocked_app"))) return true;
        }
        return false;
    }

    @Test
    public void patternLockShowsAppAndOpensOnRightPattern() {
        List<View> views = open(CHAT);
        assertEquals(1, views.size());
        View lock = views.get(0);
        assertEquals("Chat", ((TextView) lock.findViewById(R.id.lock_pattern_app_name)).getText().toString());
        assertSame(icon, ((ImageView) lock.findViewById(R.id.lock_pattern_app_icon)).getDrawable());

        // 1236 is a wrong pattern: the overlay stays and no unlock is sent.
        draw(lock.findViewById(R.id.lock_pattern), "1236");
        assertEquals(1, overlays().size());
        assertFalse(unlockedSent());
        draw(lock.findViewById(R.id.lock_pattern), "1478");
        assertTrue(overlays().isEmpty());
        assertTrue(unlockedSent());
    }

    @Test
    public void pinLockClearsWrongPinAndOpensOnRightOne() {
        LockSettings.setLockType("pin_lock");
        View pin = open(CHAT).get(0).findViewById(R.id.pinview);
        // A wrong four-digit PIN; the overlay stays up.
        type(pin, "1235");
        assertEquals(1, overlays().size());
        type(pin, "1234"); // the wrong digits were cleared, so these four make the PIN
        assertTrue(overlays().isEmpty());
        assertTrue(unlockedSent());
    }

    @Test
    public void noOverlayWhenOffSkippedOnceOrUngrantedNorForFreeApps() {
        // With locking off the service still starts, but draws nothing.
        LockSettings.setLockEnabled(false);
        assertTrue(open(CHAT).isEmpty());
        LockSettings.setLockEnabled(true);
        // A one-time skip: after it the flag is cleared and the service stops itself.
        LockSettings.setDisableLockForNext();
        assertTrue(open(CHAT).isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf()); // so the next locked app starts it anew
        assertFalse(LockSettings.isDisableLockForNext());
        // Overlay granted but accessibility not: no overlay is drawn and StartUpActivity opens
        // instead.
        grant(true, false);
        assertTrue(open(CHAT).isEmpty());
        assertEquals(StartUpActivity.class.getName(), cls(next()));
        grant(true, true);
        assertEquals(1, open(CHAT).size());

        // An app that is not locked makes the monitor start no service at all.
        front("com.example.free");
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void forgotPatternGoesHomeThenToPatternReset() {
        // "Forgot pattern" sends the user home at once and switches the lock type to PIN.
        open(CHAT).get(0).findViewById(R.id.pattern_forget_pattern_text).performClick();
        Intent home = shadowOf(app()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals("pin_lock", LockSettings.getLockType());
        // idleFor moves the clock, so the delayed steps run in order: the pattern reset after 1 s,
        // the lock type back to pattern after 1.5 s more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(ResetPatternActivity.class.getName(), cls(shadowOf(app()).getNextStartedActivity()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("pattern_lock", LockSettings.getLockType());
    }
}
