/*
 * Nothing changes after construction because there are no setters, and getFile builds a new File
 * from the stored path on every call.
 */
package apps.brand.hidephotovideo.encript.model;

import java.io.File;

/**
 * An entry of a directory listing: its name, path and, for a folder, how many entries it holds.
 * Whether it is a file or a folder is read from the file system when the entry is made.
 */
public class FileNode {
    public static final int TYPE_FILE = 0;
    public static final int TYPE_FOLDER = 1;

    private String name;
    private String path;
    private int itemCount;
    private int type;

    public FileNode(String name, String path, int itemCount) {
        this.name = name;
        this.path = path;
        this.itemCount = itemCount;
        // Checked only once, here. If the path is later deleted or replaced, getType still reports
        // the old kind, and a path that does not exist counts as TYPE_FILE.
        this.type = new File(path).isDirectory() ? TYPE_FOLDER : TYPE_FILE;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getItemCount() {
        return itemCount;
    }

    /** TYPE_FILE or TYPE_FOLDER. */
    public int getType() {
        return type;
    }

    public File getFile() {
        return new File(path);
    }
}
