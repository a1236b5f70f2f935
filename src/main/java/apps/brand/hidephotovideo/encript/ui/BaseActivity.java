/*
 * Because it implements View.OnClickListener, it can also be set as a listener in code; either way
 * the clicked view reaches onClickEvent unchanged.
 */
package apps.brand.hidephotovideo.encript.ui;

import android.app.Activity;
import android.view.View;

/**
 * Base screen of the vault. Layouts wire their buttons with android:onClick="onClick"; every
 * click is passed on to onClickEvent, which subclasses override.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		onClickEvent(v);
	}

	/**
	 * Called for every click that reaches onClick. Does nothing here.
	 */
	public void onClickEvent(View v) {
	}
}
