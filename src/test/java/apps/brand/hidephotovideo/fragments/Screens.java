/*
 * Helpers shared by the fragment tests and reused by the lock-system tests: a fake launcher app in
 * the shadow package manager, running the main looper while moving its clock, and a search that
 * finds a view by its visible text and taps it. tapText builds on findText and idle, and idleUntil
 * repeats idle until a condition holds.
 */
package apps.brand.hidephotovideo.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apps.brand.hidephotovideo.R;

/** Host-side helpers shared by this folder's tests; addLauncherApp by all that need apps. */
public final class Screens {
    private Screens() {
    }

    /** Installs a package with one launcher activity, as a device would list it. */
    public static void addLauncherApp(String pkg, String label) {
        // nonLocalizedLabel makes the label load without a string resource, so lists and toasts
        // show exactly the given name.
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(pi);
        // The activity is named pkg + ".Main", the same class name LockScreenTest.front puts on
        // its events.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        // MAIN with LAUNCHER is the filter that launcher queries match, so the app appears in app
        // lists.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** Runs the main looper until the condition holds, waiting (bounded) for background tasks to post their results. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 5 ms real sleep plus 20 ms of looper time, about 5 s real and 20 s
        // simulated, before it gives up; the sleep lets background threads finish and post.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            idle(20);
        }
        // Checked once more so a condition reached in the last round still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    /** Runs the main looper and moves its clock on by millis (row taps toggle after a 200 ms delay). */
    static void idle(long millis) {
        // idleFor runs every task due within the window and moves the clock on; a plain idle would
        // leave delayed tasks waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The app names of all rows of a list of R.layout.app_row rows (also those scrolled off screen). */
    static List<String> appRows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView builds a fresh row for each position, even where the
            // ListView has no child for it.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.list_app_name_textview)).getText().toString());
        }
        return names;
    }

    /** The TextView showing exactly this text, or null. */
    static TextView findText(View view, CharSequence text) {
        // Depth-first search on the exact full text; it returns the first match in child order.
        if (view instanceof TextView && text.toString().equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the clickable view (row, card, button) that holds the text, as a finger on it would. */
    static void tapText(Activity activity, int textRes) {
        // A text that is not on screen gives null and the climb throws; the loop walks up to the
        // nearest ancestor with a click listener.
        View v = findText(activity.getWindow().getDecorView(), activity.getText(textRes));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // 300 ms covers the 200 ms delay after which row taps take effect.
        idle(300);
    }
}
