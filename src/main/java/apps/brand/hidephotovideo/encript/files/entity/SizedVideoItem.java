/*
 * Turns sized video records into selectable items and gives them a megabyte size label. fromRecord
 * passes id, title, name, path, album, MIME type, size text, byte size and modification time to
 * the constructor. fromRecords applies fromRecord to each record in order. The selection flag
 * starts false. formatSize is built from the numeric byte size, not from the stored size text.
 */
package apps.brand.hidephotovideo.encript.files.entity;

import apps.brand.hidephotovideo.encript.model.SizedVideoRecord;
import apps.brand.hidephotovideo.encript.util.SizeFormatter;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class SizedVideoItem
		extends SizedVideoRecord
		implements SelectableAdapter.Selectable {
	
	private boolean selected;
	
	public SizedVideoItem(int _id,
	                      String _title,
	                      String _name,
	                      String _path,
	                      String _album,
	                      String _mime,
	                      String _size,
	                      long _sizeValue,
	                      long _modified) {
		// The byte size comes before the modification time here, the reverse of PhotoItem. Both
		// arguments are longs, so the compiler won't catch a swap.
		super(_id,
				_title,
				_name,
				_path,
				_album,
				_mime,
				_size,
				_sizeValue,
				_modified);
	}
	
	public static SizedVideoItem fromRecord(SizedVideoRecord record) {
		return new SizedVideoItem(record.getId(),
				record.getTitle(),
				record.getName(),
				record.getPath(),
				record.getAlbum(),
				record.getMimeType(),
				record.getSizeText(),
				record.getSizeValue(),
				record.getDateModified());
	}
	
	public static List<SizedVideoItem> fromRecords(List<SizedVideoRecord> records) {
		List<SizedVideoItem> entries = new ArrayList<>();
		// A null list gives an empty result instead of null.
		if (records != null) {
			for (SizedVideoRecord record : records) {
				entries.add(fromRecord(record));
			}
		}
		
		return entries;
	}
	
	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	@Override
	public boolean isSelected() {
		return this.selected;
	}
	
	public String formatSize() {
		// Float division keeps the fraction. For example, 3,670,016 bytes / 1024 / 1024 = 3.5,
		// which is then passed to SizeFormatter before "MB" is appended.
		float sizeValue = getSizeValue() / 1024.0F / 1024.0F;
		String sizeText = SizeFormatter.format(sizeValue) + "MB";
		
		return sizeText;
	}
}
