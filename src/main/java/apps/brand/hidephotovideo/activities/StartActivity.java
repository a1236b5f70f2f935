/*
 * Start screen that, on creation, launches a background task. The task posts this app's package
 * name to a catalog endpoint, parses the JSON reply into AppInfo entries and shows them in a grid
 * whose cells open each app's store page. fetchAppList runs off the UI thread and only appends to
 * fetched; onPostExecute then copies fetched into appList and builds the adapter. The screen also
 * offers buttons to move on to HomeActivity and to open a privacy policy page, and it asks again
 * for storage permission when a request is denied.
 */
package apps.brand.hidephotovideo.activities;

import android.Manifest;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import apps.brand.hidephotovideo.R;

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

public class StartActivity extends AppCompatActivity {
    private static final String TAG = StartActivity.class.getSimpleName();

    GridView gridView;
    boolean started = false;

    /**
     * Holds the entries the grid shows. When the network is up at creation, it is replaced by the
     * list shared through AppInfo.getApps; otherwise it stays this activity's own list.
     */
    ArrayList<AppInfo> appList = new ArrayList<AppInfo>();
    /**
     * Filled by fetchAppList on the worker thread and read in onPostExecute. AsyncTask runs
     * onPostExecute only after doInBackground returns, so the two don't overlap.
     */
    ArrayList<AppInfo> fetched = new ArrayList<AppInfo>();
    boolean permissionRequested = false;
    private LayoutInflater inflater;
    private DisplayMetrics metrics;
    Context context;

    /**
     * Fetch and store the list of apps from the server
     */
    public void fetchAppList() {
        HttpClient client = new DefaultHttpClient();
        HttpPost post;
        HttpResponse response = null;
        JSONArray array;
        JSONObject object = null;

        // A failed request, a reply that is not JSON, or a missing key all end in one of the catch
        // blocks below, which only print the trace. In each case fetched keeps whatever entries
        // were added before the failure.
        try {
            post = new HttpPost("http://catalog.example/www/app_list.php");
            List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>(3);
            namevaluepairs.add(new BasicNameValuePair("pid", getPackageName()));
            try {
                post.setEntity(new UrlEncodedFormEntity(namevaluepairs));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            try {
                response = client.execute(post);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String jsonString = EntityUtils.toString(response.getEntity());
            Log.w("msg", "" + jsonString.toString());

            try {
                object = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The reply must be an object whose app_list array holds objects with app_name,
            // package_name and app_icon strings. getString throws if any key is absent, which
            // stops the loop at that entry.
            array = object.getJSONArray("app_list");

            for (int j = 0; j < array.length(); j++) {

                JSONObject jsonObject = array.getJSONObject(j);

                String name = jsonObject.getString("app_name");

                String packageName = jsonObject.getString("package_name");

                String icon = jsonObject.getString("app_icon");

                AppInfo appInfo = new AppInfo();
                appInfo.setName(name);
                appInfo.setPackageName(packageName);
                appInfo.setIcon(icon);

                fetched.add(appInfo);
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
            // Shut down in finally so the client's connections are released whether parsing
            // succeeded or not.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Returns if Internet connectivity is available in the phone
     *
     * @return true if available, false if not
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Starts HomeActivity without finishing this one, so this screen stays on the back stack.
     */
    public void goNext(View view) {
        Intent i = new Intent(StartActivity.this, HomeActivity.class);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Ends the whole process rather than only this activity.
        System.exit(0);
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        context = this;


        metrics = new DisplayMetrics();

        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {

        }

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Network state is checked here only to pick the shared list and to show the no-internet
        // view. The task below is started either way and checks again itself.
        if (isNetworkAvailable()) {
            inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            appList = AppInfo.getApps();
        } else {
            findViewById(R.id.nointernet).setVisibility(View.VISIBLE);
        }

        new LoadAppsTask().execute("http://catalog.example/www/app_list.php");
    }

    class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the worker thread through doInBackground. The return value is always null, so
         * showAppGrid ignores its argument and reads fetched instead.
         */
        protected String loadInBackground(String... arg0) {
            if (isNetworkAvailable()) {
                fetchAppList();
            } else {
                // Do nothing
            }
            return null;
        }

        protected void showAppGrid(String resultJson) {
            // An empty fetch leaves the grid without an adapter, so nothing is shown.
            if (fetched.size() > 0) {
                // Swapped in on the UI thread, so the shared list holds one copy of the reply.
                appList.clear();
                appList.addAll(fetched);
                AppAdapter adapter = new AppAdapter(StartActivity.this, appList, 0);
                gridView = findViewById(R.id.adGrid);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Taps do nothing unless more than one app was loaded. The Play Store app
                        // is tried first through a market URI; if no activity handles it, the web
                        // details page is opened instead.
                        if (appList.size() > 1) {
                            try {
                                // position indexes appList directly, which matches the adapter
                                // because it was built with offset 0.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appList.get(position).getPackageName().toString())));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appList.get(position).getPackageName().toString())));
                            }
                        }
                    }
                });
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            return loadInBackground(arg0);
        }

        @Override
        protected void onPostExecute(String resultJson) {
            showAppGrid(resultJson);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Code 112 re-checks the permission and, if it is still not granted, asks again with
            // the same code, so each denial leads to another prompt.
            case 112:
                int hasWriteStoragePermission = ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {

                } else {
                    ActivityCompat.requestPermissions(StartActivity.this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            112);
                }
                break;
        }
    }
    /**
     * Opens the policy page in whatever app handles ACTION_VIEW for that URL.
     */
    public void privacy_policy(View v)
    {
        String url = "http://policy.example/privacy-policy.html";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
