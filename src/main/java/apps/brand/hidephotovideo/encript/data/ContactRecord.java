/*
 * Carries one hidden audio file's metadata as twelve boxed fields that are only stored and
 * returned; no method checks or converts a value. Most fields have two getters but one setter, so
 * a value written through setAlbum, for example, is read back by both getAlbum and getNote. Every
 * field may be null, including id before it is assigned.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * A hidden audio file: where it came from (originalPath, displayName, mimeType and its MediaStore
 * details) and where it is kept now (hiddenPath). HiddenAudioManager writes it with its own
 * getter names and ContactItem copies it with another set; each pair below reads one field, so a
 * copy restores to the same place under the same name and type.
 */
public class ContactRecord {
    /**
     * Null until one is assigned; unlike most fields, it has no second getter.
     */
    private Long id;
    /**
     * Read and written only through getGroupFileId and setGroupFileId; no getter carries the
     * field's own name.
     */
    private Integer category;
    private String title;
    private String album;
    private String artist;
    private String mimeType;
    private String originalPath;
    private String displayName;
    /**
     * Kept as text, so a caller must parse it; for example, "215000" is 215 seconds, or 3 min 35
     * s. A null or non-numeric value is passed through unchanged.
     */
    private String duration;
    private String hiddenPath;
    /**
     * Boxed Long, so unboxing a null size into a long throws a NullPointerException.
     */
    private Long size;
    private Long createdAt;

    public ContactRecord() {
    }

    /**
     * Arguments follow field order. Eight String parameters sit in a row, from title to
     * hiddenPath, so swapping two of them, such as originalPath and hiddenPath, still compiles and
     * quietly puts a value in the wrong field.
     */
    public ContactRecord(Long id, Integer category, String title, String album, String artist,
                         String mimeType, String originalPath, String displayName, String duration,
                         String hiddenPath, Long size, Long createdAt) {
        this.id = id;
        this.category = category;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.mimeType = mimeType;
        this.originalPath = originalPath;
        this.displayName = displayName;
        this.duration = duration;
        this.hiddenPath = hiddenPath;
        this.size = size;
        this.createdAt = createdAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** The group the file is hidden in. */
    public Integer getGroupFileId() {
        return category;
    }

    /**
     * The one value written here is read back as the group id by getGroupFileId.
     */
    public void setGroupFileId(Integer category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    /** Same field as getAlbum. */
    public String getNote() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    /** Same field as getArtist. */
    public String getExtra() {
        return artist;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** Same field as getMimeType. */
    public String getFileName() {
        return mimeType;
    }

    /** Where the file is put back on restore. */
    public String getOriginalPath() {
        return originalPath;
    }

    /**
     * Restore reads this value through getOriginalPath or getPath, and both see the change.
     */
    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    /** Same field as getOriginalPath. */
    public String getPath() {
        return originalPath;
    }

    /** The file's name before it was hidden, e.g. "song.mp3". */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Same field as getDisplayName. */
    public String getName() {
        return displayName;
    }

    /** Duration in milliseconds, as its decimal string. */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /** Same field as getDuration. */
    public String getPhone() {
        return duration;
    }

    /** Where the file is kept while hidden. */
    public String getHiddenPath() {
        return hiddenPath;
    }

    public void setHiddenPath(String hiddenPath) {
        this.hiddenPath = hiddenPath;
    }

    /** Same field as getHiddenPath. */
    public String getFilePath() {
        return hiddenPath;
    }

    /** Size in bytes. */
    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    /** Same field as getSize. */
    public Long getFileSize() {
        return size;
    }

    /** When the file was hidden, in milliseconds. */
    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }
}
