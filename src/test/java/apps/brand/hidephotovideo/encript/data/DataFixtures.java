/*
 * Gives the data tests the Robolectric application and a one-line text form of an AppEntry list,
 * so a whole list with its order and selection can be checked with a single string comparison.
 */
package apps.brand.hidephotovideo.encript.data;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Shared setup: the application and a readable form of app lists. */
final class DataFixtures {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Apps as "name:checked ..." in list order. */
    static String describe(List<AppEntry> apps) {
        StringBuilder text = new StringBuilder();
        for (AppEntry entry : apps) {
            // Entries are joined with single spaces in list order, for example "alpha:false
            // Beta:true".
            text.append(text.length() > 0 ? " " : "").append(entry.getName()).append(':').append(entry.isSelected());
        }
        return text.toString();
    }

    private DataFixtures() {
    }
}
