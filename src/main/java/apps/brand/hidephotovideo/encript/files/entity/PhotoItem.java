/*
 * Turns photo records into selectable items and gives them a megabyte size label. fromRecords maps
 * each record through fromRecord, which passes id, title, name, path, album, MIME type, size text,
 * modification time and byte size to the constructor. The selection flag starts false. formatSize
 * works from the numeric byte size, not the stored size text.
 */
package apps.brand.hidephotovideo.encript.files.entity;

import apps.brand.hidephotovideo.encript.model.PhotoRecord;
import apps.brand.hidephotovideo.encript.util.SizeFormatter;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoItem
		extends PhotoRecord
		implements SelectableAdapter.Selectable {
	
	private boolean selected;
	
	public PhotoItem(int _id,
	                 String _title,
	                 String _name,
	                 String _path,
	                 String _album,
	                 String _mime,
	                 String _size,
	                 long _modified,
	                 long _sizeValue) {
		// The last two arguments here are modified time, then byte size. SizedVideoItem passes
		// them in the opposite order, so keep each call in step with its own superclass signature.
		super(_id,
				_title,
				_name,
				_path,
				_album,
				_mime,
				_size,
				_modified,
				_sizeValue);
	}
	
	public static List<PhotoItem> fromRecords(List<PhotoRecord> records) {
		List<PhotoItem> entries = new ArrayList<>();
		// A null list gives an empty result.
		if (records != null) {
			for (PhotoRecord record : records) {
				entries.add(fromRecord(record));
			}
		}
		
		return entries;
	}
	
	public static PhotoItem fromRecord(PhotoRecord record) {
		return new PhotoItem(record.getId(),
				record.getTitle(),
				record.getName(),
				record.getPath(),
				record.getAlbum(),
				record.getMimeType(),
				record.getSizeText(),
				record.getDateModified(),
				record.getSizeValue());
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
		// Float division keeps fractions. For example, 1,572,864 bytes / 1024 / 1024 = 1.5, which
		// is formatted by SizeFormatter and then gets "MB" appended.
		float sizeValue = getSizeValue() / 1024.0F / 1024.0F;
		String sizeText = SizeFormatter.format(sizeValue) + "MB";
		
		return sizeText;
	}
}
