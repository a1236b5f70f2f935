/*
 * Adds no fields or methods of its own; only the constructor's argument order differs.
 */
package apps.brand.hidephotovideo.encript.model;

/**
 * A video as listed by the MediaStore: the same fields and getter pairs as PhotoRecord, whose
 * copy (SizedVideoItem) is hidden under the same path, name and type. Its callers give size
 * before duration.
 */
public class SizedVideoRecord extends PhotoRecord {

    public SizedVideoRecord(int id, String title, String displayName, String path, String album,
            String mimeType, String artist, long size, long duration) {
        // Swaps size and duration into PhotoRecord's order, so getSize still returns the size
        // argument.
        super(id, title, displayName, path, album, mimeType, artist, duration, size);
    }
}
