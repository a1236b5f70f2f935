/*
 * Picker that lists media records from PhotoCounterService in a grid and hides the selected ones
 * into the current group. initLayout sets the layout and computes the cell size. initAdapter then
 * builds the grid adapter with that size and fills it. A select-all checkbox selects or clears
 * every item at once.
 */
package apps.brand.hidephotovideo.encript.files.activity;

import android.widget.AdapterView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.model.MediaFileRecord;
import apps.brand.hidephotovideo.encript.files.adapter.HidePhotoGridAdapter;
import apps.brand.hidephotovideo.encript.files.entity.MediaFileItem;
import apps.brand.hidephotovideo.encript.files.widget.BGridView;
import apps.brand.hidephotovideo.encript.service.PhotoCounterService;

import com.gc.materialdesign.views.CheckBox;

import java.util.List;

public class PicPreViewActivity extends BasePreViewActivity {
	private PhotoCounterService picService;
	private HidePhotoGridAdapter picAdapter;
	private int cellSize;

	private void computeColumns() {
		BGridView gv = findViewById(R.id.hide_view_list);
		// initAdapter passes cellSize to HidePhotoGridAdapter. If initAdapter ran before this,
		// it would receive 0.
		cellSize = gv.fitColumns(getWindowManager(), 4, 4);
	}

	@Override
	void initAdapter() {
		picService = new PhotoCounterService(this);
		AdapterView gv = findViewById(R.id.hide_view_list);
		picAdapter = new HidePhotoGridAdapter(this, this, null, cellSize);
		gv.setAdapter(picAdapter);
		// The service result is cast without a check, and each record is wrapped as a
		// MediaFileItem for the adapter.
		List<MediaFileRecord> records = (List<MediaFileRecord>) picService.getMediaRecords();
		picAdapter.setItems(MediaFileItem.fromRecords(records));
	}

	@Override
	void initLayout() {
		setContentView(R.layout.activity_file_preview_group);
		computeColumns();
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		setTitleRes(R.string.pic_preview_title_add);
		final CheckBox checkBox = findViewById(R.id.item_file_checkbox_all);
		checkBox.setOncheckListener(new CheckBox.OnCheckListener() {
			@Override
			public void onCheck(CheckBox checkBox, boolean newStatus) {
				// The checkbox's new state is applied to every item in the adapter.
				picAdapter.setAllSelected(newStatus);
			}
		});
	}

	@Override
	void hideSelected() {
		List<MediaFileItem> items = (List<MediaFileItem>) (List) picAdapter.getSelectedItems();
		for (MediaFileItem item : items) {
			// groupId from the base class is narrowed to int before it is passed to the service.
			picService.hideMedia(item, (int) groupId);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// picAdapter is built in initAdapter, so this call relies on initAdapter having run before
		// the activity is destroyed.
		picAdapter.onDataUpdated();
	}
}
