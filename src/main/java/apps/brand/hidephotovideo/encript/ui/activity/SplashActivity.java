/*
 * Opens StartUpActivity as soon as it is created, then ends itself without showing any content.
 */
package apps.brand.hidephotovideo.encript.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import apps.brand.hidephotovideo.activities.StartUpActivity;

/**
 * UpdateService's notification target: leads into the app through StartUpActivity.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, StartUpActivity.class));
		// Finishing here keeps this empty screen out of the back stack.
		finish();
	}
}
