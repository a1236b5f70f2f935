/*
 * Lists the device's audio files so the user can pick some to hide into a group. The base onCreate
 * runs initLayout, initAdapter and bindViews in that order, so the list view exists before the
 * adapter is attached. The select-all box toggles every item. hideSelected passes each chosen item
 * to the manager together with the group id that the base class reads from the intent.
 */
package apps.brand.hidephotovideo.encript.files.activity;

import android.widget.AdapterView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.model.PhotoRecord;
import apps.brand.hidephotovideo.encript.files.adapter.AudioAdapter;
import apps.brand.hidephotovideo.encript.files.entity.PhotoItem;
import apps.brand.hidephotovideo.encript.service.HiddenAudioManager;

import com.gc.materialdesign.views.CheckBox;

import java.util.List;

public class AudioPreViewActivity extends BasePreViewActivity {

	private HiddenAudioManager fileManager;
	private AudioAdapter adapter;

	@Override
	void initAdapter() {

		fileManager = new HiddenAudioManager(this);
		final AdapterView view = findViewById(R.id.hide_view_list);
		adapter = new AudioAdapter(this, this, null);
		view.setAdapter(adapter);
		// The manager's list is treated as PhotoRecord records and wrapped as PhotoItem objects,
		// which carry the selection flag the adapter toggles.
		adapter.setItems(PhotoItem.fromRecords((List<PhotoRecord>) fileManager
				.listDeviceAudio()));
	}

	@Override
	void initLayout() {
		setContentView(R.layout.activity_file_preview);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		setTitleRes(R.string.audio_preview_title_add);

		CheckBox selectAllBox = findViewById(R.id.item_file_checkbox_all);
		// The box's check state is applied to every item at once, whether it turns on or off.
		selectAllBox.setOncheckListener(new CheckBox.OnCheckListener() {
			@Override
			public void onCheck(CheckBox view, boolean isCheck) {
				adapter.setAllSelected(isCheck);
			}
		});
	}

	@Override
	@SuppressWarnings("rawtypes")
	void hideSelected() {
		List<PhotoItem> files = (List<PhotoItem>) (List) adapter.getSelectedItems();
		for (PhotoItem selectable : files) {
			// groupId is a long read from an int extra, so narrowing it back to int keeps its
			// value. It is -1 when the caller passed no group.
			fileManager.hideFile(selectable, (int) groupId);
		}
	}
}
