/*
 * Turns group-file records into selectable list items. fromRecords maps each record through
 * fromRecord, which passes id, type, title and creation time to a new item. The selection flag
 * starts false and is toggled by the adapter through the Selectable interface.
 */
package apps.brand.hidephotovideo.encript.files.entity;

import apps.brand.hidephotovideo.encript.data.GroupFile;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class SecretItem extends GroupFile
implements SelectableAdapter.Selectable {
	
	private boolean selected;
	
	public SecretItem(Long id, Integer type, String title, Long createdAt) {
		super(id, type, title, createdAt);
	}
	
	public static List<SecretItem> fromRecords(List<? extends GroupFile> records) {
		List<SecretItem> entries = new ArrayList<>();
		// A null list gives an empty list, so callers never get null back.
		if (records != null) {
			for (GroupFile file : records) {
				entries.add(fromRecord(file));
			}
		}
		return entries;
	}
	
	public static SecretItem fromRecord(GroupFile file) {
		return new SecretItem(file.getId(), file.getType(), file.getTitle(), file.getCreatedAt());
	}
	
	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	@Override
	public boolean isSelected() {
		return selected;
	}
}
