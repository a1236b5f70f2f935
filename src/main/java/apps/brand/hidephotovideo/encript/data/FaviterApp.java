/*
 * A plain holder for one FAVITER_APP row, filled and bound by FaviterAppsDao; both fields may be
 * null.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * Row of the "faviterApps" table: one favourite app's package name.
 */
public class FaviterApp {
    /**
     * Null until inserted; FaviterAppsDao then copies the SQLite row id here.
     */
    private Long id;
    private String packageName;

    public FaviterApp() {
    }

    public FaviterApp(Long id, String packageName) {
        this.id = id;
        this.packageName = packageName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
