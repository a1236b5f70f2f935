/*
 * Turns file-info entries into selectable folder items that sort by how many items each folder
 * holds. fromRecords drops entries whose name starts with a dot and converts the rest through
 * fromRecord. compareTo sends comparisons to compareEntries, so sorting a list puts folders with
 * fewer items first and breaks ties by name.
 */
package apps.brand.hidephotovideo.encript.files.entity;

import apps.brand.hidephotovideo.encript.model.FileInfo;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class FolderItem
		extends FileInfo
		implements SelectableAdapter.Selectable, Comparable {
	
	private boolean selected;
	
	public FolderItem(String Name, String path, int itemCount) {
		super(Name, path, itemCount);
	}
	
	/**
	 * Hidden entries (names starting with '.') are skipped.
	 */
	public static List<FolderItem> fromRecords(List<FileInfo> records) {
		List<FolderItem> _entries = new ArrayList<>();
		if (records != null) {
			for (FileInfo record : records) {
				// Every name must be non-empty. charAt(0) on an empty name throws
				// StringIndexOutOfBoundsException.
				if (record.getName().charAt(0) == '.') {
					continue;
				}
				_entries.add(fromRecord(record));
			}
		}
		return _entries;
	}
	
	public static FolderItem fromRecord(FileInfo record) {
		return new FolderItem(record.getName(), record.getPath(), record.getItemCount());
	}
	
	/**
	 * Orders by item count ascending, then by name ignoring case. For example, counts 3 vs 5
	 * return -1, and equal counts with names "b" vs "A" return a positive value.
	 */
	public int compareEntries(FolderItem another) {
		if (getItemCount() == another.getItemCount()) {
			return getName().compareToIgnoreCase(another.getName());
		}
		
		return getItemCount() > another.getItemCount() ? 1 : -1;
	}
	
	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	@Override
	public boolean isSelected() {
		return this.selected;
	}
	
	@Override
	public int compareTo(Object another) {
		// The raw Comparable interface accepts any Object. Comparing with anything other than a
		// FolderItem throws ClassCastException.
		return this.compareEntries((FolderItem) another);
	}
}
