/*
 * Exit screen that shows a native ad and a grid of promoted apps, where a tap opens that app's
 * store page. When online, onCreate fills the grid at once from AppInfo.getApps(); otherwise it
 * shows the no-internet view. Either way it then starts LoadAppsTask. The task runs fetchApps on a
 * background thread to fill fetched, then swaps those entries into apps on the UI thread and
 * rebuilds the adapter and click listener. The buttons call goExit to end the app or goNext to
 * open HomeActivity, and the ad view follows the activity's pause, resume and destroy.
 */
package apps.brand.hidephotovideo.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import apps.brand.hidephotovideo.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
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

public class ExitActivity extends AppCompatActivity {
    private static final String TAG = ExitActivity.class.getSimpleName();
    boolean adShown = false;
    GridView gridView;
    /**
     * Backing list for the grid and for both click listeners. onCreate replaces it with
     * AppInfo.getApps(), and showGrid clears and refills it in place. The listeners read this
     * field at tap time, so they see its current entries.
     */
    ArrayList<AppInfo> apps=new ArrayList<>();
    /**
     * Written by fetchApps on the background thread and read by showGrid in onPostExecute, which
     * AsyncTask runs only after doInBackground has returned.
     */
    ArrayList<AppInfo> fetched=new ArrayList<>();
    private DisplayMetrics metrics;
    /**
     * Created in setUpNativeAd, so onCreate must call that before onPause, onResume or onDestroy
     * use it.
     */
    private NativeExpressAdView adView;

    /**
     * Puts a full-width ad 160 dp tall into native_ad_container, adding the view before loading
     * it, and marks the emulator and one listed device as test devices.
     */
    public void setUpNativeAd(){
        final LinearLayout adContainer = findViewById(R.id.native_ad_container);
        adContainer.setOrientation(LinearLayout.VERTICAL);

        adView = new NativeExpressAdView(this);
        AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 160);
        adView.setAdSize(adSize);

        adView.setAdUnitId(getString(R.string.native_placement));
        final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("7C0C1D9981A4240BF48AEA6884AE763F");
        adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        adContainer.addView(adView);
        adView.loadAd(adRequestBuilder.build());
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        metrics = new DisplayMetrics();
        // Needs the layout set above, since the container is looked up in it.
        setUpNativeAd();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Offline, the grid gets no adapter and only the no-internet view is shown; the task below
        // still starts but fetches nothing.
        if(isOnline()) {
            apps = AppInfo.getApps();
            // An empty list leaves the grid without an adapter or a click listener until showGrid
            // sets them.
            if (apps.size() > 0) {
                AppAdapter adapter = new AppAdapter(ExitActivity.this, apps,0);
                gridView = findViewById(R.id.adGrid);
                gridView.setAdapter(adapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View v, int position, long id) {
                        // A store page opens only when more than one entry is listed, so with a
                        // single entry, tapping it does nothing.
                        if (apps.size() > 1) {
                            try {
                                // Tries the store app's market URI first; if no activity handles
                                // it, the same package is opened as a web page instead.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + apps.get(position).getPackageName().toString())));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(position).getPackageName().toString())));
                            }
                        }

                    }
                });
            }
        }else{
            findViewById(R.id.nointernet).setVisibility(View.VISIBLE);
        }

        // Started whatever isOnline returned above; doInBackground checks connectivity again on
        // its own thread.
        new LoadAppsTask().execute("http://promo.example/www/app_brand.php");

    }

    /**
     * Posts this app's package name as "pid" and appends each entry of the reply's "app_list" to
     * fetched, which showGrid puts in apps' place. Runs on the background thread. Any failure is only logged and
     * keeps whatever entries were added before it.
     */
    public void fetchApps(){
        HttpClient client = new DefaultHttpClient();
        JSONObject json = null;
        try {
            HttpPost post = new HttpPost("http://promo.example/www/app_brand.php");
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("pid",getPackageName()));
            try {
                // Sends the single pid field form-encoded.
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpResponse response = null;
            try {
                response = client.execute(post);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String responseBody = null;
            // If execute failed, response is still null here, so this line throws and the outer
            // catch-all logs it.
            responseBody = EntityUtils.toString(response.getEntity());

            Log.w("msg", "" + responseBody.toString());

            try {
                // A reply that is not JSON leaves json null, so getJSONArray below throws and
                // nothing is added.
                json = new JSONObject(responseBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each entry must carry app_name, package_name and app_icon; a missing key throws and
            // ends the loop. For example, if the third entry lacks app_icon, only the first two
            // stay in fetched.
            JSONArray jsonArray = json.getJSONArray("app_list");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String appName = obj.getString("app_name");
                String packageName = obj.getString("package_name");
                String icon = obj.getString("app_icon");
                AppInfo appinfo = new AppInfo();
                appinfo.setName(appName);
                appinfo.setPackageName(packageName);
                appinfo.setIcon(icon);
                fetched.add(appinfo);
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
            // Runs on success and failure alike, releasing the client's connections.
            client.getConnectionManager().shutdown();
        }
    }
    /**
     * Runs fetchApps off the UI thread, then showGrid on it. doInBackground always returns null,
     * so showGrid relies only on fetched.
     */
    class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            if(isOnline()){
                fetchApps();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            showGrid(s);
        }

        private void showGrid(String s) {
            // With nothing fetched (offline, a failed request or an empty list), the grid keeps
            // whatever onCreate gave it.
            if(fetched.size() >0) {
                // Swapped in on the UI thread, so the shared list holds one copy of the reply.
                apps.clear();
                apps.addAll(fetched);
                // A fresh adapter and listener replace the ones from onCreate; the listener keeps
                // the same rule of needing more than one entry.
                AppAdapter adapter = new AppAdapter(ExitActivity.this, apps,0);
                gridView = findViewById(R.id.adGrid);
                gridView.setAdapter(adapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View v, int position, long id) {
                        if (apps.size() > 1){
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + apps.get(position).getPackageName().toString())));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(position).getPackageName().toString())));
                            }
                        }
                    }
                });
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
    /**
     * Reports connected only when an active network exists and is connected; a null active network
     * counts as offline.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Finishes this screen, also removes its task on API 21 and later, moves the task to the back,
     * then kills the process and exits.
     */
    public void goExit(View view) {
        finish();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        Intent exit = new Intent(this, Exiter.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(exit);
    }

    /**
     * Opens HomeActivity without finishing this screen, so it stays below on the back stack.
     */
    public void goNext(View view) {
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    public void onDestroy() {
        // Releases the ad view before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);

        // Only request code 112 is handled; any other code ends after the superclass call.
        switch (requestCode) {

            case 112: {

                boolean granted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED;

                if (granted) {

                } else {
                    // Keep asking until storage access is granted
                    ActivityCompat.requestPermissions(ExitActivity.this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            112);
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad resumes after the activity does, the reverse of the order in onPause.
        adView.resume();
    }
}
