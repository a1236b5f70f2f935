/*
 * Ties device-admin state for DeviceAdminHelper to locking the two package installer packages.
 * init must run first, since every other method uses the fields it sets and they are null before
 * that. Requesting admin opens the system prompt and locks the installers right away, without
 * waiting for the result; deactivating removes admin and unlocks them.
 */
package apps.brand.hidephotovideo.engine.preventuninstall;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import apps.brand.hidephotovideo.AppContext;
import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.data.LockSettings;

public class UninstallProtection {
	private static ComponentName adminComponent;
	private static DevicePolicyManager policyManager;

	public static void init() {
		policyManager = (DevicePolicyManager) AppContext.context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		adminComponent = new ComponentName(AppContext.context, DeviceAdminHelper.class);
	}

	public static void requestAdmin(Activity activity) {
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
		intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getString(R.string.prevent_uninstall));
		// Request code 47 comes back to the caller's onActivityResult; the installers below are
		// locked right after the prompt starts, even if the user then declines.
		activity.startActivityForResult(intent, 47);
		// lock the package installers so the app cannot be removed without the PIN
		LockSettings.lockApp("com.android.packageinstaller");
		LockSettings.lockApp("com.google.android.packageinstaller");
	}

	public static void toggleAdmin(Activity activity) {
		if (isAdminActive()) {
			deactivateAdmin();
		} else {
			requestAdmin(activity);
		}
	}

	public static boolean isAdminActive() {
		return policyManager.isAdminActive(adminComponent);
	}

	public static void deactivateAdmin() {
		policyManager.removeActiveAdmin(adminComponent);
		LockSettings.unlockApp("com.android.packageinstaller");
		LockSettings.unlockApp("com.google.android.packageinstaller");
	}
}
