/*
 * Holds one hidden file's bookkeeping with no logic of its own: each getter returns its field.
 * getPath and getName are second names for originalPath and title, so code using either set of
 * getters reads the same values.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * A hidden file: originalPath is where it came from and is put back on restore, resourcePath is
 * where it is kept while hidden, and title is the name shown for it.
 */
public class BackupRecord {
    /**
     * Boxed types let every field, the id included, stay null when nothing has been set.
     */
    private Long id;
    private Integer groupFileId;
    private String originalPath;
    private String title;
    private String resourcePath;
    /**
     * Boxed, so null means no time was recorded; unboxing it into a long would throw.
     */
    private Long createdAt;

    public BackupRecord() {
    }

    /**
     * Takes the values in field order. resourcePath comes after title, not beside originalPath,
     * and because both are Strings, swapped arguments still compile.
     */
    public BackupRecord(Long id, Integer groupFileId, String originalPath, String title,
                        String resourcePath, Long createdAt) {
        this.id = id;
        this.groupFileId = groupFileId;
        this.originalPath = originalPath;
        this.title = title;
        this.resourcePath = resourcePath;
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
        return groupFileId;
    }

    public void setGroupFileId(Integer groupFileId) {
        this.groupFileId = groupFileId;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    /** Same field as getOriginalPath. */
    public String getPath() {
        return originalPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Same field as getTitle. */
    public String getName() {
        return title;
    }

    /** Where the file is kept while hidden. */
    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    /** When the file was hidden, in milliseconds. */
    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }
}
