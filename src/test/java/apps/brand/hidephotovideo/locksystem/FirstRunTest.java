/*
 * Follows a first launch: StartUpActivity asks ResetPINActivity for a PIN, then
 * LockPatternActivity for a pattern, then opens PermissionCheckerActivity; it also covers the
 * splash hand-off and ImagePackageActivity started without extras. Results do not travel between
 * activities on their own: each test builds the next screen from the intent the previous one
 * queued and feeds results back with receiveResult. next() idles the looper before reading, so
 * starts posted to it are seen.
 */
package apps.brand.hidephotovideo.locksystem;

import static apps.brand.hidephotovideo.locksystem.LockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.activities.PermissionCheckerActivity;
import apps.brand.hidephotovideo.activities.ResetPINActivity;
import apps.brand.hidephotovideo.activities.StartUpActivity;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.data.PrefKeys;
import apps.brand.hidephotovideo.data.Prefs;
import apps.brand.hidephotovideo.encript.files.activity.filePackage.ImagePackageActivity;
import apps.brand.hidephotovideo.encript.ui.activity.SplashActivity;

/** J1 create the PIN, J2 create the pattern, J25 splash and the blank screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    private static String toast() {
        // Only the most recent toast is visible, so each check must follow its own click.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void createPin() {
        StartUpActivity back = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        // The intent handed back is the queued ResetPINActivity request; a cancelled result with
        // no PIN finishes StartUpActivity and starts nothing more.
        shadowOf(back).receiveResult(next(), Activity.RESULT_CANCELED, null); // back, no PIN: the app closes
        assertTrue(back.isFinishing());
        assertNull(next());
        // A fresh StartUpActivity; its request is kept in i to open the PIN screen and later to
        // return its result.
        StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        Intent i = next();
        assertEquals(ResetPINActivity.class.getName(), cls(i));
        Activity a = Robolectric.buildActivity(ResetPINActivity.class, i).setup().get();
        TextView title = a.findViewById(R.id.create_pin_title_text);
        View pin = a.findViewById(R.id.create_pin_pinview);
        View go = a.findViewById(R.id.create_pin_continue_button);

        go.performClick();
        assertEquals(a.getString(R.string.please_enter_a_valid_pin), toast());
        type(pin, "123");
        go.performClick();
        assertEquals(a.getString(R.string.minimum_four_digits), toast());
        // The 4 is added to the three digits already typed, making 1234, which passes the length
        // check and moves to the confirm step.
        type(pin, "4");
        go.performClick();
        assertEquals(a.getString(R.string.confirm_your_pin), title.getText().toString());

        go.performClick(); // the confirm step starts empty: nothing typed does not match
        assertEquals(a.getString(R.string.does_not_match), toast());
        // The failed confirm stores nothing; getPin still returns its unset value "0".
        assertEquals("0", LockSettings.getPin());
        // Reset goes back to the first step, so 5678 replaces 1234 instead of being compared with
        // it.
        a.findViewById(R.id.create_pin_reset_button).performClick(); // start over with another PIN
        assertEquals(a.getString(R.string.enter_your_pin), title.getText().toString());
        type(pin, "5678");
        go.performClick();
        assertEquals(a.getString(R.string.confirm_your_pin), title.getText().toString());
        type(pin, "5678");
        go.performClick();
        assertEquals("5678", LockSettings.getPin());
        assertEquals(a.getString(R.string.pin_configured_succesfully), toast());
        assertTrue(a.isFinishing());
        // The same cancelled result that closed the app earlier now leads to a new
        // StartUpActivity, since a PIN is saved.
        shadowOf(start).receiveResult(i, Activity.RESULT_CANCELED, null); // back in StartUpActivity: on to the pattern
        assertEquals(StartUpActivity.class.getName(), cls(next()));
    }

    @Test
    public void createPatternThenGoOnToPermissions() {
        // With a PIN already saved, StartUpActivity asks for a pattern at once.
        LockSettings.setPin("1234");
        ActivityController<StartUpActivity> start = Robolectric.buildActivity(StartUpActivity.class).setup();
        // Cells 1478 run down the left column and then to the bottom middle.
        makePattern(start.get(), "1478");
        assertEquals("1478", Prefs.getString(PrefKeys.patternKey, "none"));
        // The saved pattern must not appear in any log message.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("1478")));
        assertTrue(start.get().isFinishing());
        Intent again = next();
        assertEquals(StartUpActivity.class.getName(), cls(again));
        // With both PIN and pattern saved, the restarted StartUpActivity goes on to the permission
        // checker and finishes.
        StartUpActivity last = Robolectric.buildActivity(StartUpActivity.class, again).setup().get();
        assertEquals(PermissionCheckerActivity.class.getName(), cls(next()));
        assertTrue(last.isFinishing()); // back from the permission screen leaves the app
    }

    @Test
    public void splashLeadsIntoTheAppAndBlankScreenOpens() {
        Activity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(StartUpActivity.class.getName(), cls(next()));
        assertTrue(s.isFinishing());
        // Without extras, ImagePackageActivity stays open instead of finishing.
        assertFalse(Robolectric.buildActivity(ImagePackageActivity.class).setup().get().isFinishing());
    }
}
