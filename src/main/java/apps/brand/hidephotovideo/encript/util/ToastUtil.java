/*
 * AppContext.context must be assigned before the first call; the message is looked up by resource
 * id when shown.
 */
package apps.brand.hidephotovideo.encript.util;

import android.widget.Toast;

import apps.brand.hidephotovideo.AppContext;

/**
 * Shows a short toast from a string resource, using the application context set at start-up.
 */
public class ToastUtil {

    public static void show(int resId) {
        Toast.makeText(AppContext.context, resId, Toast.LENGTH_SHORT).show();
    }
}
