/*
 * Shows one card for each of two permissions, screen overlay and accessibility service, and hides
 * a card once its permission is granted. refreshPermissionState runs on every resume, so coming
 * back from a settings screen updates the cards. When both permissions are held, it finishes and
 * opens StartActivity. The overlay card refreshes the state and then asks for overlay permission.
 * The accessibility card replaces this screen with a fresh copy and then asks for the
 * accessibility service.
 */
package apps.brand.hidephotovideo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.permission.PermissionHelper;

public class PermissionCheckerActivity  extends AppCompatActivity {
    /**
     * Kept so the click listeners can pass this activity to PermissionHelper.
     */
    Activity activity;
    CardView overlayCard;
    CardView accessibilityCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this; //for permissions

        setContentView(R.layout.activity_permissions);

        //Access and set views

        bindViews();
        //Setup onClick listeners for the buttons
        setupClickListeners();
    }


    private void setupClickListeners(){
        overlayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPermissionState();
                PermissionHelper.requestOverlayPermission(activity);
            }
        });

        accessibilityCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This instance finishes and a new one starts before the request, so the screen
                // seen on return is a fresh copy whose onResume checks the state again.
                finish();
                startActivity(new Intent(getApplicationContext(), PermissionCheckerActivity.class));
                PermissionHelper.requestAccessibilityService(activity);
            }
        });
    }

    private void bindViews(){
        overlayCard = findViewById(R.id.enable_permission_overlay_cardview);
        accessibilityCard = findViewById(R.id.enable_permission_accesibility_cardview);
    }

    /*
     * Check if permissions are enabled and set buttons to reflect that
     */
    private void refreshPermissionState() {
        if (PermissionHelper.isAccessibilityServiceEnabled(this)) {
            accessibilityCard.setVisibility(View.GONE);
        } else {
            accessibilityCard.setVisibility(View.VISIBLE);
        }

        if (PermissionHelper.isOverlayAllowed(this)) {
            overlayCard.setVisibility(View.GONE);
        } else {
            overlayCard.setVisibility(View.VISIBLE);
        }

        // Both checks are made again after the card updates above; only when both pass does the
        // flow move on to StartActivity.
        if (PermissionHelper.isOverlayAllowed(this) && PermissionHelper.isAccessibilityServiceEnabled(this)) {
            finish();
            startActivity(new Intent(this, StartActivity.class));
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        refreshPermissionState();
    }
}
