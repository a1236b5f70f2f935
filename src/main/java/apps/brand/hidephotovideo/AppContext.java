/*
 * Holds one Context in a static field, which AppInfoHelper reads when first loaded.
 */
package apps.brand.hidephotovideo;

import android.content.Context;

public class AppContext {
    public static Context context;

    public static void setContext(Context context) {
        AppContext.context = context;
    }
}
