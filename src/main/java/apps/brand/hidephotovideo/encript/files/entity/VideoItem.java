/*
 * Turns hidden-video records into selectable list items. fromRecords maps each record, in order,
 * through fromRecord, which passes all twelve fields from id to creation time, including preview
 * path and duration, to the constructor. The selection flag starts false. formatSize gives a
 * whole-megabyte label without SizeFormatter.
 */
package apps.brand.hidephotovideo.encript.files.entity;

import apps.brand.hidephotovideo.encript.data.HideVideo;
import apps.brand.hidephotovideo.encript.files.adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoItem
		extends HideVideo
		implements SelectableAdapter.Selectable {
	
	private boolean selected;
	
	public VideoItem(Long id,
	                 Integer groupFileId,
	                 String title,
	                 String note,
	                 String extra,
	                 String fileName,
	                 String originalPath,
	                 String previewPath,
	                 Long duration,
	                 String filePath,
	                 Long fileSize,
	                 Long createdAt) {
		super(id, groupFileId, title, note, extra, fileName, originalPath, previewPath, duration, filePath, fileSize, createdAt);
	}
	
	public static List<VideoItem> fromRecords(List<HideVideo> HideVideos) {
		List<VideoItem> entries = new ArrayList<>();
		// A null list gives an empty result.
		if (HideVideos != null) {
			for (HideVideo hideVideos : HideVideos) {
				entries.add(fromRecord(hideVideos));
			}
		}
		return entries;
	}
	
	public static VideoItem fromRecord(HideVideo video) {
		return new VideoItem(video.getId(),
				video.getGroupFileId(),
				video.getTitle(),
				video.getNote(),
				video.getExtra(),
				video.getFileName(),
				video.getOriginalPath(),
				video.getPreviewPath(),
				video.getDuration(),
				video.getFilePath(),
				video.getFileSize(),
				video.getCreatedAt());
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
		// Long division truncates. For example, 1,572,864 bytes gives 1 and so "1MB", and anything
		// under 1,048,576 bytes gives "0MB". The Long file size is unboxed here, so a null value
		// throws NullPointerException.
		return getFileSize() / 1024L / 1024L + "MB";
	}
}
