/*
 * Turns backup records into selectable list items. fromRecords walks a list and builds one item
 * per record through fromRecord. fromRecord passes id, group file id, original path, title,
 * resource path and creation time to the constructor. The selection flag starts false.
 */
package apps.brand.hidephotovideo.encript.files.entity;

import apps.brand.hidephotovideo.encript.data.BackupRecord;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class BackupItem extends BackupRecord
implements SelectableAdapter.Selectable {
	
	private boolean selected;
	
	public BackupItem(Long id, Integer groupFileId, String originalPath, String title, String resourcePath, Long createdAt) {
		super(id, groupFileId, originalPath, title, resourcePath, createdAt);
	}
	
	public static List<BackupItem> fromRecords(List<?> records) {
		List<BackupItem> entries = new ArrayList<>();
		if (records != null) {
			// Every element must be a BackupRecord. The cast from List<?> is unchecked, so any
			// other element type throws ClassCastException when the loop reaches it.
			for (BackupRecord record : (List<BackupRecord>) records) {
				entries.add(fromRecord(record));
			}
		}
		
		return entries;
	}
	
	public static BackupItem fromRecord(BackupRecord record) {
		return new BackupItem(record.getId(),
				record.getGroupFileId(),
				record.getOriginalPath(),
				record.getTitle(),
				record.getResourcePath(),
				record.getCreatedAt()
		);
	}
	
	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	@Override
	public boolean isSelected() {
		return this.selected;
	}
}
