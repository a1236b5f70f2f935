/*
 * Holds one folder row. Every field is a boxed type, so a NULL column stays null instead of
 * turning into 0.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * A folder of hidden files; type is the group it sits in.
 */
public class GroupFile {
    private Long id;
    private Integer type;
    private String title;
    private Long createdAt;

    public GroupFile() {
    }

    /**
     * The arguments follow the table's column order. A null id leaves _id unbound on insert, so
     * SQLite assigns one.
     */
    public GroupFile(Long id, Integer type, String title, Long createdAt) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.createdAt = createdAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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
