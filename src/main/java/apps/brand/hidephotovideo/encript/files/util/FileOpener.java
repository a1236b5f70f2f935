/*
 * Launches an outside viewer for a file path through one shared instance. It first restores the
 * visible name of a hidden file so that the system can pick a matching mime type.
 */
package apps.brand.hidephotovideo.encript.files.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import apps.brand.hidephotovideo.encript.HideStorage;

import java.io.File;

/**
 * Opens a file in whatever app views its type.
 */
public class FileOpener {
	private static FileOpener instance;

	public static FileOpener getInstance() {
		if (instance == null) {
			instance = new FileOpener();
		}
		return instance;
	}

	/**
	 * Starts ACTION_VIEW on the file with the mime type of its extension (a hidden file's name is
	 * read without the hidden suffix), or any type when the extension is unknown.
	 */
	public void open(Context context, String path) {
		File file = new File(path);
		String name = file.getName();
		if (name.endsWith(HideStorage.getHiddenSuffix())) {
			name = name.substring(0, name.length() - HideStorage.getHiddenSuffix().length());
		}
		int dot = name.lastIndexOf('.');
		// Example: "clip.MP4" followed by the hidden suffix is cut back to "clip.MP4", which gives
		// the extension "mp4". A name with no dot yields an empty extension.
		String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		if (mimeType == null) {
			mimeType = "*/*";
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), mimeType);
		context.startActivity(intent);
	}
}
