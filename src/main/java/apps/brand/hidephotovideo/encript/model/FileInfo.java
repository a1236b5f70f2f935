/*
 * Its constructor forwards all three values, so the file-or-folder check runs when an instance is
 * made.
 */
package apps.brand.hidephotovideo.encript.model;

/**
 * The name FileOperator and FolderItem use for a FileNode; it adds nothing.
 */
public class FileInfo extends FileNode {

    public FileInfo(String name, String path, int itemCount) {
        super(name, path, itemCount);
    }
}
