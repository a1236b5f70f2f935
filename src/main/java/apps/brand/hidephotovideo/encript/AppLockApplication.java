/*
 * Runs once per process before any component starts. It publishes itself and its context, then
 * starts the preference store, the lock-settings database, uninstall protection and the image
 * loader, in that order. The chosen-app list lives only in memory, so it lasts as long as the
 * process.
 */
package apps.brand.hidephotovideo.encript;

import android.app.Application;

import apps.brand.hidephotovideo.AppContext;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.data.Prefs;
import apps.brand.hidephotovideo.encript.data.AppEntry;
import apps.brand.hidephotovideo.engine.preventuninstall.UninstallProtection;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Comparator;
import java.util.List;

/**
 * The manifest's Application: runs the start-up that the static helpers need before any screen
 * opens, and keeps the apps chosen in ChooseAppsActivity for WifiLockEditActivity.
 */
public class AppLockApplication extends Application {
    private static AppLockApplication instance;

    /** Orders apps by their label, ignoring case. */
    public static final Comparator<AppEntry> BY_NAME = new Comparator<AppEntry>() {
        @Override
        public int compare(AppEntry a, AppEntry b) {
            // String.valueOf turns a null name into the text "null", so a missing label sorts as
            // that word instead of throwing.
            return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
        }
    };

    /**
     * Null until setSelectedApps is called; the caller's list object is stored as given, so later
     * changes the caller makes to it show here.
     */
    private List<AppEntry> selectedApps;

    public static AppLockApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        AppContext.setContext(this);
        Prefs.init();
        LockSettings.initDatabase(this);
        UninstallProtection.init();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public List<AppEntry> getSelectedApps() {
        return selectedApps;
    }

    public void setSelectedApps(List<AppEntry> selectedApps) {
        this.selectedApps = selectedApps;
    }
}
