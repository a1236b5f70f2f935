/*
 * Shows the hidden files and file groups that belong to one group id, and applies delete or
 * recover actions to the current selection. initViews creates the loader, the file operator and
 * the DocumentAdapter, and loadGroup needs all three to exist before it runs. loadGroup asks the
 * loader for groups and the operator for hidden files, passes both lists to the adapter, and lets
 * the base class update the empty-state tip. A group click reloads the screen for that group.
 * openPreview starts FilePreViewActivity with the adapter's position under "beyondGroupId".
 */
package apps.brand.hidephotovideo.encript.files.activity;

import android.content.Intent;
import android.widget.AdapterView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.data.BackupRecord;
import apps.brand.hidephotovideo.encript.data.GroupFile;
import apps.brand.hidephotovideo.encript.files.adapter.DocumentAdapter;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;
import apps.brand.hidephotovideo.encript.files.entity.BackupItem;
import apps.brand.hidephotovideo.encript.service.FileLoader;
import apps.brand.hidephotovideo.encript.service.FileOperator;

import java.util.List;

public class FileHideActivity extends BaseHideActivity implements SelectableAdapter.AdapterCallback {
	protected FileLoader fileLoader;
	protected FileOperator fileService;

	@Override
	protected void initLayout() {
		super.initLayout();
		setTitleIds(R.string.file_preview_title, R.string.file_preview_title_edit);
		tipsText.setText(R.string.file_hide_txt_add_file);
		itemNameRes = R.string.file_preview;
	}

	@Override
	protected void loadGroup(int groupId) {
		List<GroupFile> groups = fileLoader.getGroups(groupId);
		List<BackupRecord> listImages = fileService.getHiddenFiles(groupId);
		adapter.setData(groups, listImages, groupId);
		updateEmptyTips(groups, listImages);
	}

	@Override
	public void onItemClicked(Object group) {
		GroupFile file = (GroupFile)group;
		// A null group reloads with id -1; otherwise the group's Long id is narrowed to int.
		loadGroup(file != null ? file.getId().intValue() : -1);
	}

	@Override
	void initViews() {
		AdapterView gv = findViewById(R.id.hide_view_list);
		fileLoader = new FileLoader(this);
		fileService = new FileOperator(this);
		adapter = new DocumentAdapter(this, this);
		gv.setAdapter(adapter);
	}

	@Override
	public void openPreview() {
		Intent intent = new Intent(this, FilePreViewActivity.class);
		intent.putExtra("beyondGroupId", adapter.getPosition());
		startActivity(intent);
	}

	@Override
	protected void  deleteSelected() {
		// The selection is cast through a raw List, so element types are not checked here; an
		// element that is not a BackupItem throws ClassCastException inside the loop.
		List<BackupItem> items = (List<BackupItem>) (List) adapter.getSelectedItems();
		for (BackupItem item : items) {
			// Each item is restored first and then the file at its path is deleted.
			// recoverSelected below does only the restore step.
			fileService.restoreFile(item);
			fileService.deleteFile(item.getPath());
		}
	}

	@Override
	protected void  recoverSelected() {
		List<BackupItem> items = (List<BackupItem>) (List) adapter.getSelectedItems();
		for (BackupItem item : items) {
			fileService.restoreFile(item);
		}
	}
}
