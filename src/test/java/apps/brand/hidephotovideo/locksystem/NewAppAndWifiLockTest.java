/*
 * Covers two flows: the package-installed receiver asking whether to lock a new app, and
 * WifiLockEditActivity creating a Wi-Fi lock with apps picked in ChooseAppsActivity. added hands
 * PACKAGE_ADDED straight to the one registered receiver, and installed then opens the dialog
 * screen the receiver queued and presses a button or cancels. The Wi-Fi tests seed networks
 * through WifiManager and existing locks through WifiLockManagerService, then read the saved locks
 * and their apps back from the same services.
 */
package apps.brand.hidephotovideo.locksystem;

import static apps.brand.hidephotovideo.fragments.Screens.addLauncherApp;
import static apps.brand.hidephotovideo.locksystem.LockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.encript.data.WIFILockEntity;
import apps.brand.hidephotovideo.encript.data.WifiLockInfo;
import apps.brand.hidephotovideo.encript.service.WifiLockInfoService;
import apps.brand.hidephotovideo.encript.service.WifiLockManagerService;
import apps.brand.hidephotovideo.encript.ui.activity.ChooseAppsActivity;
import apps.brand.hidephotovideo.encript.ui.activity.WifiLockEditActivity;
import apps.brand.hidephotovideo.engine.newappnotify.NewAppInstalledDialogActivity;
import apps.brand.hidephotovideo.engine.newappnotify.PackageInstalledReceiver;

/** J21 new app installed, J22 Wi-Fi lock. */
@RunWith(RobolectricTestRunner.class)
public class NewAppAndWifiLockTest {

    /**
     * The system's PACKAGE_ADDED broadcast, handed to the manifest's receiver (Robolectric registers
     * manifest receivers by action only, so a broadcast with the package: data would not match).
     */
    private static void added(String pkg, boolean replacing) {
        // A query by action alone finds the manifest receiver; the two asserts check that exactly
        // one, of the expected class, is registered.
        List<BroadcastReceiver> rs = shadowOf(app()).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED));
        assertEquals(1, rs.size());
        assertTrue(rs.get(0) instanceof PackageInstalledReceiver);
        // EXTRA_REPLACING true marks an update of an app already installed.
        rs.get(0).onReceive(app(), new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg))
                .putExtra(Intent.EXTRA_REPLACING, replacing));
    }

    /** A new app arrives; answers the dialog that the opened screen shows, returns the screen. */
    private static Activity installed(String pkg, int button) {
        // Installed first so the receiver and dialog can read its label.
        addLauncherApp(pkg, "Notes");
        added(pkg, false);
        Intent i = next();
        assertEquals(NewAppInstalledDialogActivity.class.getName(), cls(i));
        // The receiver also sets the skip-next-lock flag before the dialog screen opens.
        assertTrue(LockSettings.isDisableLockForNext());
        Activity a = Robolectric.buildActivity(NewAppInstalledDialogActivity.class, i).setup().get();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The BUTTON_ constants are negative, so 0 is free to mean "cancel the dialog".
        if (button == 0) d.cancel(); else d.getButton(button).performClick();
        idle();
        // Every answer, cancel included, finishes the dialog screen.
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void newAppYesLocksIt() {
        installed("com.example.notes", DialogInterface.BUTTON_POSITIVE);
        assertTrue(LockSettings.isAppLocked("com.example.notes"));
        // The toast uses the label given by addLauncherApp.
        assertEquals("Notes is locked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newAppNoOrCancelLeaveItAndLockedOrUpdatedAppsAreNotAsked() {
        installed("com.example.a", DialogInterface.BUTTON_NEGATIVE);
        installed("com.example.b", 0);
        assertFalse(LockSettings.isAppLocked("com.example.a"));
        assertFalse(LockSettings.isAppLocked("com.example.b"));

        // An app already locked and an update of an unlocked one (replacing true) both start no
        // dialog.
        LockSettings.lockApp("com.example.a");
        added("com.example.a", false);
        added("com.example.b", true);
        assertNull(next());
    }

    @Test
    public void wifiLockSavesChosenAppsForAFreeNetwork() {
        addLauncherApp("com.example.mail", "Mail");
        addLauncherApp("com.example.maps", "Maps");
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        for (String ssid : new String[]{"Office", "Home"}) {
            WifiConfiguration conf = new WifiConfiguration();
            // WifiConfiguration keeps the SSID in double quotes; the wheel shows it without them.
            conf.SSID = "\"" + ssid + "\"";
            wm.addNetwork(conf);
        }
        WifiLockManagerService locks = new WifiLockManagerService(app());
        // Office already has a lock, so the wheel offers only Home, one child.
        locks.addManager(new WIFILockEntity(null, "work", "Office", true)); // Office already has a lock

        ActivityController<WifiLockEditActivity> c = Robolectric.buildActivity(WifiLockEditActivity.class).setup();
        Activity a = c.get();
        ViewGroup wheel = a.findViewById(R.id.wv_wifi);
        assertEquals(1, wheel.getChildCount());
        assertEquals("Home", ((TextView) wheel.findViewById(R.id.tv_text)).getText().toString());
        // Done with no apps chosen shows a toast and keeps the editor open.
        a.findViewById(R.id.btn_done).performClick();
        assertEquals(a.getString(R.string.lock_done_none), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.btn_enter_app).performClick();
        Intent i = next();
        assertEquals(ChooseAppsActivity.class.getName(), cls(i));
        // The chosen network goes to ChooseAppsActivity as the model_name extra.
        assertEquals("Home", i.getStringExtra("model_name"));
        Activity choose = Robolectric.buildActivity(ChooseAppsActivity.class, i).setup().get();
        // Idles so the app list can fill before its rows are read.
        idle();
        ListView list = choose.findViewById(R.id.choose_apps_list);
        // Only the two launcher apps added here appear, Mail then Maps.
        assertEquals(2, list.getChildCount());
        CheckBox maps = (CheckBox) list.getChildAt(1);
        assertEquals("Maps", maps.getText().toString());
        maps.performClick();
        choose.findViewById(R.id.choose_apps_done).performClick();
        assertTrue(choose.isFinishing());

        // Resuming the editor rereads the selection, so the count reads 1.
        c.pause().resume();
        assertEquals(a.getString(R.string.time_edit_apps, 1), ((TextView) a.findViewById(R.id.tv_app_num)).getText().toString());
        ((EditText) a.findViewById(R.id.et_lockname)).setText("home lock");
        a.findViewById(R.id.btn_done).performClick();
        assertTrue(a.isFinishing());

        List<WIFILockEntity> all = locks.getAllManagers();
        assertEquals(2, all.size());
        // The new lock comes after the Office lock that was already stored.
        WIFILockEntity saved = all.get(1);
        assertEquals("Home", saved.getSsid());
        assertEquals("home lock", saved.getLockName());
        // The apps are stored apart from the lock and looked up through it.
        List<WifiLockInfo> apps = new WifiLockInfoService(app()).getLockInfosForManager(saved);
        assertEquals(1, apps.size());
        assertEquals("com.example.maps", apps.get(0).getPackageName());
    }

    @Test
    public void wifiLockWithWifiOffAndNoNetworksClosesAndLeavesWifiOff() {
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off and no configured networks, the editor finishes at once and leaves Wi-Fi
        // off.
        wm.setWifiEnabled(false);
        assertTrue(Robolectric.buildActivity(WifiLockEditActivity.class).setup().get().isFinishing());
        assertFalse(wm.isWifiEnabled());
    }
}
