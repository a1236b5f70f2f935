/*
 * Plain entity with one nullable Long key; UpdateVersionManagerDao reads it from and writes it to
 * the "_id" column, filling it in after an insert.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * Row of the "updateversionmanager" table. UpdateVersionService stores and lists these rows by
 * their key only.
 */
public class UpdateVersion {
    private Long id;

    public UpdateVersion() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
