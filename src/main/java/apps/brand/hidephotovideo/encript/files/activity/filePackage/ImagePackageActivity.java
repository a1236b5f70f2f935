/*
 * An Activity subclass with no members of its own, so it runs with only the platform's default
 * behavior.
 */
package apps.brand.hidephotovideo.encript.files.activity.filePackage;

import android.app.Activity;

public class ImagePackageActivity extends Activity {
	
}
