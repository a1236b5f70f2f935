/*
 * Provides the shared screen for browsing hidden items by group: a list bound to a
 * SelectableAdapter, and a bar with preview, edit, add, delete and restore buttons. onCreate runs
 * initLayout, which binds the views, then the subclass's initViews, which must set the adapter,
 * then loads an interstitial ad. onResume leaves edit mode and reloads the current group. The
 * adapter's position is the shared state that reloadGroup, back handling and saved instance state
 * all read. A button's alpha of 1 versus 0.3 serves as its enabled flag, and onClick checks it
 * before acting.
 */
package apps.brand.hidephotovideo.encript.files.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.activities.HomeActivity;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;
import apps.brand.hidephotovideo.encript.ui.BaseActivity;
import apps.brand.hidephotovideo.encript.ui.widget.actionview.ActionView;
import apps.brand.hidephotovideo.encript.ui.widget.actionview.BackAction;
import apps.brand.hidephotovideo.encript.ui.widget.actionview.CloseAction;

import com.gc.materialdesign.views.CheckBox;
import com.gc.materialdesign.widgets.Dialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Usually used to place file managers.<br/>
 * The ListView Bind in {@link SelectableAdapter}
 */
public abstract class BaseHideActivity extends BaseActivity implements
		SelectableAdapter.AdapterCallback {

	protected ActionView actionView;
	private int titleEditRes;
	/**
	 * Subclasses set this through setTitleIds. setEditMode(false) shows it on every resume, so it
	 * must be set before then.
	 */
	private int titleRes;
	protected TextView titleText;
	/**
	 * Assigned only by the subclass's initViews. It stays null between initLayout and that call.
	 */
	protected SelectableAdapter adapter;
	protected View previewButton;
	protected View editButton;
	private boolean editMode; // Whether toggled into the edit mode.
	protected CheckBox selectAllBox;
	protected View addButton;
	protected View deleteButton;
	protected View recoveryButton;
	/**
	 * Shown only when the group is empty and the screen is not in edit mode.
	 */
	protected View tipsLayout; // Empty view
	protected TextView tipsText;
	/**
	 * String resource for the kind of item, joined into the titles and messages of the delete and
	 * restore dialogs. Subclasses set it in initLayout.
	 */
	protected int itemNameRes;
	// Load Google Ad
	private InterstitialAd interstitialAd;

	/**
	 * Load interstitial ad.
	 */
	private void loadAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.inst_placement));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Home page..
	 */
	private void goHome() {
		startActivity(new Intent(this, HomeActivity.class));
	}

	/**
	 * Subclasses call this first so that the views exist before they set the tips text and the
	 * titles.
	 */
	protected void initLayout() {
		setContentView(R.layout.activity_file_hide);
		bindViews();
	}

	abstract void loadGroup(int groupId);

	protected void setTitleIds(int titleRes, int titleEditRes) {
		this.titleRes = titleRes;
		this.titleEditRes = titleEditRes;
	}

	/**
	 * Reached on a long press. Entering edit mode first puts the adapter into selection mode, then
	 * the pressed item is selected and delete and restore are enabled.
	 */
	@Override
	public void onItemSelected(SelectableAdapter.Selectable item) {
		// Load the Bottom Operation bar
		setEditMode(true);
		adapter.selectItem(item);
		onSelectAllChanged(true);
	}

	/**
	 * If there is no pictures under the current hidden folder, it will show the
	 * the tip operation bar;<br/>
	 * Otherwise you don't need.
	 * 
	 * @param folders
	 * @param files
	 */
	protected void updateEmptyTips(List<?> folders, List<?> files) {
		// For example, an empty folder list with a null file list gives false, so the preview
		// button dims and the tip shows unless edit mode is on.
		boolean hasItems = (folders != null && folders.size() > 0)
				|| (files != null && files.size() > 0);
		if (hasItems) {
			previewButton.setAlpha(1f);
			tipsLayout.setVisibility(View.GONE);
		} else {
			// The 0.3 alpha also disables the preview button, because onClick only enters edit
			// mode at alpha 1.
			previewButton.setAlpha(0.3f);
			if (editMode) {
				tipsLayout.setVisibility(View.GONE);
			} else {
				tipsLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	protected void setAllSelected(boolean allSelected) {
		adapter.setAllSelected(allSelected);
	}

	abstract void initViews();

	/**
	 * Toggle Editing or Non-editing mode.
	 * 
	 * @param set
	 */
	protected void setEditMode(boolean set) {

		// The adapter reads selectionMode when it binds rows, so both flags must change together.
		// Each branch sets the same five views, so the two modes never mix.
		editMode = set;
		adapter.setSelectionMode(set);
		if (set) {
			previewButton.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
			actionView.setAction(new CloseAction(), 1);
			addButton.setVisibility(View.GONE);
			// The title is blanked in edit mode and restored from titleRes when edit mode ends.
			titleText.setText("");
		} else {
			previewButton.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.GONE);
			actionView.setAction(new BackAction(), 0);
			addButton.setVisibility(View.VISIBLE);
			titleText.setText(titleRes);
		}
	}

	abstract void openPreview();


	/**
	 * True sets delete and restore to full alpha. False dims them, and onClick then ignores taps
	 * on them.
	 */
	@Override
	public void onSelectAllChanged(boolean isAllSelected) {
		// Change the Delete and Restore's state
		if (isAllSelected) {
			recoveryButton.setAlpha(1f);
			deleteButton.setAlpha(1f);
		} else {
			recoveryButton.setAlpha(0.3f);
			deleteButton.setAlpha(0.3f);
		}
	}

	protected abstract void deleteSelected();

	abstract void recoverSelected();

	protected void bindViews() {
		previewButton = findViewById(R.id.pic_hide_btn_preview);
		editButton = findViewById(R.id.pic_hide_btn_edit);
		actionView = findViewById(R.id.btn_back);

		addButton = findViewById(R.id.hide_btn_add);
		recoveryButton = findViewById(R.id.pic_hide_img_recovery);
		deleteButton = findViewById(R.id.pic_hide_img_del);

		titleText = findViewById(R.id.file_hide_txt_title);

		tipsText = findViewById(R.id.file_bottom_txt_tips);
		tipsLayout = findViewById(R.id.file_bottom_layout_tips);

		// The listener is attached only when the layout provides this box.
		selectAllBox = findViewById(R.id.item_file_checkbox);
		if (selectAllBox != null) {
			selectAllBox.setOncheckListener(new CheckBox.OnCheckListener() {
				@Override
				public void onCheck(CheckBox v, boolean c) {
					setAllSelected(v.isCheck());
				}
			});
		}
	}

	protected void showDeleteDialog() {

		// The title is the delete prefix followed by the item name, and the message is the item
		// name followed by the delete text.
		final Dialog dialog = new Dialog(this,
				getString(R.string.file_dialog_del) + getString(itemNameRes),
				getString(itemNameRes)
						+ getString(R.string.file_dialog_del_missage));
		dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Items are deleted while the adapter still holds the selection. Edit mode then
				// ends, and the reload shows the group without those items.
				deleteSelected();
				setEditMode(false);
				reloadGroup();
			}
		});
		dialog.addCancelButton(getString(R.string.lock_cancel),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
		dialog.getButtonAccept().setText(getString(R.string.lock_ok));
	}

	protected void showRecoveryDialog() {

		final Dialog dialog = new Dialog(this,
				getString(R.string.file_dialog_recovery) + getString(itemNameRes),
				getString(itemNameRes)
						+ getString(R.string.file_dialog_recovery_missage));

		dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restoring follows the same order as deleting: act on the selection, leave edit
				// mode, then reload.
				recoverSelected();
				setEditMode(false);
				reloadGroup();
			}
		});

		dialog.addCancelButton(getString(R.string.lock_cancel),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
		dialog.getButtonAccept().setText(getString(R.string.lock_ok));
	}

	
	/**
	 * Back first steps out of a folder to the adapter's saved position, then leaves edit mode.
	 * Only when neither applies does it return false, so the caller can leave the screen.
	 */
	protected boolean handleBackPressed() {
		boolean handled = true;
		if (!adapter.hasNoPosition()) {
			loadGroup(adapter.getSavedPosition());
		} else if (actionView.getAction() instanceof CloseAction) {
			setEditMode(false);
		} else {
			handled = false;
		}
		return handled;
	}

	protected void reloadGroup() {
		loadGroup(adapter.getPosition());
	}

	
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.btn_back:
			// Unhandled means the screen is at the top level and outside edit mode, so this
			// activity finishes and the home activity starts.
			if (!handleBackPressed()) {
				finish();
				goHome();
			}
			break;
		case R.id.pic_hide_btn_preview:
			// Edit mode opens only when the button is at full alpha, which updateEmptyTips sets
			// only when the group has items.
			if (previewButton.getAlpha() == 1f) {
				setEditMode(true);
			}
			break;
		case R.id.pic_hide_btn_edit:
			setEditMode(false);
			break;
		case R.id.item_file_checkbox:
			setAllSelected(selectAllBox.isCheck());
			break;
		case R.id.pic_hide_img_recovery:
			if (v.getAlpha() == 1f) {
				showRecoveryDialog();
			}
			break;
		case R.id.pic_hide_img_del:
			if (v.getAlpha() == 1f)
				showDeleteDialog();
			break;
		case R.id.hide_btn_add:
			// The preview opens after the ad closes, or at once if no ad has loaded yet.
			if (interstitialAd.isLoaded()) {
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						openPreview();
					}
				});
				interstitialAd.show();
			} else {
				openPreview();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initLayout binds the views and initViews creates the adapter. Both must come before
		// loadAd and before onResume's reload.
		initLayout();
		initViews();
		loadAd();
	}

	@Override
	protected void onDestroy() {
		// Guarded because the adapter exists only once initViews has run.
		if (adapter != null) {
			adapter.clear();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any other key, and a back press that is not handled, starts the home activity. Returning
		// true consumes every key, so the system's default back handling never runs.
		if (!(keyCode == KeyEvent.KEYCODE_BACK && handleBackPressed())) {
			goHome();
		}
		return true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// "save" is true only when the adapter had a position at save time. In that case the
		// stored group is loaded into a cleared adapter.
		if (savedInstanceState.getBoolean("save")) {
			int position = savedInstanceState.getInt("groupID");
			adapter.clear();
			loadGroup(position);
		} else {
			reloadGroup();
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen resets the selection state and reloads, so items hidden from
		// the preview appear here.
		setEditMode(false);
		selectAllBox.setChecked(false);
		onSelectAllChanged(false);
		reloadGroup();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		boolean hasNoPosition = adapter.hasNoPosition();
		// This flag tells onRestoreInstanceState whether "groupID" is present.
		outState.putBoolean("save", !adapter.hasNoPosition());
		// The group is only restored when "save" is set, so store it in that case
		if (!hasNoPosition) {
			outState.putInt("groupID", adapter.getPosition());
		}
		super.onSaveInstanceState(outState);
	}

}
