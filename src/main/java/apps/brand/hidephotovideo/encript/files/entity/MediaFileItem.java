/*
 * Turns media file records into selectable list items. fromRecords maps each record, in order,
 * through fromRecord. fromRecord passes id, title, name, path, album and size to the constructor,
 * which hands them to the record's constructor. The selection flag starts false and is set through
 * the Selectable interface.
 */
package apps.brand.hidephotovideo.encript.files.entity;

import apps.brand.hidephotovideo.encript.model.MediaFileRecord;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class MediaFileItem
		extends MediaFileRecord
		implements SelectableAdapter.Selectable {
	
	private boolean selected;
	
	public MediaFileItem(int _id, String _title, String _name, String _path, String _album, long _size) {
		super(_id, _title, _name, _path, _album, _size);
	}
	
	public static List<MediaFileItem> fromRecords(List<MediaFileRecord> records) {
		List<MediaFileItem> entries = new ArrayList<>();
		// A null list gives an empty list, never null.
		if (records != null) {
			for (MediaFileRecord record : records) {
				entries.add(fromRecord(record));
			}
		}
		
		return entries;
	}
	
	public static MediaFileItem fromRecord(MediaFileRecord record) {
		return new MediaFileItem(record.getId(),
				record.getTitle(),
				record.getName(),
				record.getPath(),
				record.getAlbum(),
				record.getSize());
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
