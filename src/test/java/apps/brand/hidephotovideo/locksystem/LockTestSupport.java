/*
 * Helpers shared by the lock-system tests: running the main looper, reading started activities,
 * typing on a PinView by tag, drawing patterns with synthetic touches, completing a create-pattern
 * request, and setting the overlay and accessibility grants. next idles before reading, so starts
 * posted to the looper are counted. makePattern builds on draw, and cls turns intents into strings
 * for assertions.
 */
package apps.brand.hidephotovideo.locksystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.locksystem.lockpattern.LockPatternActivity;

/** Shared host actions for the lock-system tests. */
final class LockTestSupport {
    /**
     * grant builds the accessibility component from this package, and it must match
     * ForegroundMonitor's real class name.
     */
    static final String PKG = "apps.brand.hidephotovideo";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Runs only tasks due now, without moving the clock; delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started (null if none). */
    static Intent next() {
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    static String cls(Intent i) {
        // Gives the class name, or else the intent's own string ("null" when absent), so a failed
        // assertEquals shows what was started instead of throwing.
        return i == null || i.getComponent() == null ? String.valueOf(i) : i.getComponent().getClassName();
    }

    /** Taps the digits on a PinView. */
    static void type(View pinView, String digits) {
        for (char c : digits.toCharArray()) {
            // Each key is found by a tag equal to its digit; a character with no key gives null
            // and the click throws.
            pinView.findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    /** Draws a pattern of cells '1'..'9' (row by row) with one finger stroke. */
    static void draw(View v, String cells) {
        // A view never laid out has zero width; a 600 by 600 layout gives the cells real positions
        // to hit.
        if (v.getWidth() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 600, 600);
        }
        // At 600 px with no padding, w = h = 200, so cell '5' (n = 4) has its centre at x = (1 +
        // 0.5) * 200 = 300, y = (1 + 0.5) * 200 = 300.
        float w = (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 3f;
        float h = (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / 3f;
        // All events share one timestamp, so the stroke has no gaps in time.
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < cells.length(); i++) {
            // '1' maps to 0 and '9' to 8; n % 3 gives the column and n / 3 the row.
            int n = cells.charAt(i) - '1';
            x = v.getPaddingLeft() + (n % 3 + 0.5f) * w;
            y = v.getPaddingTop() + (n / 3 + 0.5f) * h;
            // The first cell gets DOWN and the rest MOVE, so every cell joins one stroke.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // x and y keep the last cell, so UP lands where the stroke ended; an empty string would
        // send a lone UP at 0,0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Answers the requester's pattern request: opens LockPatternActivity from it, draws the pattern
     * twice and hands the result back to the requester.
     */
    static void makePattern(Activity requester, String cells) {
        // The request the requester started for a result; if there is none, the next line throws.
        ShadowActivity.IntentForResult req = shadowOf(requester).getNextStartedActivityForResult();
        assertEquals(LockPatternActivity.class.getName(), cls(req.intent));
        assertEquals(LockPatternActivity.ACTION_CREATE_PATTERN, req.intent.getAction());
        Activity lp = Robolectric.buildActivity(LockPatternActivity.class, req.intent).setup().get();
        View view = lp.findViewById(R.id.lock_pattern);
        // Two strokes of the same cells: the first draws the pattern and the second confirms it,
        // after which the activity must finish.
        draw(view, cells);
        draw(view, cells);
        assertTrue(lp.isFinishing());
        // Copies the code and data of LockPatternActivity into the requester's result callback,
        // since the two activities were built separately.
        shadowOf(requester).receiveResult(req.intent, shadowOf(lp).getResultCode(), shadowOf(lp).getResultIntent());
    }

    /** The host's grants: overlay drawing and the app's accessibility service. */
    static void grant(boolean overlay, boolean accessibility) {
        ShadowSettings.setCanDrawOverlays(overlay);
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.setComponentName(new ComponentName(PKG, PKG + ".engine.lock.ForegroundMonitor"));
        // The list of enabled services holds either just the monitor or nothing.
        shadowOf((AccessibilityManager) app().getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(accessibility
                        ? Collections.singletonList(info) : Collections.<AccessibilityServiceInfo>emptyList());
    }
}
