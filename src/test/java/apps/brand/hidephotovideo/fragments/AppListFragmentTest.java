/*
 * Robolectric tests for the app-lock list shown by MainActivity and MainActivity2: sorting,
 * tapping to lock and unlock, the locked-apps tab, search, and the recommended-apps dialog. Four
 * fake launcher apps are added before each test, and every screen is opened through a helper that
 * waits for the asynchronously loaded list. Assertions read the rows through Screens helpers, the
 * lock state through LockSettings, and the broadcasts and receivers through the application
 * shadow. Calling LockSettings.setLockRecommendAppsShown before opening suppresses the recommended
 * dialog. Tests that skip it exercise that dialog.
 */
package apps.brand.hidephotovideo.fragments;

import static apps.brand.hidephotovideo.fragments.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.activities.MainActivity;
import apps.brand.hidephotovideo.activities.MainActivity2;
import apps.brand.hidephotovideo.data.LockSettings;

@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {

    @Before
    public void apps() {
        addLauncherApp("com.example.b", "banana");
        addLauncherApp("com.example.a", "Apple");
        addLauncherApp("com.example.c", "cherry");
        addLauncherApp("com.example.x", "xylo");
    }

    private Activity open() throws InterruptedException {
        return open(MainActivity.class);
    }

    /**
     * setup() runs create, start and resume, but the list loads asynchronously, so the helper
     * idles until the list is visible with at least one row.
     */
    private Activity open(Class<? extends Activity> screen) throws InterruptedException {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        ListView list = a.findViewById(R.id.app_recyclerview);
        idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        return a;
    }

    private static List<String> shown(Activity a) {
        return appRows((ListView) a.findViewById(R.id.app_recyclerview));
    }

    /**
     * Returns the actions of every broadcast the application has sent so far, in send order,
     * keeping only those starting with APP_. The list grows across the test, so later asserts
     * include earlier entries.
     */
    private static List<String> actions() {
        return Arrays.asList(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(Intent::getAction).filter(s -> s.startsWith("APP_")).toArray(String[]::new));
    }

    @Test
    public void listsSortedAppsAndTapTogglesLock() throws Exception {
        LockSettings.setLockRecommendAppsShown();
        Activity a = open();
        // The screen's own app appears too. A case-sensitive order would put "Hide Photo Video"
        // before "banana", so this list proves case is ignored.
        assertEquals(Arrays.asList("Apple", "banana", "cherry", "Hide Photo Video", "xylo"), shown(a));

        ListView list = a.findViewById(R.id.app_recyclerview);
        // Row 1 is "banana", package com.example.b.
        ImageView icon = list.getChildAt(1).findViewById(R.id.list_app_checkbox);
        Drawable unlocked = icon.getDrawable();
        list.getChildAt(1).findViewById(R.id.app_row).performClick();
        idle(250);
        assertTrue(LockSettings.isAppLocked("com.example.b"));
        // The same ImageView must now hold a different drawable, which shows the icon was
        // refreshed in place.
        assertNotSame(unlocked, icon.getDrawable());
        assertEquals(Arrays.asList("APP_LOCKED"), actions());

        // Only banana is locked, so the locked tab lists it alone, and tapping it there unlocks
        // it.
        a.findViewById(R.id.filter_tab_lockedapps).performClick();
        idle(50);
        assertEquals(Arrays.asList("banana"), shown(a));
        icon = list.getChildAt(0).findViewById(R.id.list_app_checkbox);
        Drawable locked = icon.getDrawable();
        list.getChildAt(0).findViewById(R.id.app_row).performClick();
        idle(250);
        assertFalse(LockSettings.isAppLocked("com.example.b"));
        assertNotSame(locked, icon.getDrawable());
        assertEquals(Arrays.asList("APP_LOCKED", "APP_UNLOCKED"), actions());

        // search menu: a submitted query filters on the package name; opening search shows all again
        SearchView search = (SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        assertEquals(a.getText(R.string.search_apps), search.getQueryHint());
        search.setIconified(false);
        // The query "EXAMPLE.c" matches only com.example.c, so the filter uses the package name
        // and ignores case.
        search.setQuery("EXAMPLE.c", true);
        idle(50);
        assertEquals(Arrays.asList("cherry"), shown(a));
        // Collapsing the search and opening it again clears the filter, back to all five apps.
        search.setIconified(true);
        search.setIconified(false);
        idle(50);
        assertEquals(5, shown(a).size());
    }

    @Test
    public void switchingTabsKeepsTheOtherTabsList() throws Exception {
        LockSettings.setLockRecommendAppsShown();
        LockSettings.lockApp("com.example.c");
        LockSettings.lockApp("com.example.x");
        Activity a = open();
        // Switching back and forth twice checks that neither tab's list is lost or overwritten by
        // the other.
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.filter_tab_allapps).performClick();
            idle(50);
            assertEquals(5, shown(a).size());
            a.findViewById(R.id.filter_tab_lockedapps).performClick();
            idle(50);
            assertEquals(Arrays.asList("cherry", "xylo"), shown(a));
        }
    }

    @Test
    public void recommendedDialogOfferedOnceOkLocksTheList() throws Exception {
        // No "shown" flag is set, so the recommended dialog appears on the first open.
        Activity a = open();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        ListView list = a.findViewById(R.id.app_recyclerview);
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        // OK reloads the list. Exactly one APP_LOCKED receiver must remain, so the reload replaces
        // the first load's receiver rather than adding a second one.
        assertEquals(1, lockReceivers()); // the reload's receiver replaces the first load's
        assertTrue(LockSettings.isAppLocked("com.whatsapp"));
        assertTrue(LockSettings.isAppLocked("com.sec.android.app.myfiles"));
        assertEquals(21, LockSettings.countLockedApps());
        assertTrue(LockSettings.isLockRecommendApps());
        a.finish();

        open();
        // The latest dialog is still the old instance, so the second open offered no new dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());
    }

    private static int lockReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("APP_LOCKED")).size();
    }

    @Test
    public void loadCancelledByPauseRunsAgainOnResumeAndDestroyUnregisters() throws Exception {
        LockSettings.setLockRecommendAppsShown();
        List<Runnable> queued = new ArrayList<>();
        // AsyncTask runnables are queued instead of run, so the list load is still pending while
        // the screen pauses and resumes.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.pause().resume(); // e.g. a dialog over the screen while the list still loads
        // An index loop is used so that tasks queued while earlier ones run also execute, and the
        // growing list raises no ConcurrentModificationException.
        for (int i = 0; i < queued.size(); i++) queued.get(i).run();
        idle(50);
        assertEquals(5, shown(c.get()).size());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.filter_tab).getVisibility());
        TextView lockedTab = c.get().findViewById(R.id.filter_tab_lockedapps_text);
        LockSettings.lockApp("com.example.a");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("APP_LOCKED"));
        idle(50);
        // The tab label is refreshed from the APP_LOCKED broadcast, with one locked app giving the
        // "(1)" suffix.
        assertEquals(c.get().getString(R.string.locked_apps) + " (1)", lockedTab.getText().toString());
        c.destroy();
        // Destroying the screen must unregister its APP_LOCKED receiver.
        assertEquals(0, lockReceivers());
    }

    @Test
    public void recommendedDialogCancelLocksNothingButRemembers() throws Exception {
        open();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(50);
        // Cancel locks nothing, yet isLockRecommendApps still becomes true, so the dialog's choice
        // is remembered.
        assertEquals(0, LockSettings.countLockedApps());
        assertTrue(LockSettings.isLockRecommendApps());
    }

    @Test
    public void mainActivity2SameTabsAndTogglingWithoutServer() throws Exception {
        LockSettings.setLockRecommendAppsShown();
        // Clearing the active network checks that MainActivity2 lists and toggles apps with no
        // connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity a = open(MainActivity2.class);
        assertEquals(Arrays.asList("Apple", "banana", "cherry", "Hide Photo Video", "xylo"), shown(a));
        ListView list = a.findViewById(R.id.app_recyclerview);
        // Row 2 is "cherry", package com.example.c.
        list.getChildAt(2).findViewById(R.id.app_row).performClick();
        idle(250);
        assertTrue(LockSettings.isAppLocked("com.example.c"));
        assertEquals(Arrays.asList("APP_LOCKED"), actions());
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.filter_tab_allapps).performClick();
            idle(50);
            assertEquals(5, shown(a).size());
            a.findViewById(R.id.filter_tab_lockedapps).performClick();
            idle(50);
            assertEquals(Arrays.asList("cherry"), shown(a));
        }
        // The Listdata list has no adapter, so only the app list is populated.
        assertNull(((ListView) a.findViewById(R.id.Listdata)).getAdapter());
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
