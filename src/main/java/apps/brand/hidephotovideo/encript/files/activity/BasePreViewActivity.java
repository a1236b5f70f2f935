package apps.brand.hidephotovideo.encript.files.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.files.adapter.SimpleSelectableAdapter;
import apps.brand.hidephotovideo.encript.ui.BaseActivity;

/**
 * General preview layout.
 */
public abstract class BasePreViewActivity extends BaseActivity
		implements SimpleSelectableAdapter.SelectionListener {

	/**
	 * Taken from the "beyondGroupId" extra; -1 when the extra is absent.
	 */
	protected long groupId;
	private TextView titleText;
	private View hideButton;

	abstract void initAdapter();

	protected void setTitleRes(int titleRes) {
		titleText.setText(titleRes);
	}

	@Override
	public void onSelectionChanged(boolean hasSelected) {
		if (hasSelected) {
			hideButton.setAlpha(1f);
		} else {
			hideButton.setAlpha(0.3f);
		}
	}

	abstract void initLayout();

	protected void bindViews() {
		hideButton = findViewById(R.id.preview_btn_hide);
		titleText = findViewById(R.id.file_hide_txt_title);
	}

	abstract void hideSelected();

	protected boolean closePage() {
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btn_back:
				closePage();
				break;
			case R.id.preview_btn_hide:
				if (hideButton.getAlpha() == 1f) {
					hideSelected();
					// The screen finishes 100 ms after hiding starts.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 100);
				}
				break;
		}
		// The base class also receives every click, including the ones handled above.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must exist before initAdapter looks up the list view. The title and hide
		// button are bound last; the hide button starts disabled until something is selected.
		initLayout();
		initAdapter();
		bindViews();
		onSelectionChanged(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The group is read again on every start. The hide button keeps the state of the selection.
		groupId = getIntent().getIntExtra("beyondGroupId", -1);
	}

}
