/*
 * Drives the promotion screens of the app against the catalog server: the start screen, the exit
 * screen, the second app list and the update download service. Each test starts from a catalog of
 * three apps written by reset(). It builds an activity with Robolectric, uses flushTasks() to let
 * its background load finish, and then reads the grid or list with shown(). Taps are checked
 * through the intents recorded on the shadow application, and the download check watches the
 * notification manager and the started installer intent.
 */
package apps.brand.hidephotovideo.catalog;

import static apps.brand.hidephotovideo.catalog.Catalog.flushTasks;
import static apps.brand.hidephotovideo.catalog.Catalog.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.activities.AppInfo;
import apps.brand.hidephotovideo.activities.ExitActivity;
import apps.brand.hidephotovideo.activities.HomeActivity;
import apps.brand.hidephotovideo.activities.MainActivity2;
import apps.brand.hidephotovideo.activities.StartActivity;
import apps.brand.hidephotovideo.encript.service.UpdateService;
import apps.brand.hidephotovideo.encript.ui.activity.SplashActivity;
import apps.brand.hidephotovideo.encript.util.PathProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatalogScreensTest {
    /**
     * Name/package pairs in the form that Catalog.write takes; APPS lists the same names in the
     * same order, as the screens are expected to show them.
     */
    private static final String[] APPS_AND_PACKAGES = {"Photo Notes", "com.example.photonotes",
            "Quick Scanner", "com.example.quickscanner", "Music Box", "com.example.musicbox"};
    private static final List<String> APPS = Arrays.asList("Photo Notes", "Quick Scanner", "Music Box");
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        Catalog.start();
    }

    @AfterClass
    public static void stopServer() {
        Catalog.server.stop();
    }

    @Before
    public void reset() throws Exception {
        // AppInfo keeps a static app list, so it is cleared before each test to stop one test's
        // entries from adding to the next test's count.
        app = RuntimeEnvironment.getApplication();
        AppInfo.getApps().clear();
        // Cleared so an assertion on lastForm sees only a request made in this test; the offline
        // test depends on it staying null.
        Catalog.server.lastForm = null;
        Catalog.write(APPS_AND_PACKAGES);
    }

    @Test
    public void startScreenShowsCatalogAndLeads() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        flushTasks();
        // The catalog request the start screen made carries the form body pid=<the app's package
        // name>.
        assertEquals("pid=" + app.getPackageName(), Catalog.server.lastForm);
        GridView grid = start.findViewById(R.id.adGrid);
        assertEquals(APPS, shown(grid));
        assertEquals(View.GONE, start.findViewById(R.id.nointernet).getVisibility());

        // Position 1 is the second pair, Quick Scanner, so the market link must name
        // com.example.quickscanner.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertEquals(Uri.parse("market://details?id=com.example.quickscanner"),
                shadowOf(app).getNextStartedActivity().getData());
        start.findViewById(R.id.btn_privacy_policy).performClick();
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://policy.example/privacy-policy.html", policy.getDataString());
        start.findViewById(R.id.btn_next).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startScreenOfflineAndSingleApp() throws Exception {
        // The current network info is kept so it can be put back at 199, before the second half of
        // the test needs to go online.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen shows the no-internet view, leaves the grid without an
        // adapter and never reaches the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        StartActivity offline = Robolectric.buildActivity(StartActivity.class).setup().get();
        flushTasks();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.nointernet).getVisibility());
        assertNull(((GridView) offline.findViewById(R.id.adGrid)).getAdapter());
        assertNull(Catalog.server.lastForm);

        shadowOf(cm).setActiveNetworkInfo(online);
        Catalog.write("Photo Notes", "com.example.photonotes");
        StartActivity one = Robolectric.buildActivity(StartActivity.class).setup().get();
        flushTasks();
        GridView grid = one.findViewById(R.id.adGrid);
        assertEquals(Arrays.asList("Photo Notes"), shown(grid));
        // With a single entry in the catalog, tapping it starts no activity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void exitScreenShowsPromosExitsAndGoesHome() throws Exception {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        flushTasks();
        assertEquals(APPS, shown((GridView) exit.findViewById(R.id.adGrid)));
        // A second exit screen still shows three names, not six, so building the list again does
        // not add to what the first visit loaded.
        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get(); // a second visit
        flushTasks();
        assertEquals(APPS, shown((GridView) again.findViewById(R.id.adGrid)));

        exit.findViewById(R.id.btn_next).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        final int[] status = {-1};
        // checkExit records the code and throws, so the exit call cannot end the test JVM. The
        // empty checkPermission lets every other check pass, which setSecurityManager(null) in the
        // finally block also needs.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            // The SecurityException thrown from checkExit ends the click handler, and the catch
            // absorbs it.
            exit.findViewById(R.id.btn_exit).performClick();
        } catch (RuntimeException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        // Status 0 shows that exit was called with a normal exit code, and the two asserts below
        // show that the activity finishes and the process kill is recorded as well.
        assertEquals(0, status[0]);
        assertTrue(exit.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void secondAppListShowsRemoteCatalog() throws Exception {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        flushTasks();
        ListView list = main.findViewById(R.id.Listdata);
        assertEquals(APPS, shown(list));
        // Asking the adapter for position 2 while handing it row 0's view as the recycled view
        // must still show Music Box, so a reused row is rebound to its new position.
        View reused = list.getAdapter().getView(2, list.getChildAt(0), list);
        assertEquals("Music Box", ((TextView) reused.findViewById(R.id.grid_text)).getText().toString());
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertEquals(Uri.parse("market://details?id=com.example.musicbox"),
                shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void brokenEntryKeepsEarlierOnesAndGridOfAtMostSix() throws Exception {
        // Nine entries: seven full ones, then "Broken" with no package or icons, then A9.
        Catalog.write("A1", "a.p1", "A2", "a.p2", "A3", "a.p3", "A4", "a.p4", "A5", "a.p5", "A6", "a.p6", "A7", "a.p7",
                "Broken", null, "A9", "a.p9");
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        flushTasks();
        // Seven apps are kept: the entries before the broken one stay, and A9 after it is not
        // added.
        assertEquals(7, AppInfo.getApps().size());
        // Of the seven loaded apps, the grid shows only the first six.
        assertEquals(Arrays.asList("A1", "A2", "A3", "A4", "A5", "A6"), shown((GridView) exit.findViewById(R.id.adGrid)));
    }

    @Test
    public void updateDownloadsAndStartsInstaller() throws Exception {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // For a URL the server cannot serve, the service removes its notification and starts no
        // installer.
        update("http://catalog.example/missing.apk");
        Catalog.await(() -> shadowOf(nm).size() == 0);
        assertNull(shadowOf(app).getNextStartedActivity());

        // 5000 bytes of value 7 are written into the directory the server serves, so the download
        // can be compared byte for byte at 286.
        byte[] apk = new byte[5000];
        Arrays.fill(apk, (byte) 7);
        Files.write(new File(Catalog.FILES, "update.apk").toPath(), apk);
        update("http://catalog.example/update.apk");
        // While the download is running, the notification's content intent opens SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(shadowOf(nm).getNotification(0).contentIntent)
                .getSavedIntent().getComponent().getClassName());
        // The download finishes off the main thread, so the test waits until an activity start is
        // queued before it takes the intent.
        Catalog.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(PathProvider.updateFile), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(PathProvider.updateFile.toPath()));
        assertEquals(0, shadowOf(nm).size());

        // restarted by the system after a kill, with no intent: it stops
        UpdateService restarted = Robolectric.buildService(UpdateService.class).create().get();
        // A null intent with start id 2 is how a sticky restart arrives; the service must stop
        // itself rather than fail on the missing appUrl.
        restarted.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    private void update(String url) {
        // The URL is passed in the "appUrl" extra, with start flags 0 and start id 1.
        Robolectric.buildService(UpdateService.class, new Intent(app, UpdateService.class).putExtra("appUrl", url))
                .create().startCommand(0, 1);
    }
}
