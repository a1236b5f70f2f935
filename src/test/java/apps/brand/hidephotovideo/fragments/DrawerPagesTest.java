/*
 * Drives MainActivity through its navigation drawer and checks which fragment lands in
 * R.id.fragment_content, along with what each page writes to LockSettings, Prefs, the device
 * policy shadow and the queue of started activities. Each test builds the activity with open, taps
 * entries by their visible text through Screens.tapText, then reads the result back with page and
 * nextStarted. The fields c and a hold the current controller and activity, so they must be reread
 * after recreate or a second open, or later lookups hit the old instance. noDialog runs before
 * every test, before any activity is built.
 */
package apps.brand.hidephotovideo.fragments;

import static apps.brand.hidephotovideo.fragments.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.activities.MainActivity;
import apps.brand.hidephotovideo.activities.MainActivity2;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.data.PrefKeys;
import apps.brand.hidephotovideo.data.Prefs;
import apps.brand.hidephotovideo.engine.newappnotify.NewAppInstalledDialogActivity;
import apps.brand.hidephotovideo.engine.newappnotify.PackageInstalledReceiver;
import apps.brand.hidephotovideo.engine.preventuninstall.DeviceAdminHelper;
import apps.brand.hidephotovideo.engine.theme.ThemeSettings;

@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {
    /**
     * The single application whose shadow records every started activity; nextStarted reads that
     * record.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> c;
    private MainActivity a;

    @Before
    public void noDialog() {
        // Sets the recommend-apps flag before MainActivity is created in each test, so startup
        // sees it already shown.
        LockSettings.setLockRecommendAppsShown();
    }

    private void open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible in one call; a null
        // intent starts it with no extras.
        c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        a = c.get();
        // Advances the main looper by 50 ms so startup work posted to it has run before page() is
        // checked.
        idle(50);
    }

    private Object page() {
        // Looks in the framework FragmentManager; it returns null while nothing is committed to
        // fragment_content, which makes every instanceof check fail.
        return a.getFragmentManager().findFragmentById(R.id.fragment_content);
    }

    private Intent nextStarted() {
        // Each call removes the oldest unread started intent, so successive calls consume the
        // queue in order; it returns null once the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void drawerEntriesOpenTheirPagesAlsoAfterRecreation() {
        open(null);
        // With no extras, the first page is AppListFragment.
        assertTrue(page() instanceof AppListFragment);
        tapText(a, R.string.title_extra_security);
        assertTrue(page() instanceof ExtraSecurityFragment);
        tapText(a, R.string.themes);
        // While the rate-to-unlock flag is unset, Themes shows RateToUnlockFragment; the next
        // tests set it to reach ThemesFragment.
        assertTrue(page() instanceof RateToUnlockFragment);
        tapText(a, R.string.title_settings);
        assertTrue(page() instanceof SettingsFragment);
        tapText(a, R.string.title_about);
        assertTrue(page() instanceof AboutFragment);
        assertEquals("1.0", ((TextView) a.findViewById(R.id.about_version_tw)).getText().toString());
        tapText(a, R.string.title_lock_apps);
        assertTrue(page() instanceof AppListFragment);

        // a rotation recreates the activity; the drawer must keep working
        c.recreate();
        // recreate builds a new activity instance, so a must be reread; taps on the old one would
        // search views that are no longer shown.
        a = c.get();
        idle(50);
        tapText(a, R.string.title_about);
        assertTrue(page() instanceof AboutFragment);
    }

    @Test
    public void rateCardOpensStoreAndThemesThenOpenOnce() {
        open(null);
        tapText(a, R.string.themes);
        // One click both starts the store view and records completion, so the toast and the flag
        // are checked before any resume.
        a.findViewById(R.id.cardview_rate_now).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=apps.brand.hidephotovideo", store.getDataString());
        assertEquals(a.getString(R.string.rate_fivestars_to_unlock), ShadowToast.getTextOfLatestToast());
        assertTrue(LockSettings.isRateToUnlockCompleted());

        c.pause().resume(); // back from the store
        idle(50);
        // On the first return from the store the activity switches itself to ThemesFragment.
        assertTrue(page() instanceof ThemesFragment);
        tapText(a, R.string.title_about);
        // A second return leaves the About page in place, which shows the switch to Themes happens
        // only once.
        c.pause().resume();
        idle(50);
        assertTrue(page() instanceof AboutFragment);
        tapText(a, R.string.themes);
        assertTrue(page() instanceof ThemesFragment);
    }

    @Test
    public void selectThemeAppliesColoursAndReopensThemesPage() throws Exception {
        // Skips the rate gate, so the Themes entry opens ThemesFragment directly.
        LockSettings.setRateToUnlockCompleted();
        open(null);
        tapText(a, R.string.themes);
        ListView list = a.findViewById(R.id.theme_recyclerview);
        // The rows are filled in the background, so idleUntil polls until at least two exist
        // before children are read.
        idleUntil(() -> list.getChildCount() > 1);
        // The adapter holds all ten themes, even though the ListView only has children for the
        // rows it laid out.
        assertEquals(10, list.getAdapter().getCount());
        // Row 0 is the current theme: its button reads "selected" and is disabled.
        Button kiwi = list.getChildAt(0).findViewById(R.id.theme_item_select_button);
        assertEquals(a.getString(R.string.selected), kiwi.getText().toString());
        assertFalse(kiwi.isEnabled());
        assertEquals("Unchosen", ((TextView) list.getChildAt(1).findViewById(R.id.theme_item_name)).getText().toString());
        Button unchosen = list.getChildAt(1).findViewById(R.id.theme_item_select_button);
        assertEquals(a.getString(R.string.select), unchosen.getText().toString());

        // Selecting a theme stores its key and accent colour, finishes this activity and starts
        // MainActivity2.
        unchosen.performClick();
        assertEquals("unchosenTheme", LockSettings.getTheme());
        assertEquals(Color.parseColor("#FF5722"), ThemeSettings.getAccentColor());
        assertTrue(a.isFinishing());
        // the list screen restarts; the next time the drawer screen opens, Themes comes first, once
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());

        // The second MainActivity opens straight on ThemesFragment, and its toolbar already
        // carries the new colour.
        open(null);
        assertTrue(page() instanceof ThemesFragment);
        assertEquals(Color.parseColor("#795548"), ((ColorDrawable) a.findViewById(R.id.toolbar).getBackground()).getColor());
        ListView themes = a.findViewById(R.id.theme_recyclerview);
        idleUntil(() -> themes.getChildCount() > 1);
        // Row 1 is now the selected, disabled one, and the pending-change flag was consumed by
        // this one opening.
        assertFalse(themes.getChildAt(1).findViewById(R.id.theme_item_select_button).isEnabled());
        assertFalse(LockSettings.isThemeChangeWaiting());
    }

    @Test
    public void preventUninstallFollowsDeviceAdmin() {
        ComponentName admin = new ComponentName(app, DeviceAdminHelper.class);
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        // Makes the admin active before the page opens, so the checkbox starts checked.
        shadowOf(dpm).setActiveAdmin(admin);
        // Both installer packages are locked so the test can see deactivation unlock them and a
        // new request lock them again.
        LockSettings.lockApp("com.android.packageinstaller");
        LockSettings.lockApp("com.google.android.packageinstaller");
        open(null);
        tapText(a, R.string.title_extra_security);
        CheckBox box = a.findViewById(android.R.id.checkbox);
        assertTrue(box.isChecked());

        tapText(a, R.string.prevent_uninstall_title); // deactivate
        assertFalse(dpm.isAdminActive(admin));
        assertFalse(box.isChecked());
        // Deactivating removes both installer locks, leaving zero.
        assertEquals(0, LockSettings.countLockedApps());

        tapText(a, R.string.prevent_uninstall_title); // request
        Intent request = nextStarted();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        // Requesting admin locks both installers at once, before the system dialog is answered.
        assertTrue(LockSettings.isAppLocked("com.android.packageinstaller"));
        assertTrue(LockSettings.isAppLocked("com.google.android.packageinstaller"));
        c.pause().resume(); // the user declined
        // The checkbox follows the admin state read on resume: still inactive, so unchecked.
        assertFalse(box.isChecked());
        shadowOf(dpm).setActiveAdmin(admin); // granted on a second try
        c.pause().resume();
        assertTrue(box.isChecked());
    }

    @Test
    public void settingsWriteTheKeysLockServiceAndReceiverRead() {
        open(null);
        tapText(a, R.string.title_settings);
        assertFalse(Prefs.getBoolean(PrefKeys.hidePatternKey, true));
        tapText(a, R.string.hide_pattern_title);
        assertTrue(Prefs.getBoolean(PrefKeys.hidePatternKey, false));
        tapText(a, R.string.pattern_vibration_title);
        assertFalse(Prefs.getBoolean(PrefKeys.patternVibrationKey, true));

        // delivered as the system does to the manifest receiver (Robolectric's own registration of
        // it drops the <data android:scheme="package"/> of its filter, so sendBroadcast misses it)
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.n"));
        // Throws away any activity start still queued, so the next read belongs to the receiver.
        nextStarted();
        new PackageInstalledReceiver().onReceive(app, added);
        assertEquals(NewAppInstalledDialogActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Turns off new-app notification; after that the same broadcast starts nothing.
        tapText(a, R.string.notify_new_app_title);
        new PackageInstalledReceiver().onReceive(app, added);
        assertNull(nextStarted());
    }
}
