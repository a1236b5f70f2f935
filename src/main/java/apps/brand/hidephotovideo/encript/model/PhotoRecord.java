/*
 * A value holder whose nine fields are set once in the constructor. Several getters are aliases
 * that return the same field, and getDetail is the only one that derives a value.
 */
package apps.brand.hidephotovideo.encript.model;

import apps.brand.hidephotovideo.encript.util.SizeFormatter;

/**
 * An audio file as listed by the MediaStore. The service that lists and hides it reads it with
 * its own getter names and PhotoItem copies it with another set; each pair below reads
 * one field, so the copy is hidden under the same path, name and type.
 */
public class PhotoRecord {
    private int id;
    private String title;
    private String displayName;
    private String path;
    private String album;
    private String mimeType;
    private String artist;
    private long duration;
    private long size;

    /**
     * Duration comes before size here; SizedVideoRecord takes them the other way round and swaps
     * them back when it calls this.
     */
    public PhotoRecord(int id, String title, String displayName, String path, String album,
            String mimeType, String artist, long duration, long size) {
        this.id = id;
        this.title = title;
        this.displayName = displayName;
        this.path = path;
        this.album = album;
        this.mimeType = mimeType;
        this.artist = artist;
        this.duration = duration;
        this.size = size;
    }

    /** The id of its MediaStore row. */
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Same field as getDisplayName. */
    public String getName() {
        return displayName;
    }

    public String getPath() {
        return path;
    }

    public String getAlbum() {
        return album;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getArtist() {
        return artist;
    }

    /** Same field as getArtist. */
    public String getSizeText() {
        return artist;
    }

    /** Duration in milliseconds. */
    public long getDuration() {
        return duration;
    }

    /** Same field as getDuration. */
    public long getDateModified() {
        return duration;
    }

    /** Size in bytes. */
    public long getSize() {
        // Kept as a long, so files larger than 2 GB keep their exact size.
        return size;
    }

    /** Same field as getSize. */
    public long getSizeValue() {
        return size;
    }

    /** The size in binary megabytes, e.g. 3,145,728 bytes gives "3.00MB". */
    public String getDetail() {
        // Float division keeps the fraction, e.g. 1,572,864 bytes is 1.5 before SizeFormatter
        // turns it into text.
        return SizeFormatter.format(size / 1024.0F / 1024.0F) + "MB";
    }
}
