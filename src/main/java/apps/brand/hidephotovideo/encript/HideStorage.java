/*
 * Gives the paths that hidden files and the hidden-file databases use; getHiddenDir creates its
 * folder on demand, and getHiddenSuffix marks the names kept inside it.
 */
package apps.brand.hidephotovideo.encript;

import android.content.Context;

import java.io.File;

/**
 * Where hidden files are kept: a hidden directory on the same storage as the file, so hiding is
 * a rename. Also names the databases of the hidden-file services.
 */
public class HideStorage {
    private static final String HIDDEN_DIR = ".hidephotovideo";
    private static final String HIDDEN_SUFFIX = ".hide";

    /** The database name for a service's store; a plain name in the app's database directory. */
    public static String getDatabaseName(Context context, String name) {
        return name;
    }

    /**
     * The hidden directory for a file at filePath, ending with a separator: beside the file, in
     * its own parent folder, so same-name files of two folders never meet. Returns "" when it
     * cannot be made.
     */
    public static String getHiddenDir(String filePath) {
        File base = new File(filePath).getParentFile();
        // A bare name such as "a.mp4" has no parent, so there is no folder to place the hidden
        // directory beside.
        if (base == null) {
            return "";
        }
        File dir = new File(base, HIDDEN_DIR);
        // An existing folder is reused; otherwise mkdirs also creates any missing parents, and if
        // that fails the method stops here.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        // For example, "/sdcard/DCIM/a.mp4" gives "/sdcard/DCIM/.hidephotovideo/".
        return dir.getPath() + File.separator;
    }

    /** Appended to a hidden file's name, e.g. "a.mp4" is kept as "a.mp4.hide". */
    public static String getHiddenSuffix() {
        return HIDDEN_SUFFIX;
    }
}
