/*
 * Home screen that links to the hide, lock, settings and Wi-Fi screens and shows the photo and
 * video counts. onCreate sets up a native ad and an interstitial. On API 21 and later it asks for
 * storage and camera permissions, creating the version service only once they are held. It then
 * sizes the ad container from the screen height and wires the photo and video buttons. Photo and
 * video taps may show the interstitial first, and back opens ExitActivity instead of leaving.
 */
package apps.brand.hidephotovideo.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.files.activity.AudioHideActivity;
import apps.brand.hidephotovideo.encript.files.activity.FileHideActivity;
import apps.brand.hidephotovideo.encript.files.activity.PicHideActivity;
import apps.brand.hidephotovideo.encript.files.activity.VideoHideActivity;
import apps.brand.hidephotovideo.encript.service.PhotoCounterService;
import apps.brand.hidephotovideo.encript.service.UpdateVersionService;
import apps.brand.hidephotovideo.encript.service.HideVideoService;
import apps.brand.hidephotovideo.encript.ui.activity.WifiLockEditActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it outlives this activity; it is created only after the permission checks pass,
     * either in onCreate or in the permission result.
     */
    private static UpdateVersionService service;
    ImageView photoButton;
    ImageView videoButton;
    /**
     * These two services supply the counts shown in tv1 and tv2, which are read once in onCreate.
     */
    PhotoCounterService photoCounter;
    HideVideoService videoCounter;
    int screenHeight;
    int screenWidth;
    TextView photoCountView;
    TextView videoCountView;
    private DisplayMetrics metrics;
    private InterstitialAd interstitialAd;
    private NativeExpressAdView nativeAdView;
    private LinearLayout adContainer;
    /**
     * Screens at most this many pixels tall use low density in dpToPixels.
     */
    int heightThreshold = 400;
    boolean adPending = false;
    private Context context;
    private LayoutInflater inflater;
    private ViewGroup.LayoutParams adLayoutParams;

    /**
     * Sets adPending back to false when run.
     */
    private final Runnable resetFlag = new Runnable() {
        @Override
        public void run() {
            adPending = false;
        }
    };

    /**
     * Creates and starts loading the interstitial shown before the photo and video screens; it is
     * called in onCreate, so onClick always finds it set.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inst_placement));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * True only when read storage, write storage and camera are all granted; any one missing makes
     * it false.
     */
    private boolean hasStoragePermissions() {
        return  (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)&&
        (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)&&
        (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Needs metrics filled first, which onCreate does before sizeAdContainer calls this.
     */
    public int dpToPixels(int dp) {
        float density = metrics.xdpi;
        // Small screens use a fixed low density instead of the measured one
        if (metrics.heightPixels>heightThreshold){
            density = metrics.xdpi;
        }else{
            density = DisplayMetrics.DENSITY_LOW;
        }
        // For example, xdpi 320 and dp 50 give round(320 / 160 * 50) = 100. On a screen 400 pixels
        // tall, density 120 gives round(37.5) = 38.
        int result = Math.round(density / DisplayMetrics.DENSITY_DEFAULT * dp);

        Log.d("lkgjsldkjgdsfg  ", String.valueOf(metrics.xdpi));
        Log.d("DENSITY_DEFAULT  ", String.valueOf(DisplayMetrics.DENSITY_DEFAULT));
        return result;
    }
    /**
     * Same setup as the exit screen: a full-width 160 dp ad added to native_ad_container, then
     * loaded with the emulator and one listed device marked as test devices.
     */
    public void setUpNativeAd(){

        final LinearLayout adContainer = findViewById(R.id.native_ad_container);
        adContainer.setOrientation(LinearLayout.VERTICAL);

        nativeAdView = new NativeExpressAdView(this);
        AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 160);

        nativeAdView.setAdSize(adSize);
        nativeAdView.setAdUnitId(getString(R.string.native_placement));
        final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("7C0C1D9981A4240BF48AEA6884AE763F");
        adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        adContainer.addView(nativeAdView);
        nativeAdView.loadAd(adRequestBuilder.build());
    }
    /**
     * Needs screenHeight and metrics set first, so onCreate calls this only after reading the
     * display size.
     */
    void sizeAdContainer() {
        adContainer = findViewById(R.id.native_ad_container);
        adLayoutParams = adContainer.getLayoutParams();
        int adHeight;

        // Calculate the height required for the ad
        int oneLine = dpToPixels(50);
        // For a screen 1920 pixels tall with oneLine at 100, this gives 640 + 100 + 50 + 15 = 805
        // pixels; the divisions are integer, so remainders are dropped.
        adHeight = screenHeight/3 + oneLine + oneLine / 2 + 15;
        context = this;

        // Writes the height into the container's existing layout params object.
        adLayoutParams.height = adHeight;

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Replaces the default back action by opening ExitActivity as the root of a new task kept out
     * of recents, clearing any task it already had.
     */
    @Override
    public void onBackPressed() {
        Intent exit = new Intent(this,ExitActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(exit);
    }
    /**
     * Photo and video taps show the interstitial if it has loaded and open the hide screen once it
     * is closed; otherwise, and for every other button, the target opens at once.
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.photoImg) {
            if (interstitialAd.isLoaded()) {
                // The listener is set anew on each tap, so the screen opened on close is the one
                // tapped last.
                interstitialAd.setAdListener(new AdListener(){

                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(HomeActivity.this, PicHideActivity.class);
                        startActivity(intent);
                    }
                });
                interstitialAd.show();
            } else {
                Intent intent = new Intent(this, PicHideActivity.class);
                startActivity(intent);
            }

        } else if (view.getId() == R.id.videoImg) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(HomeActivity.this, VideoHideActivity.class);
                        startActivity(intent);

                    }

                });
                interstitialAd.show();
            }else{
                Intent intent = new Intent(this, VideoHideActivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.lockImg) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (view.getId() == R.id.settingImg) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (view.getId() == R.id.wifiImg) {
            startActivity(new Intent(this, WifiLockEditActivity.class));
        } else if (view.getId() == R.id.audioImg) {
            startActivity(new Intent(this, AudioHideActivity.class));
        } else if (view.getId() == R.id.fileImg) {
            startActivity(new Intent(this, FileHideActivity.class));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Ad setup needs the layout set above, since it looks up the container in it.
        setUpNativeAd();
        loadInterstitial();
        photoCountView = findViewById(R.id.tv1);
        videoCountView = findViewById(R.id.tv2);

        // Below API 21, no permission request is made and the version service is not created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (!hasStoragePermissions()){
                // Request code 1 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(HomeActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        1);
            }else{
                service = new UpdateVersionService(this);
                // Permission has already been granted
            }
        }

        // Metrics and screen size must be filled before sizeAdContainer, which reads both.
        metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        sizeAdContainer();

        photoButton = findViewById(R.id.photoImg);
        photoButton.setBackgroundResource(R.drawable.icon_back_image);
        photoButton.setOnClickListener(this);
        videoButton = findViewById(R.id.videoImg);
        videoButton.setBackgroundResource(R.drawable.icon_back_image);
        videoButton.setOnClickListener(this);
        photoCounter = new PhotoCounterService(this);
        videoCounter = new HideVideoService(this);
        // Counts are read only here, so they show the values at the time the activity was created.
        photoCountView.setText(photoCounter.getPhotoCount() + "");
        videoCountView.setText(videoCounter.getVideoCount() + "");

    }

    @Override
    protected void onDestroy() {
        nativeAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        nativeAdView.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // Success is judged on the first result alone, read storage: if it is granted but
                // the camera is refused, the service is still created. An empty result, as from a
                // cancelled prompt, takes the else branch.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    service = new UpdateVersionService(this);

                } else {
                    // Ask again while any required permission is missing and the system still
                    // shows the prompt; after "don't ask again" it would deny at once, without end.
                    if (!hasStoragePermissions() && (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                            || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))){
                        ActivityCompat.requestPermissions(HomeActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                1);
                    }
                }
                return;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad after the activity has resumed, the reverse of onPause.
        nativeAdView.resume();
     }
}
