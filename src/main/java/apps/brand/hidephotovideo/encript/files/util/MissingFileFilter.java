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
	
	/**
	 * The list must be mutable, since entries are removed from it in place; the removed entries
	 * come back in reverse of their original order.
	 */
	public static List<BackupRecord> extractMissingPhotos(List<BackupRecord> photos) {
		List<BackupRecord> missingPhotos = new ArrayList<>();
		BackupRecord photo;
		// Walking from the end means removing index i does not shift the indices still to be
		// visited.
		for (int i = photos.size() - 1; i > -1; i--) {
			photo = photos.get(i);
			// A null path throws NullPointerException from File and aborts the pass partway
			// through.
			if (!new File(photo.getResourcePath()).exists()) {
				missingPhotos.add(photo);
				photos.remove(i);
			}
		}
		
		return missingPhotos;
	}
	
	/**
	 * This method follows the same pattern, but checks getFilePath() instead of getResourcePath().
	 */
	public static List<HideImage> extractMissingVideos(List<HideImage> videos) {
		List<HideImage> missingImages = new ArrayList<>();
		HideImage video;
		for (int i = videos.size() - 1; i > -1; i--) {
			video = videos.get(i);
			if (!new File(video.getFilePath()).exists()) {
				missingImages.add(video);
				videos.remove(i);
			}
		}
		
		return missingImages;
	}
	
	public static List<ContactRecord> extractMissingAudios(List<ContactRecord> audios) {
		List<ContactRecord> missingAudios = new ArrayList<>();
		ContactRecord audio;
		for (int i = audios.size() - 1; i > -1; i--) {
			audio = audios.get(i);
			if (!new File(audio.getFilePath()).exists()) {
				missingAudios.add(audio);
				audios.remove(i);
			}
		}
		
		return missingAudios;
	}
	
	public static List<HideVideo> extractMissingDocuments(List<HideVideo> documents) {
		List<HideVideo> missingDocuments = new ArrayList<>();
		HideVideo document;
		for (int i = documents.size() - 1; i > -1; i--) {
			document = documents.get(i);
			if (!new File(document.getFilePath()).exists()) {
				missingDocuments.add(document);
				documents.remove(i);
			}
		}
		
		return missingDocuments;
	}
}
