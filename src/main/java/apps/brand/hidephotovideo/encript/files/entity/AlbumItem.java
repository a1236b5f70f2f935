/*
 * Turns album records into list items that carry a selection flag, so a selectable adapter can
 * mark and query them. fromRecords maps a record list one to one through fromRecord. fromRecord
 * builds each item by passing the record's id, album type, title and creation time to the
 * constructor. The flag starts false, Java's default for a boolean field.
 */
package apps.brand.hidephotovideo.encript.files.entity;

import apps.brand.hidephotovideo.encript.data.AlbumRecord;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlbumItem
		extends AlbumRecord
		implements SelectableAdapter.Selectable {
	
	private boolean selected;
	
	public AlbumItem(Long id, Integer albumType, String title, Long createdAt) {
		super(id, albumType, title, createdAt);
	}
	
	public static List<AlbumItem> fromRecords(List<? extends AlbumRecord> records) {
		List<AlbumItem> _entries = new ArrayList<>();
		// A null input gives an empty list, never null, so callers can loop over the result
		// without a check.
		if (records != null) {
			for (AlbumRecord record : records) {
				_entries.add(fromRecord(record));
			}
		}
		return _entries;
	}
	
	public static AlbumItem fromRecord(AlbumRecord record) {
		return new AlbumItem(record.getId(),
				record.getAlbumType(),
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
