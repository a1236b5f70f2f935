/*
 * Handles package broadcasts: the package name comes from the intent's data URI, and updates
 * (EXTRA_REPLACING true) are ignored in both branches. A match with the stored recommended package
 * starts that app's launcher activity. Otherwise, a package that is not yet locked, with new-app
 * notification turned on, opens NewAppInstalledDialogActivity for it.
 */
package apps.brand.hidephotovideo.engine.newappnotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import apps.brand.hidephotovideo.data.LockSettings;

public class PackageInstalledReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName = intent.getData().getEncodedSchemeSpecificPart();
		boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

		if (packageName.equals(LockSettings.getInstalledRecommendedPackageName()) && !isReplacing) {
			// launch the freshly installed recommended app
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (launchIntent != null) {
				// NEW_TASK is required because the start comes from a receiver context rather than
				// an activity.
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_NO_HISTORY |
						Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(launchIntent);
			}
		} else if (!LockSettings.isAppLocked(packageName) && !isReplacing && LockSettings.isNotifyNewAppInstalled()) {
			// show dialog when the "Notify New App Installed" setting is enabled
			LockSettings.setDisableLockForNext();
			Intent dialogIntent = new Intent(context, NewAppInstalledDialogActivity.class)
					.putExtra("packageName", packageName)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(dialogIntent);
		}
	}
}
