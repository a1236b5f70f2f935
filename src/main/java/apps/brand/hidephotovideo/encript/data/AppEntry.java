/*
 * A mutable row for an app picker. The default constructor leaves the name and package null and
 * the choice false until the setters run.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * An installed app as listed for choosing: its label, its package, and whether it is chosen.
 * setChecked and isSelected read and write the same flag.
 */
public class AppEntry {
    private String name;
    private String packageName;
    /**
     * Starts false, so a new entry is never chosen.
     */
    private boolean selected;

    public AppEntry() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }
}
