/*
 * Builds the world the vault tests run in. A MediaRows provider is registered under the "media"
 * authority, so MediaStore content URIs land in it. Real files are written under the Robolectric
 * external storage directory, and hideEach() fills every hidden category through the app's own
 * services. The static helpers open activities, lay out lists, find rows by title, tap and answer
 * dialogs, and each one idles the main looper afterwards so that posted work has run before the
 * test checks anything.
 */
package apps.brand.hidephotovideo.encript.files;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.brand.hidephotovideo.MediaRows;
import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.model.*;
import apps.brand.hidephotovideo.encript.service.*;

import com.gc.materialdesign.widgets.Dialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Shared set-up for the vault tests: a MediaStore ("media") provider, files on external storage, taps. */
class Vault {
    /**
     * An instance field, so each test instance gets its own registered provider and an empty set
     * of rows.
     */
    final MediaRows media = Robolectric.setupContentProvider(MediaRows.class, "media");
    final File root = Environment.getExternalStorageDirectory();
    final File hidden = new File(root, ".hidephotovideo");

    /** A file under external storage with some bytes. */
    File file(String rel) throws Exception {
        // Parent directories are created on demand; the content is "data of " plus the relative
        // path, which keeps every file non-empty.
        File f = new File(root, rel);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("data of " + rel).getBytes());
        }
        return f;
    }

    /** A file under external storage plus its MediaStore row in table uri. */
    File add(Uri uri, String rel, String mime) throws Exception {
        File f = file(rel);
        ContentValues v = new ContentValues();
        String name = f.getName();
        // The title is the name up to its last dot, so the name must have an extension; without
        // one, substring gets -1 and throws.
        v.put("title", name.substring(0, name.lastIndexOf('.')));
        v.put("_display_name", name);
        v.put("_data", f.getPath());
        v.put("bucket_display_name", f.getParentFile().getName());
        // The size is read after the file is written, so it matches the real length on disk.
        v.put("_size", f.length());
        v.put("album", "album");
        v.put("artist", "artist");
        v.put("mime_type", mime);
        v.put("duration", 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, v);
        return f;
    }

    /** n photos, videos, audio files and documents hidden at the root group; kind k's i-th is [k * n + i]. */
    File[] hideEach(int n) throws Exception {
        File[] f = new File[4 * n];
        for (int i = 0; i < n; i++) {
            f[i] = add(Images.Media.EXTERNAL_CONTENT_URI, "DCIM/p" + i + ".jpg", "image/jpeg");
            f[n + i] = add(Video.Media.EXTERNAL_CONTENT_URI, "Movies/v" + i + ".mp4", "video/mp4");
            f[2 * n + i] = add(Audio.Media.EXTERNAL_CONTENT_URI, "Music/s" + i + ".mp3", "audio/mpeg");
            // Documents get only a file and no MediaStore row, since FileOperator is given their
            // paths directly.
            f[3 * n + i] = file("Docs/d" + i + ".txt");
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        PhotoCounterService photos = new PhotoCounterService(app);
        // Each service hides everything its own scan finds with group -1, the root group; the scan
        // results are cast to the record type each hide call takes.
        for (Object r : photos.getMediaRecords()) photos.hideMedia((MediaFileRecord) r, -1);
        HideVideoService videos = new HideVideoService(app);
        for (Object r : videos.scanVideos()) videos.hideVideo((SizedVideoRecord) r, -1);
        HiddenAudioManager audio = new HiddenAudioManager(app);
        for (Object r : audio.listDeviceAudio()) audio.hideFile((PhotoRecord) r, -1);
        FileOperator files = new FileOperator(app);
        for (int i = 3 * n; i < 4 * n; i++) files.hideFile(new FileInfo(f[i].getName(), f[i].getPath(), 0), -1);
        return f;
    }

    static File hiddenOf(Vault v, File f) {
        // The hidden copy sits in a .hidephotovideo folder next to the original: DCIM/a.jpg maps
        // to DCIM/.hidephotovideo/a.jpg.hide. The Vault argument is not used.
        return new File(new File(f.getParentFile(), ".hidephotovideo"), f.getName() + ".hide");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls, android.content.Intent intent) {
        // setup() takes the activity through create, start and resume, and the idle runs anything
        // those steps posted.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The list/grid row at position (laid out on screen). */
    static View row(Activity a, int listId, int position) {
        ViewGroup list = (ViewGroup) a.findViewById(listId);
        // A fixed 1080x1920 measure and layout make the list create its visible rows as children.
        // getChildAt then returns null past the last row laid out, and the name lookup relies on
        // that null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /** The tappable part of the list row titled name. */
    static View row(Activity a, String name) {
        // Lays the list out again for each index and stops at the first missing child; the
        // AssertionError makes a lookup by name work as an existence check.
        for (int i = 0; row(a, R.id.hide_view_list, i) != null; i++) {
            View r = row(a, R.id.hide_view_list, i);
            if (name.equals(((TextView) r.findViewById(R.id.pre_preView_txt)).getText().toString())) {
                return r.findViewById(R.id.file_hide_layout_item);
            }
        }
        throw new AssertionError("no row " + name);
    }

    static int count(Activity a, int listId) {
        // Uses the adapter count, which includes rows that are not laid out on screen.
        return ((android.widget.AdapterView<?>) a.findViewById(listId)).getAdapter().getCount();
    }

    /** Answers the open confirmation dialog with OK. */
    static void ok() {
        ((Dialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        // Idles so that the work the accept button starts has run before the next assertion.
        idle();
    }

    static android.content.Intent next() {
        // getNextStartedActivity takes the intent off the queue, so each call returns the next
        // start, or null when nothing is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
