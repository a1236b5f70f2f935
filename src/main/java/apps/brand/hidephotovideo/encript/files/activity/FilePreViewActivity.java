/*
 * Browses the file system one directory at a time, starting from the root given by PathProvider,
 * and hides the selected entries into the current group. Clicking a folder node goes down into it,
 * and a null node jumps back to the root. The back key calls closePage, which moves up to the
 * parent directory until the root is reached, and then finishes the activity. currentDir is the
 * state that links these steps: loadDirectory sets it and closePage reads it.
 */
package apps.brand.hidephotovideo.encript.files.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.AdapterView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.model.FileInfo;
import apps.brand.hidephotovideo.encript.model.FileNode;
import apps.brand.hidephotovideo.encript.util.PathProvider;
import apps.brand.hidephotovideo.encript.files.adapter.HideFileAdapter;
import apps.brand.hidephotovideo.encript.files.entity.FolderItem;
import apps.brand.hidephotovideo.encript.service.FileOperator;

import com.gc.materialdesign.views.CheckBox;

import java.io.File;
import java.util.List;

public class FilePreViewActivity extends BasePreViewActivity implements HideFileAdapter.FileClickListener {
	/**
	 * Read once, when the class is loaded, and used both as the starting directory and as the stop
	 * point for going up.
	 */
	private static String rootPath = PathProvider.getRootPath();
	private HideFileAdapter fileAdapter;
	private FileOperator fileService;
	/**
	 * Null until the first loadDirectory call. It is updated before the listing is fetched, so it
	 * matches the directory the adapter shows.
	 */
	private File currentDir;

	@Override
	void initAdapter() {
		fileService = new FileOperator(this);
		AdapterView gv = findViewById(R.id.hide_view_list);
		fileAdapter = new HideFileAdapter(this, this, null);
		gv.setAdapter(fileAdapter);
		loadRoot();
	}

	@Override
	public void onFileClicked(FileNode file) {
		if (file != null) {
			loadDirectory(file.getFile());
		} else {
			loadPath(rootPath);
		}
	}

	public void loadDirectory(File dir) {
		currentDir = dir;
		List<FileInfo> files = fileService.listFiles(dir.getPath());
		// A null (unreadable) or empty listing shows an empty list, not the previous directory's.
		List<FolderItem> items = FolderItem.fromRecords(files);
		fileAdapter.setItems(items);
	}

	public void loadPath(String path)  {
		Log.i("FilePreViewActivity", "url: " + path);
		loadDirectory(new File(path));
	}

	@Override
	void initLayout() {
		setContentView(R.layout.activity_file_preview);

	}

	@Override
	protected void bindViews() {
		super.bindViews();
		setTitleRes(R.string.file_preview_title_add);

		final CheckBox checkBox = findViewById(R.id.item_file_checkbox_all);
		checkBox.setOncheckListener(new CheckBox.OnCheckListener() {
			@Override
			public void onCheck(CheckBox checkBox, boolean newStatus) {
				fileAdapter.setAllSelected(newStatus);
			}
		});
	}

	@Override
	void hideSelected() {
		List<FolderItem> files = (List<FolderItem>) (List) fileAdapter.getSelectedItems();
		for (FolderItem item : files) {
			// groupId comes from BasePreViewActivity and is narrowed to int for the operator.
			fileService.hideFile(item, (int) groupId);
		}
	}

	@Override
	protected boolean closePage() {
		// Returning false after finish() tells onKeyDown to pass the key on to super. Returning
		// true means the back press was used to go up one level, e.g. /root/a/b reloads /root/a.
		if (currentDir == null || currentDir.getPath().equals(rootPath)) {
			finish();
			return false;
		}
		loadPath(currentDir.getParent());
		return true;
	}

	public void loadRoot() {
		loadPath(rootPath);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// closePage runs only for the back key, because && short-circuits; it both decides and
		// performs the navigation.
		if (keyCode == KeyEvent.KEYCODE_BACK && closePage()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
