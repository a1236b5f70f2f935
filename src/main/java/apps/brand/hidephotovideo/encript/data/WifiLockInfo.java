/*
 * A plain mutable record with an empty constructor and an all-fields constructor; nothing here
 * checks any field for null.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * One app locked by a Wi-Fi lock: the lock's id, kept as its decimal string, and the app's
 * package name.
 */
public class WifiLockInfo {
    private Long id;
    /**
     * Text rather than the numeric id of the lock, so callers convert both ways, e.g. lock 7 is
     * stored as "7".
     */
    private String managerId;
    private String packageName;

    public WifiLockInfo() {
    }

    public WifiLockInfo(Long id, String managerId, String packageName) {
        this.id = id;
        this.managerId = managerId;
        this.packageName = packageName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
