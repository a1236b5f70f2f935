/*
 * Static wrappers: log writes at info level and debug at debug level, both under the caller's tag.
 */
package apps.brand.hidephotovideo.encript.util;

import android.util.Log;

/**
 * Writes to the Android log under the given tag.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
