package apps.brand.hidephotovideo.locksystem;

import static apps.brand.hidephotovideo.locksystem.LockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.activities.PermissionCheckerActivity;
import apps.brand.hidephotovideo.activities.ResetPINActivity;
import apps.brand.hidephotovideo.activities.ResetPatternActivity;
import apps.brand.hidephotovideo.activities.SettingActivity;
import apps.brand.hidephotovideo.activities.StartActivity;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.data.PrefKeys;
import apps.brand.hidephotovideo.data.Prefs;
import apps.brand.hidephotovideo.engine.lock.ForegroundMonitor;

/** J3 grant permissions, J19 lock settings. */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

    @Test
    public void permissionCardsOpenSettingsUntilBothGranted() {
        grant(false, false);
        ActivityController<PermissionCheckerActivity> c = Robolectric.buildActivity(PermissionCheckerActivity.class).setup();
        Activity a = c.get();
        View overlay = a.findViewById(R.id.enable_permission_overlay_cardview);
        View access = a.findViewById(R.id.enable_permission_accesibility_cardview);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, access.getVisibility());

        overlay.performClick();
        Intent i = next();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, i.getAction());
        assertEquals("package:" + PKG, i.getDataString());
        access.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next().getAction());
        assertEquals(PermissionCheckerActivity.class.getName(), cls(next())); // comes back fresh
        assertEquals(ForegroundMonitor.class.getName(), cls(shadowOf(app()).getNextStartedService()));

        grant(true, false); // back from the overlay settings
        c = Robolectric.buildActivity(PermissionCheckerActivity.class).setup();
        assertEquals(View.GONE, c.get().findViewById(R.id.enable_permission_overlay_cardview).getVisibility());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.enable_permission_accesibility_cardview).getVisibility());
        assertNull(next());
        assertFalse(c.get().isFinishing());

        grant(true, true);
        c.pause().resume();
        assertEquals(StartActivity.class.getName(), cls(next()));
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void lockSettingsSwitchTypeAndResets() {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        Activity a = c.get();
        Switch sw = a.findViewById(R.id.mySwitch);
        assertTrue(sw.isChecked());
        a.findViewById(R.id.setting1).performClick();
        assertFalse(sw.isChecked());
        assertFalse(LockSettings.isLockEnabled());
        sw.performClick();
        assertTrue(sw.isChecked());
        assertTrue(LockSettings.isLockEnabled());

        View pinMark = a.findViewById(R.id.chkPwdlock), patternMark = a.findViewById(R.id.chkPinlock);
        assertEquals(View.VISIBLE, patternMark.getVisibility());
        a.findViewById(R.id.setting3).performClick();
        assertEquals("pin_lock", LockSettings.getLockType());
        assertEquals(View.VISIBLE, pinMark.getVisibility());
        assertEquals(View.INVISIBLE, patternMark.getVisibility());
        a.findViewById(R.id.setting4).performClick();
        assertEquals("pattern_lock", LockSettings.getLockType());
        assertEquals(View.VISIBLE, patternMark.getVisibility());

        a.findViewById(R.id.setting5).performClick();
        assertEquals(ResetPINActivity.class.getName(), cls(next()));
        a.findViewById(R.id.setting6).performClick();
        Intent i = next();
        assertEquals(ResetPatternActivity.class.getName(), cls(i));

        Activity reset = Robolectric.buildActivity(ResetPatternActivity.class, i).setup().get();
        makePattern(reset, "75369");
        assertEquals("75369", Prefs.getString(PrefKeys.patternKey, "none"));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("75369")));
        assertTrue(reset.isFinishing());
    }
}
