/*
 * Static helpers around Environment's external storage directory. updateFile is shared static
 * state that only prepareUpdateFile assigns, so that call must come before the field is read.
 */
package apps.brand.hidephotovideo.encript.util;

import android.os.Environment;

import java.io.File;

/**
 * Paths on external storage: the root the file browser starts at, and the file a downloaded
 * update is saved to.
 */
public class PathProvider {
    /** Set by prepareUpdateFile; null before that. */
    public static File updateFile;

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * True for media entries that are not to be listed: those without a name and hidden ones,
     * whose name starts with '.'.
     */
    public static boolean isExcluded(String name) {
        // A null name counts as excluded, so startsWith never sees null.
        return name == null || name.startsWith(".");
    }

    /**
     * Points updateFile at "<appName>.apk" in the external storage's download directory, making
     * the directory if needed and removing an earlier download of that name.
     */
    public static void prepareUpdateFile(String appName) {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        updateFile = new File(dir, appName + ".apk");
        if (updateFile.exists()) {
            // An old file of the same name is deleted so only the new download occupies the path.
            updateFile.delete();
        }
    }
}
