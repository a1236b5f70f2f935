/*
 * Holds one row of the hidden-picture table in boxed fields, so any column can be absent and is
 * stored as NULL. HideImageDao fills an object through the setters when reading a cursor, and
 * reads it through the getters when binding an insert or update. id stays null until the first
 * insert.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * A hidden picture. filePath is where the file is kept while hidden; PhotoCounterService decides
 * which of title, note, extra and fileName carry the original path and name needed to restore it.
 */
public class HideImage {
    /**
     * Row key; null on a new object until HideImageDao.updateKeyAfterInsert copies in the row id
     * SQLite assigned.
     */
    private Long id;
    private Integer groupFileId;
    private String title;
    private String note;
    private String extra;
    private String fileName;
    private String filePath;
    private Long fileSize;
    private Long createdAt;

    /**
     * Used by HideImageDao.readEntity, which creates an empty object and then sets every column on
     * it.
     */
    public HideImage() {
    }

    /**
     * Parameters follow the table's column order, HideImageDao.Properties ordinals 0 through 8,
     * from id to createdAt.
     */
    public HideImage(Long id, Integer groupFileId, String title, String note, String extra,
                     String fileName, String filePath, Long fileSize, Long createdAt) {
        this.id = id;
        this.groupFileId = groupFileId;
        this.title = title;
        this.note = note;
        this.extra = extra;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.createdAt = createdAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** The group the picture is hidden in. */
    public Integer getGroupFileId() {
        return groupFileId;
    }

    public void setGroupFileId(Integer groupFileId) {
        this.groupFileId = groupFileId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** Where the file is kept while hidden. */
    public String getFilePath() {
        return filePath;
    }

    /**
     * getPath reads this same field, so setting it also changes what getPath returns.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** Same field as getFilePath: the file as it exists now, for thumbnails. */
    public String getPath() {
        return filePath;
    }

    /** Size in bytes. */
    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    /** When the picture was hidden, in milliseconds. */
    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }
}
