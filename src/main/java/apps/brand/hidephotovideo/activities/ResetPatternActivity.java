/*
 * Opens the pattern-creation screen as soon as it is created. When that screen returns
 * successfully, it stores the drawn pattern as a string under the pattern preference key.
 */
package apps.brand.hidephotovideo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import apps.brand.hidephotovideo.data.PrefKeys;
import apps.brand.hidephotovideo.data.Prefs;
import apps.brand.hidephotovideo.locksystem.lockpattern.LockPatternActivity;

public class ResetPatternActivity extends AppCompatActivity {
    private String pattern = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case 1:
                if (resultCode == RESULT_OK) {
                    char[] patt = data.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN);

                    pattern = new String(patt);
                    Log.i("pattern", "new pattern saved");
                    Prefs.saveString(PrefKeys.patternKey, pattern);
                }
                break;
        }
        // Runs for every request code and result, cancelled ones included, so this activity closes
        // once the pattern screen returns.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Request code 1 ties the result back to the case handled above.
        Intent i = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, getApplicationContext(), LockPatternActivity.class);

        startActivityForResult(i, 1);
    }
}
