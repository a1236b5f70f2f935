// Stand-in for android.support.v4.view.MenuItemCompat (support-v4, obfuscated names): a(item) gets the
// action view, c(item) collapses it, over the framework MenuItem.
package android.support.v4.view;

import android.view.MenuItem;
import android.view.View;

public class MenuItemCompat {

    /** getActionView */
    public static View a(MenuItem item) {
        return item.getActionView();
    }

    /** collapseActionView */
    public static boolean c(MenuItem item) {
        return item.collapseActionView();
    }
}
