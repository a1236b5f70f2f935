/*
 * Plain entity holding a nullable key and a package name string. VisitorModelDao maps id to "_id"
 * and packageName to "PACKAGE_NAME", and sets id after an insert.
 */
package apps.brand.hidephotovideo.encript.data;

/**
 * Row of the "visitorModel" table: the package name of one app marked as visited.
 */
public class Visitor {
    private Long id;
    private String packageName;

    public Visitor() {
    }

    public Visitor(Long id, String packageName) {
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
