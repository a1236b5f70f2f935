/*
 * Shows a dialog that cannot be cancelled, asking whether to lock the app whose package name
 * arrives in the "packageName" extra. Yes locks that package through LockSettings, shows a short
 * toast with the app's label and closes the activity. No closes it without changes, so the
 * activity lives only as long as the dialog.
 */
package apps.brand.hidephotovideo.engine.newappnotify;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.data.LockSettings;
import apps.brand.hidephotovideo.drawer.AppUtils;

public class NewAppInstalledDialogActivity extends AppCompatActivity {
	/**
	 * Holds the activity as the toast's context inside the yes handler; it is set in onCreate
	 * before the dialog is shown.
	 */
	Activity hostActivity;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = this;

		String packageName = getIntent().getStringExtra("packageName");
		String appLabel = AppUtils.getAppLabel(packageName);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.dialog_lock_app))
				.setMessage(appLabel + " ?")
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						LockSettings.lockApp(packageName);
						Toast.makeText(hostActivity, appLabel + getString(R.string.x_app_locked), Toast.LENGTH_SHORT).show();
						NewAppInstalledDialogActivity.this.finish();
					}
				})
				.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						NewAppInstalledDialogActivity.this.finish();
					}
				})
				.setCancelable(false)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						NewAppInstalledDialogActivity.this.finish();
					}
				})
				.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
