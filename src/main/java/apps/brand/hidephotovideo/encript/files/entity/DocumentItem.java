/*
 * Turns document records into selectable list items. fromRecords maps each record through
 * fromRecord, which passes id, group file id, title and creation time to a new item. The selection
 * flag starts false and is toggled through the Selectable interface.
 */
package apps.brand.hidephotovideo.encript.files.entity;

import apps.brand.hidephotovideo.encript.data.DocumentRecord;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class DocumentItem extends DocumentRecord
implements SelectableAdapter.Selectable {
	
	private boolean selected;
	
	public DocumentItem(Long id, Integer groupFileId, String title, Long createdAt) {
		super(id, groupFileId, title, createdAt);
	}
	
	/**
	 * The parameter type is exactly List<DocumentRecord>, not a wildcard, so a list declared with
	 * a subtype of DocumentRecord won't compile here. A null list gives an empty result.
	 */
	public static List<DocumentItem> fromRecords(List<DocumentRecord> records) {
		List<DocumentItem> entries = new ArrayList<>();
		if (records != null) {
			for (DocumentRecord record : records) {
				entries.add(fromRecord(record));
			}
		}
		return entries;
	}
	
	public static DocumentItem fromRecord(DocumentRecord record) {
		return new DocumentItem(record.getId(), record.getGroupFileId(), record.getTitle(), record.getCreatedAt());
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
