/*
 * Builds the list of launchable apps on demand. init queries the package manager and replaces the
 * list, and getApps hands out that same list object, so a caller that sorts or edits it changes
 * the loader's list too. Before init, getApps returns an empty list.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import apps.brand.hidephotovideo.encript.data.AppEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 已安装应用加载类: the launchable apps (one entry per package, this app left out) as AppEntry.
 */
public class InstalledAppLoader {
    private Context context;
    private List<AppEntry> apps = new ArrayList<AppEntry>();

    public InstalledAppLoader(Context context){
        this.context = context;
    }

    /**
     * Reads the launcher activities from the PackageManager; each package appears once,
     * unchecked, named by its application label.
     */
    public void init(){
        apps = new ArrayList<AppEntry>();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        // A package with several launcher activities is added only once, on its first match.
        List<String> seen = new ArrayList<String>();
        for(ResolveInfo info:list){
            String packageName = info.activityInfo.packageName;
            if(packageName.equals(context.getPackageName()) || seen.contains(packageName)){
                continue;
            }
            seen.add(packageName);
            AppEntry entry = new AppEntry();
            entry.setPackageName(packageName);
            // loadLabel falls back to the package name when the app has no label.
            entry.setName(info.activityInfo.applicationInfo.loadLabel(pm).toString());
            entry.setSelected(false);
            apps.add(entry);
        }
    }

    public List<AppEntry> getApps(){
        return apps;
    }
}
