/*
 * Turns audio records into list items that carry a selection flag for a selectable adapter.
 * fromRecords maps each record, in order, through fromRecord. fromRecord passes the record's id,
 * group file id, title and creation time to a new item. The flag starts false, Java's default for
 * a boolean field.
 */
package apps.brand.hidephotovideo.encript.files.entity;

import apps.brand.hidephotovideo.encript.data.AudioRecord;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class AudioItem extends AudioRecord
		implements SelectableAdapter.Selectable {
	
	private boolean selected;
	
	public AudioItem(Long id, Integer groupFileId, String title, Long createdAt) {
		super(id, groupFileId, title, createdAt);
	}
	
	public static List<AudioItem> fromRecords(List<? extends AudioRecord> records) {
		List<AudioItem> entries = new ArrayList<>();
		// A null list gives an empty result instead of null.
		if (records != null) {
			for (AudioRecord record : records) {
				entries.add(fromRecord(record));
			}
		}
		
		return entries;
	}
	
	public static AudioItem fromRecord(AudioRecord record) {
		return new AudioItem(record.getId(),
				record.getGroupFileId(),
				record.getTitle(),
				record.getCreatedAt());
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
