/*
 * The four methods share one loop shape and differ only in record type and which path they check.
 */
package apps.brand.hidephotovideo.encript.files.util;

import apps.brand.hidephotovideo.encript.data.ContactRecord;
import apps.brand.hidephotovideo.encript.data.BackupRecord;
import apps.brand.hidephotovideo.encript.data.HideImage;
import apps.brand.hidephotovideo.encript.data.HideVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method removes the entries whose file no longer exists from the given list
 * and returns the removed entries.
 */
public class MissingFileFilter {
	
	public static List<BackupRecord> extractMissingFiles(List<BackupRecord> files) {
		List<BackupRecord> missingFiles = new ArrayList<>();
		BackupRecord file;
		// The loop walks backwards so that remove(i) shifts only entries that have already been
		// checked. A forward loop would skip the element after each removal. The list must support
		// remove.
		for (int i = files.size() - 1; i > -1; i--) {
			file = files.get(i);
			// Backup records are checked by resource path, not file path. new File throws
			// NullPointerException for a null path, so every record needs one.
			if (!new File(file.getResourcePath()).exists()) {
				// The entries go in last-first, so the returned list is the reverse of their
				// original order.
				missingFiles.add(file);
				files.remove(i);
			}
		}
		
		return missingFiles;
	}
	
	public static List<HideImage> extractMissingImages(List<HideImage> images) {
		List<HideImage> missingImages = new ArrayList<>();
		HideImage image;
		for (int i = images.size() - 1; i > -1; i--) {
			image = images.get(i);
			// Each image needs a non-null file path. A null path makes new File throw.
			if (!new File(image.getFilePath()).exists()) {
				missingImages.add(image);
				images.remove(i);
			}
		}
		
		return missingImages;
	}
	
	public static List<ContactRecord> extractMissingAudios(List<ContactRecord> audios) {
		List<ContactRecord> missingAudios = new ArrayList<>();
		ContactRecord audio;
		for (int i = audios.size() - 1; i > -1; i--) {
			audio = audios.get(i);
			// The check uses each ContactRecord's file path, which must be non-null.
			if (!new File(audio.getFilePath()).exists()) {
				missingAudios.add(audio);
				audios.remove(i);
			}
		}
		
		return missingAudios;
	}
	
	public static List<HideVideo> extractMissingVideos(List<HideVideo> videos) {
		List<HideVideo> missingVideos = new ArrayList<>();
		HideVideo video;
		for (int i = videos.size() - 1; i > -1; i--) {
			video = videos.get(i);
			// Each video is checked by its file path, which must be non-null. As in the other
			// methods, the removed entries come back in reverse order.
			if (!new File(video.getFilePath()).exists()) {
				missingVideos.add(video);
				videos.remove(i);
			}
		}
		
		return missingVideos;
	}
}
