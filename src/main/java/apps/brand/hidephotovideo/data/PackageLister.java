/*
 * Returns every installed package from the PackageManager of the static AppContext.context, which
 * must be set first; flags 0 asks for no extra details.
 */
package apps.brand.hidephotovideo.data;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import apps.brand.hidephotovideo.AppContext;

import java.util.List;

public class PackageLister {

    public static List<PackageInfo> getInstalledPackages() {
        PackageManager pkManager = AppContext.context.getPackageManager();
        List<PackageInfo> installedPackages = pkManager.getInstalledPackages(0);
        return installedPackages;
    }
}
