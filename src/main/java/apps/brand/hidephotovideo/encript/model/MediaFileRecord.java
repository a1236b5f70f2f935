/*
 * A fixed snapshot of one MediaStore image row, built by PhotoCounterService.getMediaRecords and
 * passed to hideMedia. hideMedia uses the path to move the file, the name for the hidden file
 * name, and the id to delete the MediaStore row.
 */
package apps.brand.hidephotovideo.encript.model;

/**
 * A picture as listed by the MediaStore: its id there, title, file name, path, album and size in
 * bytes.
 */
public class MediaFileRecord {
    private int id;
    private String title;
    private String name;
    private String path;
    private String album;
    /**
     * The byte count reported by the MediaStore, not measured from the file.
     */
    private long size;

    public MediaFileRecord(int id, String title, String name, String path, String album, long size) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.path = path;
        this.album = album;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getAlbum() {
        return album;
    }

    public long getSize() {
        return size;
    }
}
