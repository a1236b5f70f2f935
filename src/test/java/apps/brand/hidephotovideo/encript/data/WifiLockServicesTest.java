/*
 * Checks the Wi-Fi lock storage: managers keyed by id, and lock-info rows that tie a manager id,
 * stored as a string, to a package. getAppsWithLockState lists every launcher app sorted by name
 * with case ignored, and marks the apps that have a row under the given manager. The test then
 * shows that removes match on both the manager and the package, and that deleting a manager leaves
 * its app rows in place until they are removed by manager.
 */
package apps.brand.hidephotovideo.encript.data;

import static apps.brand.hidephotovideo.fragments.Screens.addLauncherApp;
import static apps.brand.hidephotovideo.encript.data.DataFixtures.app;
import static apps.brand.hidephotovideo.encript.data.DataFixtures.describe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import apps.brand.hidephotovideo.encript.service.WifiLockInfoService;
import apps.brand.hidephotovideo.encript.service.WifiLockManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the Wi-Fi lock services the lock screen rests on: per-manager app rows and their deletes. */
@RunWith(RobolectricTestRunner.class)
public class WifiLockServicesTest {

    @Test
    public void lockRowsFollowTheirManagerAndDeletesKeepWhatTheCodeKeeps() {
        addLauncherApp("com.example.mail", "Mail");
        // A lower-case "bank" is used so that its first place in the listings shows the sort
        // ignores case.
        addLauncherApp("com.example.bank", "bank");
        addLauncherApp("com.example.chat", "Chat");
        WifiLockManagerService managers = new WifiLockManagerService(app());
        WIFILockEntity home = new WIFILockEntity(null, "Home", "HomeNet", true);
        long homeId = managers.addManager(home);
        long workId = managers.addManager(new WIFILockEntity(null, "Work", "Office", true));
        WifiLockInfoService infos = new WifiLockInfoService(app());
        // Lock info refers to its manager by the id converted to a string, so homeId + "" is the
        // link the lookups match on.
        infos.saveLockInfo(new WifiLockInfo(null, homeId + "", "com.example.mail"));
        infos.saveLockInfo(new WifiLockInfo(null, homeId + "", "com.example.bank"));
        infos.saveLockInfo(new WifiLockInfo(null, workId + "", "com.example.chat"));

        WifiLockManagerService reader = new WifiLockManagerService(app());
        assertEquals("HomeNet", reader.getManagerById(homeId).getSsid());
        // Mail and bank were saved under home and chat under work, so each manager's listing marks
        // only its own apps.
        assertEquals("bank:true Chat:false Mail:true", describe(reader.getAppsWithLockState(homeId)));
        assertEquals("bank:false Chat:true Mail:false", describe(reader.getAppsWithLockState(workId)));

        // one app row goes only for its own manager and package
        assertTrue(infos.removeLockInfo(new WifiLockInfo(null, workId + "", "com.example.mail")));
        assertTrue(infos.removeLockInfo(new WifiLockInfo(null, homeId + "", "com.example.mail")));
        assertEquals("bank:true Chat:false Mail:false", describe(reader.getAppsWithLockState(homeId)));

        // deleting a manager leaves its app rows; removing them by manager leaves the other manager's
        assertTrue(managers.deleteManager(home));
        assertNull(reader.getManagerById(homeId));
        assertEquals(1, reader.getAllManagers().size());
        // After its manager is deleted, home's one remaining row (bank) is still stored.
        assertEquals(1, new WifiLockInfoService(app()).getLockInfosForManager(home).size());
        assertTrue(infos.removeLockInfosForManager(home));
        assertEquals(0, infos.getLockInfosForManager(home).size());
        // Clearing home's rows leaves work's chat row, and the listing for work is unchanged.
        assertEquals("bank:false Chat:true Mail:false", describe(reader.getAppsWithLockState(workId)));
    }
}
