/*
 * Three static package-name fields, each starting as the text "none".
 */
package apps.brand.hidephotovideo;

public class StatusStrings {
    public static String currentPackage = "none";
    public static String lockedPackage = "none";
    public static String unlockedPackage = "none";
}
