/*
 * Helpers for storage checks: one tests for the API levels 19 and 20, and one finds a removable SD
 * card by running the shell mount command and scanning its output.
 */
package apps.brand.hidephotovideo.encript.files.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {
	
	public static boolean isKitKat() {
		// Only SDK_INT 19 or 20 gives true. Later versions give false.
		return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
				|| Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH;
	}
	
	/**
	 * Returns the first "extSdCard" mount point listed by the mount command, or null.
	 */
	public static String findExternalSdCard() {
		List<String> dirs = new ArrayList<>();
		try {
			// Starts an external process. Its standard output lists one mount per line.
			InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
			InputStreamReader streamReader = new InputStreamReader(inputStream);
			BufferedReader reader = new BufferedReader(streamReader);
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.contains("extSdCard")) {
					String[] parts = line.split(" ");
					// Takes the second space-separated field as the mount path and keeps it only
					// if it is an existing directory.
					String path = parts[1];
					if (new File(path).isDirectory()) {
						dirs.add(path);
					}
				}
			}
			// Only the reader is closed. The process itself is not waited on.
			streamReader.close();
		}
		catch (Exception e) {
		}
		
		return dirs.size() == 0 ? null : dirs.get(0);
	}
}
