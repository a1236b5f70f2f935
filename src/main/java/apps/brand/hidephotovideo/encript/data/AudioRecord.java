/*
 * A plain holder for one row of AUDIO_RECORD; AudioRecordDao fills it from a cursor and binds it
 * back, and every field may be null.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * A folder of hidden videos; groupFileId is the group it sits in.
 */
public class AudioRecord {
    /**
     * Null before the first insert; AudioRecordDao then sets it to the SQLite row id.
     */
    private Long id;
    private Integer groupFileId;
    private String title;
    private Long createdAt;

    public AudioRecord() {
    }

    /**
     * Arguments follow the table's column order: id, group, title, creation time.
     */
    public AudioRecord(Long id, Integer groupFileId, String title, Long createdAt) {
        this.id = id;
        this.groupFileId = groupFileId;
        this.title = title;
        this.createdAt = createdAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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
