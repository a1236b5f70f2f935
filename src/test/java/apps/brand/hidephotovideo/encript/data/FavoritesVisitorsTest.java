/*
 * Round trips the favourites, visitors and stored update versions through their databases. A fresh
 * service instance is created for each read, so every check goes through storage rather than
 * through one object's memory. Visitor listings cover every registered launcher app, sorted by
 * name with case ignored, and flag the ones that were added as visitors.
 */
package apps.brand.hidephotovideo.encript.data;

import static apps.brand.hidephotovideo.fragments.Screens.addLauncherApp;
import static apps.brand.hidephotovideo.encript.data.DataFixtures.app;
import static apps.brand.hidephotovideo.encript.data.DataFixtures.describe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apps.brand.hidephotovideo.encript.service.FavoriteAppsManager;
import apps.brand.hidephotovideo.encript.service.UpdateVersionService;
import apps.brand.hidephotovideo.encript.service.VisitorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J24 favourites and visitors, and the stored update versions: round trips through their databases. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesVisitorsTest {

    @Test
    public void favouritesAndVisitorsRoundTrip() {
        // addApp returns a positive row id; the separate manager created next must see the write.
        assertTrue(new FavoriteAppsManager(app()).addApp("com.example.beta") > 0);
        FavoriteAppsManager favourites = new FavoriteAppsManager(app());
        assertTrue(favourites.isAppFavorite("com.example.beta"));
        assertFalse(favourites.isAppFavorite("com.example.alpha"));

        // "alpha" is lower case, so its place before "Beta" shows the sort ignores case; a
        // case-sensitive sort would put it last.
        addLauncherApp("com.example.beta", "Beta");
        addLauncherApp("com.example.alpha", "alpha");
        addLauncherApp("com.example.gamma", "Gamma");
        VisitorService writer = new VisitorService(app());
        assertFalse(writer.hasVisitors());
        assertTrue(writer.addVisitor("com.example.beta"));
        // Adding the same package a second time still succeeds, which leaves two rows for beta;
        // the single remove at 372 must clear both.
        assertTrue(writer.addVisitor("com.example.beta"));
        assertTrue(writer.addVisitor("com.example.gamma"));

        VisitorService visitors = new VisitorService(app());
        assertTrue(visitors.hasVisitors());
        // All three launcher apps are listed, and only the two added as visitors are true.
        assertEquals("alpha:false Beta:true Gamma:true", describe(visitors.getVisitors()));

        // one remove drops every row of the package, and only that package
        assertTrue(visitors.removeVisitor("com.example.beta"));
        assertEquals("alpha:false Beta:false Gamma:true", describe(new VisitorService(app()).getVisitors()));
        visitors.removeVisitor("com.example.gamma");
        assertFalse(new VisitorService(app()).hasVisitors());
    }

    @Test
    public void updateVersionsSaveReplaceAndList() {
        UpdateVersionService versions = new UpdateVersionService(app());
        // Ids grow with each new row; a version saved with an id that already exists keeps that id
        // and adds no row, so the count stays at 2.
        long first = versions.saveVersion(new UpdateVersion());
        long second = versions.saveVersion(new UpdateVersion());
        assertTrue(first > 0 && second > first);
        UpdateVersion again = new UpdateVersion();
        again.setId(first);
        assertEquals(first, versions.saveVersion(again));
        assertEquals(2, new UpdateVersionService(app()).getVersions().size());
        // A null version is rejected with -1 rather than an exception.
        assertEquals(-1, versions.saveVersion(null));

        // replaceVersion leaves only the new row in storage and returns its id, which the stored
        // row must carry.
        long kept = versions.replaceVersion(new UpdateVersion());
        List<UpdateVersion> stored = new UpdateVersionService(app()).getVersions();
        assertEquals(1, stored.size());
        assertEquals(Long.valueOf(kept), stored.get(0).getId());
        // A null replacement returns -1 and leaves the one stored row alone.
        assertEquals(-1, versions.replaceVersion(null));
        assertEquals(1, versions.getVersions().size());
    }
}
