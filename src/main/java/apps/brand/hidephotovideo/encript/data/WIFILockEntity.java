/*
 * Plain entity for one Wi-Fi lock row in WIFILOCK_MANAGER. WIFILockManagerDao maps its four fields
 * to columns by position and writes the assigned row id into id after an insert.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * A Wi-Fi lock: its name, the SSID it applies to and whether it is on. The apps it locks are
 * WifiLockInfo rows whose manager id is this id.
 */
public class WIFILockEntity {
    /**
     * Null until the row is inserted, when WIFILockManagerDao sets it to the SQLite row id.
     */
    private Long id;
    private String lockName;
    private String ssid;
    /**
     * A primitive, so it is never null and defaults to false; the NOT NULL ENABLED column stores
     * it as 1 or 0.
     */
    private boolean enabled;

    public WIFILockEntity() {
    }

    public WIFILockEntity(Long id, String lockName, String ssid, boolean enabled) {
        this.id = id;
        this.lockName = lockName;
        this.ssid = ssid;
        this.enabled = enabled;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
