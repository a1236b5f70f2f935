/*
 * Holds one row of the hidden-video table in boxed fields, so any column can be absent and is
 * stored as NULL. HideVideoDao reads and writes only the primary getters and setters. The alias
 * getters have no setters, so a change made through a primary setter shows up under every name for
 * that field. id stays null until the first insert.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * A hidden video: where it came from (originalPath, displayName, mimeType and its MediaStore
 * details) and where it is kept now (hiddenPath). HideVideoService writes it with its own getter
 * names and VideoItem copies it with another set; each pair below reads one field, so a copy
 * restores to the same place under the same name and type.
 */
public class HideVideo {
    /**
     * Row key; null on a new object until HideVideoDao.updateKeyAfterInsert copies in the row id
     * SQLite assigned.
     */
    private Long id;
    /**
     * Stored in the BEYOND_GROUP_ID column, but only reachable through getGroupFileId and
     * setGroupFileId.
     */
    private Integer beyondGroupId;
    private String title;
    private String album;
    private String artist;
    private String displayName;
    private String originalPath;
    private String mimeType;
    private Long duration;
    private String hiddenPath;
    private Long size;
    private Long createdAt;

    /**
     * Used by HideVideoDao.readEntity, which creates an empty object and then sets all twelve
     * columns on it.
     */
    public HideVideo() {
    }

    /**
     * Parameters follow HideVideoDao's column order, Properties ordinals 0 through 11, from id to
     * createdAt.
     */
    public HideVideo(Long id, Integer beyondGroupId, String title, String album, String artist,
                     String displayName, String originalPath, String mimeType, Long duration,
                     String hiddenPath, Long size, Long createdAt) {
        this.id = id;
        this.beyondGroupId = beyondGroupId;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.displayName = displayName;
        this.originalPath = originalPath;
        this.mimeType = mimeType;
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

    /** The group the video is hidden in. */
    public Integer getGroupFileId() {
        return beyondGroupId;
    }

    public void setGroupFileId(Integer beyondGroupId) {
        this.beyondGroupId = beyondGroupId;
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

    /**
     * getNote reads this same field, so it changes as well.
     */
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

    /**
     * getExtra reads this same field, so it changes as well.
     */
    public void setArtist(String artist) {
        this.artist = artist;
    }

    /** Same field as getArtist. */
    public String getExtra() {
        return artist;
    }

    /** The file's name before it was hidden, e.g. "clip.mp4". */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * getFileName and getName read this same field, so both change as well.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Same field as getDisplayName. */
    public String getFileName() {
        return displayName;
    }

    /** Same field as getDisplayName. */
    public String getName() {
        return displayName;
    }

    /** Where the file is put back on restore. */
    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * getPreviewPath reads this same field, so it returns whatever string is set here.
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** Same field as getMimeType. */
    public String getPreviewPath() {
        return mimeType;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /** Where the file is kept while hidden. */
    public String getHiddenPath() {
        return hiddenPath;
    }

    /**
     * getFilePath and getPath both read this field, so after the hidden file moves, only this
     * setter needs calling.
     */
    public void setHiddenPath(String hiddenPath) {
        this.hiddenPath = hiddenPath;
    }

    /** Same field as getHiddenPath. */
    public String getFilePath() {
        return hiddenPath;
    }

    /** Same field as getHiddenPath: the file as it exists now, for thumbnails and opening. */
    public String getPath() {
        return hiddenPath;
    }

    /** Size in bytes. */
    public Long getSize() {
        return size;
    }

    /**
     * getFileSize reads this same field, so it changes as well.
     */
    public void setSize(Long size) {
        this.size = size;
    }

    /** Same field as getSize. */
    public Long getFileSize() {
        return size;
    }

    /** When the video was hidden, in milliseconds. */
    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }
}
