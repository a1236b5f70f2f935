/*
 * A plain holder for one row of ALBUM_RECORD; AlbumRecordDao fills it from a cursor and binds it
 * back, and every field may be null.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * A folder of hidden audio files; albumType is the group it sits in.
 */
public class AlbumRecord {
    /**
     * Null before the first insert; AlbumRecordDao then sets it to the SQLite row id.
     */
    private Long id;
    private Integer albumType;
    private String title;
    private Long createdAt;

    public AlbumRecord() {
    }

    /**
     * Arguments follow the table's column order: id, type, title, creation time.
     */
    public AlbumRecord(Long id, Integer albumType, String title, Long createdAt) {
        this.id = id;
        this.albumType = albumType;
        this.title = title;
        this.createdAt = createdAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAlbumType() {
        return albumType;
    }

    public void setAlbumType(Integer albumType) {
        this.albumType = albumType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The name shown for the folder: its title. */
    public String getName() {
        return title;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }
}
