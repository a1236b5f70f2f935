/*
 * Shows the hidden audio files and folders of one group, and lets the user delete or restore a
 * selection of them. The base activity runs initLayout and then initViews, which creates the data
 * store, the audio manager and the folder adapter. loadGroup then queries both sources for a group
 * and hands the results to the adapter. Tapping a folder reloads the screen with that folder's id.
 * The add action opens the device-audio preview with the adapter's current position as the target
 * group.
 */
package apps.brand.hidephotovideo.encript.files.activity;

import android.content.Intent;
import android.widget.AdapterView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.data.AlbumRecord;
import apps.brand.hidephotovideo.encript.data.ContactRecord;
import apps.brand.hidephotovideo.encript.files.adapter.FolderFileAdapter;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;
import apps.brand.hidephotovideo.encript.files.entity.ContactItem;
import apps.brand.hidephotovideo.encript.service.HiddenAudioManager;
import apps.brand.hidephotovideo.encript.service.HideDataStore;

import java.util.List;

public class AudioHideActivity extends BaseHideActivity implements
		SelectableAdapter.AdapterCallback {

	protected HideDataStore dataStore;
	protected HiddenAudioManager fileManager;

	@Override
	protected void initLayout() {
		super.initLayout();
		setTitleIds(R.string.audio_preview_title, R.string.audio_preview_title_edit);
		tipsText.setText(R.string.file_hide_txt_add_audio);
		itemNameRes = R.string.audio_preview;
	}

	@Override
	protected void loadGroup(int groupId) {
		// Folders and files are queried separately and both go to the adapter, which keeps the
		// group id as its position.
		List<AlbumRecord> folders = dataStore.queryFolders(groupId);
		List<ContactRecord> audios = fileManager.queryByCategory(groupId);

		adapter.setData(folders, audios, groupId);

		// Runs after setData so that the empty tip and the dimmed preview button reflect the lists
		// just loaded.
		updateEmptyTips(folders, audios);
	}

	@Override
	public void onItemClicked(Object item) {
		AlbumRecord album = (AlbumRecord) item;
		// A null item loads group -1. Otherwise the folder's id becomes the new group, so the list
		// steps into that folder.
		loadGroup(album != null ? album.getId().intValue() : -1);
	}

	@Override
	void initViews() {
		AdapterView view = findViewById(R.id.hide_view_list);
		// Both managers must exist before any loadGroup call, and onResume triggers the first one
		// after onCreate.
		fileManager = new HiddenAudioManager(this);
		dataStore = new HideDataStore(this);
		adapter = new FolderFileAdapter(this, this);
		view.setAdapter(adapter);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void openPreview() {
		Intent intent = new Intent(this, AudioPreViewActivity.class);
		// The preview reads this extra back as its groupId, so files hidden there land in the
		// group shown here.
		intent.putExtra("beyondGroupId", adapter.getPosition());
		startActivity(intent);
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected void deleteSelected() {
		// The cast through the raw List reinterprets the adapter's selection in place. Every
		// selected item must really be a ContactItem, or the loop throws ClassCastException.
		List<ContactItem> files = (List<ContactItem>) (List) adapter.getSelectedItems();
		for (ContactItem selectable : files) {
			fileManager.deleteFile(selectable);
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected void recoverSelected() {
		List<ContactItem> files = (List<ContactItem>) (List) adapter.getSelectedItems();
		for (ContactItem selectable : files) {
			fileManager.restoreFile(selectable);
		}
	}

}
