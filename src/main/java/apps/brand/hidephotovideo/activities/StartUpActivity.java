/*
 * Entry screen that walks the user through first-time setup each time it resumes: create a PIN,
 * then a pattern, then go on to the permission checker. Each setup screen is started for a result.
 * On return, this activity relaunches itself and finishes, so the checks run again and move to the
 * next missing step.
 */
package apps.brand.hidephotovideo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.data.PrefKeys;
import apps.brand.hidephotovideo.data.Prefs;
import apps.brand.hidephotovideo.locksystem.lockpattern.LockPatternActivity;

public class StartUpActivity extends Activity {

    private String pattern = "";

    private void checkLockAndNavigate() {
        // A stored PIN of "0" counts as no PIN, and a pattern of "none", the default, counts as no
        // pattern. On a fresh install the PIN step comes first, then the pattern step with
        // RESET_LOCK set.
        if (LockSettings.getPin().equals("0")) {
            Intent i = new Intent(StartUpActivity.this, ResetPINActivity.class);
            startActivityForResult(i, 2);
        } else if (Prefs.getString(PrefKeys.patternKey, "none").equals("none")) {
            Intent i = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, getApplicationContext(), LockPatternActivity.class);
            i.putExtra("RESET_LOCK", true);

            startActivityForResult(i, 1);
        } else {
            Intent permissionIntent = new Intent(StartUpActivity.this, PermissionCheckerActivity.class);
            startActivity(permissionIntent);
            finish();
        }

        if (!LockSettings.isShortcutAdded()) {

            LockSettings.setShortcutAdded();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            // After a pattern is saved, a new StartUpActivity finds both set and opens the
            // permission checker. A cancelled pattern screen just finishes.
            case 1:
                if (resultCode == RESULT_OK) {
                    char[] patt = data.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN);

                    pattern = new String(patt);
                    Log.i("pattern", "new pattern saved");
                    Prefs.saveString(PrefKeys.patternKey, pattern);
                    startActivity(new Intent(StartUpActivity.this, StartUpActivity.class));
                }
                break;
            case 2:
                // Back from the PIN screen: go on only once a PIN is saved, else leave the app.
                if (!LockSettings.getPin().equals("0"))
                    startActivity(new Intent(StartUpActivity.this, StartUpActivity.class));
                break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any exception from the navigation is shown as a long toast with its text instead of
        // ending the activity.
        try {
            checkLockAndNavigate();
        } catch (Exception ef) {
            Toast.makeText(StartUpActivity.this, "" + ef.toString(), Toast.LENGTH_LONG).show();
        }

    }
}
