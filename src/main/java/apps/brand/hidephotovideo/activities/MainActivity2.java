/*
 * Lists launchable installed apps with tabs for all apps or locked apps only, and also fills a
 * second list from a remote app catalogue. onCreate starts two background tasks. RemoteAppsTask
 * posts this package name to a server, parses the JSON reply into remoteApps and binds it to a
 * ListView whose rows open the store page. InstalledAppsTask hides the list, gathers and sorts
 * packages into installedPackages, then shows them and registers a receiver that refreshes the
 * locked-count label. The tab handlers rebuild the adapter from installedPackages, so they need a
 * finished load. On first run a dialog can lock a fixed set of packages and restart the load.
 */
package apps.brand.hidephotovideo.activities;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.applist.AppListAdapter;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.data.PackageLister;
import apps.brand.hidephotovideo.engine.theme.ThemeSettings;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity2 extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnClickListener {

    private RecyclerView appRecyclerView;
    private CircleProgressBar loadingProgressBar;
    /**
     * Replaced, not cleared, by each load on the background thread; the UI thread reads it in the
     * tab handlers and when the load finishes.
     */
    private List<PackageInfo> installedPackages = new ArrayList<PackageInfo>();
    /**
     * Null until the first load finishes; showAllApps calls clear on it, so that tab needs a
     * completed load.
     */
    private AppListAdapter appAdapter;
    private LinearLayout filterTab;
    private InstalledAppsTask installedAppsTask;
    private RelativeLayout allAppsTab;
    private RelativeLayout lockedAppsTab;
    private TextView allAppsText;
    private TextView lockedAppsText;
    /**
     * 0 while the all-apps tab is active and 1 for the locked-apps tab; set by the tab handlers.
     */
    private int filterMode = 0;
    private BroadcastReceiver lockStateReceiver;//to handle locking state change
    private int lockedCount = 0;

    ListView appListView;

    String signatureHash = "";
    /**
     * Appended to by fetchRemoteApps on a background thread and read on the UI thread after that
     * task ends; nothing clears it.
     */
    ArrayList<AppInfo> remoteApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Computed on the UI thread before either task starts; it is empty if the signature can't
        // be read.
        signatureHash = computeSignatureHash();
        // On API 11 and later, execute uses one serial executor, so the installed-apps scan
        // started below waits behind this network fetch.
        new RemoteAppsTask().execute("");

        // Views must be bound before InstalledAppsTask starts, because its onPreExecute runs at
        // once inside execute and touches appRecyclerView, filterTab and loadingProgressBar.
        bindViews();
        setTabListeners();

        installedAppsTask = new InstalledAppsTask();
        installedAppsTask.execute();

        if (!LockSettings.isLockRecommendApps())
            showRecommendedAppsDialog();


    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }

    /*
     * Keep only locked items from given packages list
     */


    private List<PackageInfo> filterLockedApps(List<PackageInfo> packages) {
        // Keeps the input order, so the label sort of installedPackages carries over; LockSettings
        // is asked once per package.
        List<PackageInfo> locked = new ArrayList<PackageInfo>();

        for (PackageInfo pack : packages) {
            if (LockSettings.isAppLocked(pack.packageName)) {
                locked.add(pack);
            }
        }

        return locked;
    }

    /*
     * Filter with search query
     */

    private List<PackageInfo> filterByName(List<PackageInfo> packages, String query) {
        // Matches on the package name, not the label, ignoring case: the query "MMS" keeps
        // com.android.mms. An empty query keeps every package, which showAllApps uses to get a
        // copy of the whole list.
        query = query.toLowerCase();
        List<PackageInfo> filtered = new ArrayList<>();

        for (PackageInfo pack : packages) {
            String packageName = pack.packageName.toLowerCase();

            if (packageName.contains(query)) {
                filtered.add(pack);
            }
        }

        return filtered;
    }

    /**
     * Hashes each signing certificate with MD5 and Base64-encodes the digest; with several
     * signatures, only the last one's hash is kept. Flag 0 is Base64.DEFAULT, which appends a line
     * break that trim removes. Any failure is logged and the result stays empty.
     */
    private String computeSignatureHash() {
        String signatureHash = "";

        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(signature.toByteArray());
                signatureHash = new String(Base64.encode(md.digest(), 0));
            }
            signatureHash = signatureHash.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return signatureHash;
    }

    private void bindViews() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        appRecyclerView = findViewById(R.id.app_recyclerview);
        appRecyclerView.setLayoutManager(mLayoutManager);

        loadingProgressBar = findViewById(R.id.AppLoadingProgressBar);
        // The spinner takes the theme's accent colour, the same one used for the active tab's
        // text.
        loadingProgressBar.setColorSchemeColors(ThemeSettings.getAccentColor());


        allAppsTab = findViewById(R.id.filter_tab_allapps);
        lockedAppsTab = findViewById(R.id.filter_tab_lockedapps);
        allAppsText = findViewById(R.id.filter_tab_allapps_text);
        lockedAppsText = findViewById(R.id.filter_tab_lockedapps_text);

        filterTab = findViewById(R.id.filter_tab);
    }

    /*
     * Set actions for filter tabs
     */
    private void setTabListeners() {
        allAppsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showAllApps();
            }
        });

        lockedAppsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showLockedApps();
            }
        });
    }

    /**
     * The active tab gets the darker background and accent-coloured text, and the other tab gets
     * the lighter background and grey text.
     */
    private void showAllApps() {
        filterMode = 0;
        allAppsTab.setBackgroundColor(Color.parseColor("#202020"));
        lockedAppsTab.setBackgroundColor(Color.parseColor("#FF262626"));
        allAppsText.setTextColor(ThemeSettings.getAccentColor());
        lockedAppsText.setTextColor(Color.parseColor("#A0A0A0"));


        List<PackageInfo> filtered = filterByName(installedPackages, "");
        // clear runs on the old adapter before it is replaced, so appAdapter must already hold an
        // adapter here.
        appAdapter.clear();


        appAdapter = new AppListAdapter(filtered, this);
        appRecyclerView.setAdapter(appAdapter);

    }

    private void showLockedApps() {
        filterMode = 1;
        lockedAppsTab.setBackgroundColor(Color.parseColor("#202020"));
        allAppsTab.setBackgroundColor(Color.parseColor("#FF262626"));
        lockedAppsText.setTextColor(ThemeSettings.getAccentColor());
        allAppsText.setTextColor(Color.parseColor("#A0A0A0"));

        // The locked subset is computed once, when this tab is picked.
        appAdapter = new AppListAdapter(filterLockedApps(installedPackages), this);
        appRecyclerView.setAdapter(appAdapter);
    }

    private void showRecommendedAppsDialog() {
        // Not cancelable, so back or an outside touch can't dismiss it; one of the two buttons
        // must be pressed, and both call setLockRecommendAppsShown.
        new AlertDialog.Builder(MainActivity2.this)
                .setCancelable(false)
                .setTitle(R.string.lock_recommended_apps)
                .setMessage(R.string.lock_recommended_apps_detail)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Fixed list of package names to lock. Each one is passed to lockApp
                        // whether or not it is installed.
                        ArrayList<String> recommended = new ArrayList<String>();
                        recommended.add("com.facebook.katana"); // Facebook
                        recommended.add("com.instagram.android"); // Instagram
                        recommended.add("com.snapchat.android"); // SnapChat
                        recommended.add("com.facebook.orca"); // FB Messenger
                        recommended.add("com.whatsapp"); // WhatsApp
                        recommended.add("com.google.android.talk"); // Hangouts
                        recommended.add("com.viber.voip"); // Viber
                        recommended.add("com.skype.raider"); // Skype
                        recommended.add("com.turkcell.bip"); // BiP
                        recommended.add("com.twitter.android"); // Twitter
                        recommended.add("com.google.android.apps.photos"); // Google Photos
                        recommended.add("com.android.settings"); // Settings app
                        recommended.add("com.turkcell.bip");//Bip
                        recommended.add("com.estrongs.android.pop"); // ES File Explorer
                        recommended.add("com.google.android.apps.plus"); // Google+
                        recommended.add("tv.periscope.android"); // Periscope
                        recommended.add("com.google.android.apps.messaging"); // Android Messages
                        recommended.add("com.tencent.mm"); // Wechat
                        recommended.add("jp.naver.line.android"); // Line
                        recommended.add("com.android.mms"); // Message APK
                        recommended.add("com.sec.android.gallery3d"); // Gallery APK
                        recommended.add("com.sec.android.app.myfiles"); // MyFiles APK

                        for (String packageName : recommended) {
                            LockSettings.lockApp(packageName);
                        }

                        // Restarted so the list is rebuilt after the new locks. Each finished load
                        // also registers its lock-state receiver anew, in place of the last one.
                        installedAppsTask.cancel(true);


                        installedAppsTask = new InstalledAppsTask();
                        installedAppsTask.execute();


                        // Shown right after the reload starts; the list itself refreshes only when
                        // the new task finishes.
                        Toast.makeText(MainActivity2.this, R.string.recommended_apps_locked, Toast.LENGTH_SHORT).show();
                        LockSettings.setLockRecommendAppsShown();
                    }
                })
                .setNegativeButton("Cancel",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LockSettings.setLockRecommendAppsShown();
                    }
                })
                .setIcon(R.drawable.mic_warning).show(); // set warning icon
    }

    /*
     * Refresh the locked apps label when an app gets locked or unlocked
     */
    private void registerLockStateReceiver() {
        // Both actions lead to the same refresh, which recounts from LockSettings instead of
        // reading the intent.
        IntentFilter filter = new IntentFilter();
        filter.addAction("APP_LOCKED");
        filter.addAction("APP_UNLOCKED");
        // A reload registers anew, so the receiver of the previous load goes first.
        if (lockStateReceiver != null)
            unregisterReceiver(lockStateReceiver);
        lockStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateLockedCount();
            }
        };
        // If registering throws, the field goes back to null so that neither the next reload nor
        // onDestroy tries to unregister a receiver that was never registered.
        try {
            registerReceiver(lockStateReceiver, filter);
        } catch (Exception e) {
            lockStateReceiver = null;
        }
    }

    /*
     * Async task to load installed applications
     */

    class InstalledAppsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the UI thread before the background work: hides the list and tabs and shows the
         * spinner until showInstalledApps reverses this.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            appRecyclerView.setVisibility(View.GONE);
            filterTab.setVisibility(View.GONE);
            loadingProgressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on the background thread. It keeps packages that have a launch intent, skips the
         * progress bar library's package name, and sorts the rest by label.
         */
        protected Void loadInstalledApps(Void... params) {
            PackageManager packageManager = MainActivity2.this.getPackageManager();
            List<PackageInfo> packages = PackageLister.getInstalledPackages();
            // A new list is assigned instead of clearing the old one, so an adapter still holding
            // the previous list is not changed while this runs.
            installedPackages = new ArrayList<PackageInfo>();

            for (PackageInfo pack : packages) {
                // A package with no launch intent has no launcher entry, so services and libraries
                // without one are left out.
                if (packageManager.getLaunchIntentForPackage(pack.packageName) != null) {
                    if (!(pack.packageName.equals("com.lsjwzh.widget.materialloadingprogressbar"))) {
                        installedPackages.add(pack);
                    }
                }
            }

            // Labels are looked up on every comparison and lower-cased before compareTo. So
            // "camera" sorts before "Clock", whereas plain compareTo would put "Clock" first
            // because uppercase codes come before lowercase.
            java.util.Collections.sort(installedPackages, new Comparator() {
                /*
                 * Compare packages by label
                 */

                public int compareByLabel(PackageInfo pkg1, PackageInfo pkg2) {
                    return MainActivity2.this.getPackageManager().getApplicationLabel(pkg1.applicationInfo).toString().toLowerCase()
                            .compareTo(MainActivity2.this.getPackageManager().getApplicationLabel(pkg2.applicationInfo).toString().toLowerCase());
                }

                @Override
                public int compare(Object obj1, Object obj2) {
                    return this.compareByLabel((PackageInfo) obj1, (PackageInfo) obj2);
                }
            });
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, and not at all if the task was cancelled.
         * super.onPostExecute is AsyncTask's own method, not the override below, so it does not
         * recurse.
         */
        protected void showInstalledApps(Void result) {
            super.onPostExecute(result);

            appRecyclerView.setVisibility(View.VISIBLE);
            filterTab.setVisibility(View.VISIBLE);
            loadingProgressBar.setVisibility(View.GONE);

            appAdapter = new AppListAdapter(installedPackages, MainActivity2.this);
            appRecyclerView.setAdapter(appAdapter);

            // The receiver is registered only after a load completes, so the count is refreshed
            // right away to cover any lock changes made before it could hear them.
            registerLockStateReceiver();
            updateLockedCount();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadInstalledApps(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showInstalledApps(result);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button's id is handled; clicks on any other view do nothing.
        switch (v.getId()) {
            case (R.id.btn_back):
                MainActivity2.this.finish();
                break;
        }
    }


    /**
     * Fetches remote apps off the UI thread and binds them on it. The String results carry no
     * data, since the background step always returns null.
     */
    class RemoteAppsTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String fetchRemoteInBackground(String... params) {
            // Without an active connection the fetch is skipped and remoteApps stays empty, so
            // showRemoteApps binds nothing.
            if (isNetworkAvailable()) {
                fetchRemoteApps();
            }

            return null;
        }

        protected void showRemoteApps(String params) {
            // An empty remoteApps leaves the ListView with no adapter.
            if (remoteApps.size() > 0) {

                AppAdapter adapter = new AppAdapter(MainActivity2.this, remoteApps, 0);
                appListView = findViewById(R.id.Listdata);
                appListView.setAdapter(adapter);
                appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The market: URI opens the store app. If no activity handles it, the
                        // ActivityNotFoundException branch opens the store's web details page for
                        // the same package id instead.
                        if (remoteApps.size() > 0) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + remoteApps.get(position).getPackageName().toString())));

                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + remoteApps.get(position).getPackageName().toString())));

                            }
                        }
                    }
                });
            }
        }

        @Override
        protected String doInBackground(String... params) {

            return fetchRemoteInBackground(params);
        }

        @Override
        protected void onPostExecute(String params) {
            showRemoteApps(params);
        }

    }


    /**
     * Runs on the task's background thread. It posts the form field pid set to this package name
     * and reads the body as a string. It expects a JSON object whose app_list array holds objects
     * with app_name, package_name and infinity_icon, and turns each into an AppInfo added to
     * remoteApps. Failures are caught by the outer handlers and logged, and the connection manager
     * is shut down in finally either way.
     */
    public void fetchRemoteApps() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpResponse response = null;

        try {
            HttpPost httppost = new HttpPost("https://apps.example/www/app_beauty.php");

            List nameValuePairs = new ArrayList(3);
            nameValuePairs.add(new BasicNameValuePair("pid", getPackageName()));

            // assigning parameters
            try {
                UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(nameValuePairs);
                httppost.setEntity(formEntity);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Making HTTP Request
            try {
                response = httpclient.execute(httppost);
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Reading data from response
            String result = EntityUtils.toString(response.getEntity());
            Log.w("msg", "" + result.toString());
            JSONObject json = null;

            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A missing key throws JSONException and ends the loop, so the entries added before
            // the bad one stay in remoteApps.
            JSONArray appList = json.getJSONArray("app_list");
            for (int i = 0; i < appList.length(); i++) {
                JSONObject entry = appList.getJSONObject(i);
                String appName = entry.getString("app_name");
                String packageName = entry.getString("package_name");
                String iconUrl = entry.getString("infinity_icon");


                AppInfo appInfo = new AppInfo();
                appInfo.setName(appName);
                appInfo.setPackageName(packageName);
                appInfo.setIcon(iconUrl);

                remoteApps.add(appInfo);
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }

    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, so null counts as
     * offline.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Recounts from LockSettings and rewrites the tab label, so 3 locked apps give the locked_apps
     * text followed by " (3)". Called on the UI thread by the receiver and after each load.
     */
    public void updateLockedCount() {
        lockedCount = LockSettings.countLockedApps();

        lockedAppsText.setText(getResources().getText(R.string.locked_apps) + " (" + lockedCount + ")");
    }

    /**
     * Unregisters the last receiver that was registered; the field is null if none was registered
     * or registration failed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lockStateReceiver != null)
            unregisterReceiver(lockStateReceiver);
    }


}
