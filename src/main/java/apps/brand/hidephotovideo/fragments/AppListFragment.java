/*
 * Lists the installed apps that have a launcher entry and lets the user lock them through
 * AppListAdapter, with a pair of all/locked tabs and a search by package name. LoadAppsTask
 * gathers and sorts the apps off the UI thread into allPackages. Back on the UI thread it attaches
 * the adapter, listens for APP_LOCKED and APP_UNLOCKED broadcasts to keep the locked-tab count
 * current, and turns on the options menu. Tab switches and searches each build a new adapter from
 * allPackages. onPause cancels a load that is still running and onResume restarts it, while
 * onDestroy releases the receiver.
 */
package apps.brand.hidephotovideo.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.applist.AppListAdapter;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.data.PackageLister;
import apps.brand.hidephotovideo.engine.theme.ThemeSettings;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListFragment extends Fragment implements SearchView.OnQueryTextListener {
    private View rootView;
    private RecyclerView recyclerView;
    private AppListAdapter adapter;
    private CircleProgressBar progressBar;
    private LoadAppsTask loadTask;
    /**
     * Holds the launchable apps sorted by label. Each load replaces the whole list, and every tab
     * and search filter starts from it.
     */
    private List<PackageInfo> allPackages = new ArrayList<>();

    private RelativeLayout allAppsTab;
    private TextView allAppsText;
    private RelativeLayout lockedAppsTab;
    private TextView lockedAppsText;

    private int filterMode = 0; //0: all apps, 1: locked apps
    private BroadcastReceiver lockReceiver;
    /**
     * The last row count of the lockedapps table, shown in the locked tab's label.
     */
    private int lockedCount = 0;


    private SearchView searchView;
    private MenuItem searchMenuItem;
    private LinearLayout filterTabs;

    /**
     * Runs the load in three steps: onPreExecute hides the list and tabs behind the spinner,
     * doInBackground fills allPackages, and onPostExecute hands over to onAppsLoaded.
     */
    class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        /**
         * The spinner shown here stays visible until onAppsLoaded hides it; onResume relies on
         * that to spot a load that was cancelled before it finished.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            recyclerView.setVisibility(View.GONE);
            filterTabs.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadInstalledApps(params);
        }

        @Override
        protected void onPostExecute(Void s) {
            onAppsLoaded(s);
        }


        /**
         * Runs on the background thread. It keeps only packages that have a launch intent, so apps
         * with no launcher entry are left out, and it drops the one package name tested below.
         */
        private Void loadInstalledApps(Void[] params) {
            final PackageManager pm = getActivity().getPackageManager();
            List<PackageInfo> packages = PackageLister.getInstalledPackages();

            allPackages = new ArrayList<>();
            for (PackageInfo pkgInfo : packages) {
                Intent i = pm.getLaunchIntentForPackage(pkgInfo.packageName);
                if (i != null) {
                    if (!pkgInfo.packageName.equals("com.lsjwzh.widget.materialloadingprogressbar")) {
                        allPackages.add(pkgInfo);
                    }
                }
            }

            // Sorts by lowercased label so case does not split the order. "Zoom" and "apple"
            // compare as "zoom" and "apple", which puts apple first; a case-sensitive compare
            // would put "Zoom" first because 'Z' sorts before 'a'. Both labels are looked up again
            // on every comparison.
            Collections.sort(allPackages, new Comparator<PackageInfo>() {
                @Override
                public int compare(PackageInfo o1, PackageInfo o2) {
                    String titleName1 = getActivity().getPackageManager().getApplicationLabel(o1.applicationInfo).toString().toLowerCase();
                    String titleName2 = getActivity().getPackageManager().getApplicationLabel(o2.applicationInfo).toString().toLowerCase();
                    return titleName1.compareTo(titleName2);
                }
            });

            return null;
        }

        /**
         * Called from onPostExecute, so it runs on the UI thread. setHasOptionsMenu comes last, so
         * the search menu, and with it searchView and searchMenuItem, exists only after a load has
         * finished.
         */
        protected void onAppsLoaded(Void s) {
            super.onPostExecute(s);
            recyclerView.setVisibility(View.VISIBLE);
            filterTabs.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            adapter = new AppListAdapter(allPackages, getActivity());
            recyclerView.setAdapter(adapter);

            // Listen for lock changes to update the locked count
            registerLockReceiver();
            refreshLockedCount();

            setHasOptionsMenu(true);


        }
    }

    /**
     * Highlights the all-apps tab and shows every loaded app. An empty query is contained in every
     * name, so filterByQuery returns a full copy of allPackages, and that copy is made before the
     * old adapter is cleared.
     */
    private void showAllApps() {
        filterMode = 0;
        allAppsTab.setBackgroundColor(Color.parseColor("#202020"));
        lockedAppsTab.setBackgroundColor(Color.parseColor("#FF262626"));
        allAppsText.setTextColor(ThemeSettings.getAccentColor());
        lockedAppsText.setTextColor(Color.parseColor("#A0A0A0"));

        List<PackageInfo> filteredPackages = filterByQuery(allPackages, "");
        adapter.clear();
        adapter = new AppListAdapter(filteredPackages, getActivity());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Collapses any open search first, since the locked list ignores the query. It then highlights
     * the locked tab and shows only apps found in the lockedapps table.
     */
    private void showLockedApps() {
        filterMode = 1;
        MenuItemCompat.collapseActionView(searchMenuItem);
        searchView.setIconified(true);

        MenuItemCompat.collapseActionView(searchMenuItem);
        searchView.setIconified(true);


        lockedAppsTab.setBackgroundColor(Color.parseColor("#202020"));
        allAppsTab.setBackgroundColor(Color.parseColor("#FF262626"));
        lockedAppsText.setTextColor(ThemeSettings.getAccentColor());
        allAppsText.setTextColor(Color.parseColor("#A0A0A0"));

        List<PackageInfo> filtered = filterLockedApps(allPackages);
        adapter = new AppListAdapter(filtered, getActivity());
        recyclerView.setAdapter(adapter);
    }

    private void bindTabClicks() {
        allAppsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllApps();
            }
        });

        lockedAppsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLockedApps();
            }
        });
    }

    /**
     * Runs one database lookup per package and keeps the sorted order. Only installed, launchable
     * apps can appear, so this list can be shorter than the count in the tab label, which counts
     * every stored name.
     */
    private List<PackageInfo> filterLockedApps(List<PackageInfo> packages) {
        List<PackageInfo> result = new ArrayList<>();
        for (PackageInfo pkgInfo : packages) {
            if (LockSettings.isAppLocked(pkgInfo.packageName)) {
                result.add(pkgInfo);
            }
        }
        return result;
    }

    /**
     * Matches a case-insensitive substring of the package name, not the label: the query "Chat"
     * becomes "chat" and matches com.snapchat.android.
     */
    private List<PackageInfo> filterByQuery(List<PackageInfo> packages, String query) {
        String lowerCaseQuery = query.toLowerCase();
        List<PackageInfo> filteredApps = new ArrayList<>();
        for (PackageInfo pkgInfo : packages) {
            String packageName = pkgInfo.packageName.toLowerCase();
            if (packageName.contains(lowerCaseQuery)) {
                filteredApps.add(pkgInfo);
            }
        }
        return filteredApps;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_applist, container, false);
        findViews();
        bindTabClicks();

        // Starts loading once findViews and bindTabClicks have set every field the task touches.
        loadTask = new LoadAppsTask();
        loadTask.execute();

        // The offer comes back on each view creation until one of the dialog's buttons saves the
        // shown flag.
        if (!LockSettings.isLockRecommendApps())
            showRecommendDialog();

        return rootView;
    }

    /**
     * Also called from onResume, which fetches the views from rootView again and reapplies the
     * accent color to the spinner.
     */
    private void findViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = rootView.findViewById(R.id.app_recyclerview);
        recyclerView.setLayoutManager(linearLayoutManager);

        progressBar = rootView.findViewById(R.id.AppLoadingProgressBar);
        progressBar.setColorSchemeColors(ThemeSettings.getAccentColor());

        allAppsTab = rootView.findViewById(R.id.filter_tab_allapps);
        lockedAppsTab = rootView.findViewById(R.id.filter_tab_lockedapps);
        allAppsText = rootView.findViewById(R.id.filter_tab_allapps_text);
        lockedAppsText = rootView.findViewById(R.id.filter_tab_lockedapps_text);
        filterTabs = rootView.findViewById(R.id.filter_tab);
    }

    /**
     * Stops any running load and, if registration succeeded, removes the lock receiver from the
     * activity it was registered with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loadTask.cancel(true);
        if (lockReceiver != null)
            getActivity().unregisterReceiver(lockReceiver);


    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) may interrupt the background thread. A task cancelled before it finishes
        // skips onPostExecute and so onAppsLoaded, which leaves the spinner visible for onResume
        // to see.
        loadTask.cancel(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        findViews();
        // Applies the current accent color to the all-apps tab text on every resume.
        allAppsText.setTextColor(ThemeSettings.getAccentColor());
        // A load that onPause cancelled before it finished starts again.
        if (loadTask.isCancelled() && progressBar.getVisibility() == View.VISIBLE) {
            loadTask = new LoadAppsTask();
            loadTask.execute();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Asks whether to lock a fixed list of common apps. setCancelable(false) means only a button
     * closes the dialog, and both buttons save the shown flag, so it does not come back after
     * either choice.
     */
    private void showRecommendDialog() {
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.lock_recommended_apps)
                .setMessage(R.string.lock_recommended_apps_detail)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String[] recomPacks = {

                                "com.facebook.katana",
                                "com.instagram.android",
                                "com.snapchat.android",
                                "com.facebook.orca",
                                "com.whatsapp",
                                "com.google.android.talk",
                                "com.viber.voip",
                                "com.skype.raider",
                                "com.turkcell.bip",
                                "com.twitter.android",
                                "com.google.android.apps.photos",
                                "com.android.settings",
                                "com.turkcell.bip",
                                "com.estrongs.android.pop",
                                "com.google.android.apps.plus",
                                "tv.periscope.android",
                                "com.google.android.apps.messaging",
                                "com.tencent.mm",
                                "jp.naver.line.android",
                                "com.android.mms",
                                "com.sec.android.gallery3d",
                                "com.sec.android.app.myfiles"
                        };

                        List<String> recomList = Arrays.asList(recomPacks);
                        ArrayList<String> listOfRecomPackages = new ArrayList<>(recomList);

                        for (String app : listOfRecomPackages) {
                            // lockApp skips names already stored, so the repeated com.turkcell.bip
                            // entry adds one row and the 22 entries give at most 21 rows. Names of
                            // apps that are not installed are stored too.
                            LockSettings.lockApp(app);
                        }

                        // Cancels any load still running and starts a new one, so the list and the
                        // tab count show the new locks.
                        loadTask.cancel(true);
                        loadTask = new LoadAppsTask();
                        loadTask.execute();

                        Toast.makeText(getActivity(), R.string.recommended_apps_locked, Toast.LENGTH_SHORT).show();
                        LockSettings.setLockRecommendAppsShown();

                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        LockSettings.setLockRecommendAppsShown();
                    }
                })


                .setIcon(R.drawable.mic_warning)
                .show();

    }

    /**
     * A failed registration is swallowed and leaves lockReceiver null, so neither onDestroy nor
     * the next reload tries to unregister it.
     */
    private void registerLockReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("APP_LOCKED");
        filter.addAction("APP_UNLOCKED");
        // A reload registers anew, so the receiver of the previous load goes first.
        if (lockReceiver != null)
            getActivity().unregisterReceiver(lockReceiver);
        // Any broadcast with either action that reaches the activity triggers a recount; the
        // intent's contents are not read.
        lockReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshLockedCount();
            }
        };
        try {
            getActivity().registerReceiver(lockReceiver, filter);
        } catch (Exception ignored) {
            lockReceiver = null;
        }
    }

    /**
     * Reads the count even when the fragment is detached, but touches the label only while it is
     * added, because getResources needs an attached fragment. With 3 rows the label becomes the
     * locked_apps text followed by " (3)".
     */
    public void refreshLockedCount() {
        lockedCount = LockSettings.countLockedApps();
        if (isAdded())
            lockedAppsText.setText(getResources().getText(R.string.locked_apps) + " (" + lockedCount + ")");
    }


    /**
     * Filters the full list by the submitted text whichever tab is selected; returning true tells
     * the SearchView the submit was handled.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.clear();
        adapter = new AppListAdapter(filterByQuery(allPackages, query), getActivity());
        recyclerView.setAdapter(adapter);
        return true;
    }


    /**
     * Opening the search switches to the all-apps tab, so a search starts from the full list and
     * the tab colors match it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);

        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.search_apps));

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllApps();
            }
        });


    }

}
