/*
 * Closes the whole task as soon as the activity is created, so on Lollipop and later the app also
 * leaves the recent-tasks list; older versions only finish this one activity.
 */
package apps.brand.hidephotovideo.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

/**
 * Started by ExitActivity in a cleared task: closes that task, so the app leaves the screen.
 */
public class Exiter extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }
}
