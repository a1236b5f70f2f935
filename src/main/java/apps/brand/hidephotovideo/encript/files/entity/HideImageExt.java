/*
 * Turns hidden-image records into selectable items that can also travel through an Android Parcel,
 * for example in Intent extras. fromRecords and fromRecord copy the nine record fields into new
 * items through the public constructor. writeToParcel writes those fields plus the selection flag
 * in a fixed order. CREATOR rebuilds an item by reading them back in that same order with the
 * private Parcel constructor. The selection flag survives the round trip, unlike in the other item
 * types.
 */
package apps.brand.hidephotovideo.encript.files.entity;

import android.os.Parcel;
import android.os.Parcelable;

import apps.brand.hidephotovideo.encript.data.HideImage;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class HideImageExt
		extends HideImage
		implements Parcelable, SelectableAdapter.Selectable {
	
	/**
	 * Android looks up this static field by name to unparcel HideImageExt, so it must stay public,
	 * static and named CREATOR.
	 */
	public static final Parcelable.Creator<HideImageExt> CREATOR = new Parcelable.Creator<HideImageExt>() {
		public HideImageExt createFromParcel(Parcel source) {
			return new HideImageExt(source);
		}
		
		public HideImageExt[] newArray(int size) {
			return new HideImageExt[size];
		}
	};
	
	private boolean selected;
	
	public HideImageExt(Long id,
	                    Integer groupFileId,
	                    String title,
	                    String note,
	                    String extra,
	                    String fileName,
	                    String filePath,
	                    Long fileSize,
	                    Long createdAt) {
		super(id, groupFileId, title, note, extra, fileName, filePath, fileSize, createdAt);
	}
	
	public static List<HideImageExt> fromRecords(List<HideImage> Images) {
		List<HideImageExt> _entries = new ArrayList<>();
		if (Images != null) {
			for (HideImage image : Images) {
				_entries.add(fromRecord(image));
			}
		}
		
		return _entries;
	}
	
	public static HideImageExt fromRecord(HideImage image) {
		return new HideImageExt(image.getId(),
				image.getGroupFileId(),
				image.getTitle(),
				image.getNote(),
				image.getExtra(),
				image.getFileName(),
				image.getFilePath(),
				image.getFileSize(),
				image.getCreatedAt());
	}
	
	/**
	 * The reads must match writeToParcel exactly in order and type. If one field is moved in only
	 * one of the two methods, every later field shifts and is read as the wrong value.
	 */
	private HideImageExt(Parcel in) {
		setId(Long.valueOf(in.readLong()));
		setGroupFileId(Integer.valueOf(in.readInt()));
		setTitle(in.readString());
		setNote(in.readString());
		setExtra(in.readString());
		setFileName(in.readString());
		setFilePath(in.readString());
		setFileSize(Long.valueOf(in.readLong()));
		setCreatedAt(Long.valueOf(in.readLong()));
		// A Parcel has no boolean write here, so the flag travels as an int. Any nonzero value
		// means selected.
		setSelected(in.readInt() != 0);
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
	public int describeContents() {
		// Zero tells Android the parcel holds no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id, groupFileId, fileSize and createdAt are boxed values unboxed by writeLong or
		// writeInt, so each must be non-null or writing throws NullPointerException.
		dest.writeLong(getId());
		dest.writeInt(getGroupFileId());
		dest.writeString(getTitle());
		dest.writeString(getNote());
		dest.writeString(getExtra());
		dest.writeString(getFileName());
		dest.writeString(getFilePath());
		dest.writeLong(getFileSize());
		dest.writeLong(getCreatedAt());
		// The flag is written as 1 or 0 to match the int read in the Parcel constructor.
		dest.writeInt((this.selected ? 1 : 0));
	}
	
}
