package apps.brand.hidephotovideo.encript.data;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import apps.brand.hidephotovideo.MediaRows;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** Shared setup: launchable apps for InstalledAppLoader, files on external storage, a media provider. */
final class DataFixtures {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Makes pkg a launcher app labelled label, as InstalledAppLoader queries them. */
    static void addLauncherApp(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.activityInfo.applicationInfo.nonLocalizedLabel = label;
        Intent launcher = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    /** Apps as "name:checked ..." in list order. */
    static String describe(List<AppEntry> apps) {
        StringBuilder text = new StringBuilder();
        for (AppEntry entry : apps) {
            text.append(text.length() > 0 ? " " : "").append(entry.getName()).append(':').append(entry.isSelected());
        }
        return text.toString();
    }

    /** Writes a file under external storage and returns it. */
    static File externalFile(String relPath, String content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relPath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** Registers MediaRows and adds a row for file, as the media scanner would; returns its id. */
    static long feedMedia(Uri collection, File file, String mimeType) {
        if (!(ShadowContentResolver.getProvider(collection) instanceof MediaRows)) {
            Robolectric.setupContentProvider(MediaRows.class, "media");
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("_display_name", file.getName());
        row.put("title", file.getName().substring(0, file.getName().lastIndexOf('.')));
        row.put("mime_type", mimeType);
        row.put("album", "Trips");
        row.put("artist", "Ann");
        row.put("duration", 1500);
        row.put("_size", file.length());
        return ContentUris.parseId(app().getContentResolver().insert(collection, row));
    }

    /** The collection's rows as "display name|mime type|path", joined by ";". */
    static String mediaRows(Uri collection) {
        StringBuilder text = new StringBuilder();
        try (Cursor c = app().getContentResolver().query(collection, null, null, null, "_id")) {
            while (c.moveToNext()) {
                text.append(text.length() > 0 ? ";" : "").append(c.getString(c.getColumnIndexOrThrow("_display_name")))
                        .append('|').append(c.getString(c.getColumnIndexOrThrow("mime_type")))
                        .append('|').append(c.getString(c.getColumnIndexOrThrow("_data")));
            }
        }
        return text.toString();
    }

    /** Polls cond (a background cleaner's result) for up to 5 s. */
    static boolean eventually(java.util.function.BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        return cond.getAsBoolean();
    }

    private DataFixtures() {
    }
}
