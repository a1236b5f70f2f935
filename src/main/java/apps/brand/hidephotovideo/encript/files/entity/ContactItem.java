/*
 * Turns contact records into selectable list items and gives them a size label. fromRecords maps
 * each record through fromRecord, which passes all twelve record fields, from id to creation time,
 * to the constructor. The selection flag starts false, and the adapter toggles it. formatSize
 * turns the stored byte count into a megabyte string through SizeFormatter.
 */
package apps.brand.hidephotovideo.encript.files.entity;

import apps.brand.hidephotovideo.encript.util.SizeFormatter;
import apps.brand.hidephotovideo.encript.data.ContactRecord;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactItem
		extends ContactRecord
		implements SelectableAdapter.Selectable {
	
	private boolean selected;
	
	public ContactItem(Long id,
	                   Integer groupFileId,
	                   String title,
	                   String note,
	                   String extra,
	                   String fileName,
	                   String originalPath,
	                   String Name,
	                   String phone,
	                   String filePath,
	                   Long fileSize,
	                   Long createdAt) {
		super(id, groupFileId, title, note, extra, fileName, originalPath, Name, phone, filePath, fileSize, createdAt);
	}
	
	public static List<ContactItem> fromRecords(List<?> records) {
		List<ContactItem> entries = new ArrayList<>();
		if (records != null) {
			// The input is cast without a check, so each element must be a ContactRecord. Any
			// other type throws ClassCastException during the loop.
			for (ContactRecord record : (List<ContactRecord>) records) {
				entries.add(fromRecord(record));
			}
		}
		
		return entries;
	}
	
	public static ContactItem fromRecord(ContactRecord record) {
		return new ContactItem(record.getId(),
				record.getGroupFileId(),
				record.getTitle(),
				record.getNote(),
				record.getExtra(),
				record.getFileName(),
				record.getOriginalPath(),
				record.getName(),
				record.getPhone(),
				record.getFilePath(),
				record.getFileSize(),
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
	
	public String formatSize() {
		// Float division keeps fractions. For example, 5,242,880 bytes / 1024 / 1024 = 5.0, which
		// is then passed to SizeFormatter. getFileSize must not return null, because longValue()
		// on null throws NullPointerException.
		float sizeValue = getFileSize().longValue() / 1024.0F / 1024.0F;
		String sizeText = SizeFormatter.format(sizeValue) + "MB";
		
		return sizeText;
	}
}
