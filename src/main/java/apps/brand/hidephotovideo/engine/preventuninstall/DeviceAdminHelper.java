package apps.brand.hidephotovideo.engine.preventuninstall;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin receiver that UninstallProtection activates and removes; while active,
 * the app cannot be uninstalled.
 */
public class DeviceAdminHelper extends DeviceAdminReceiver {
}
