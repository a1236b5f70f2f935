package apps.brand.hidephotovideo.encript.files;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;

import com.gc.materialdesign.widgets.Dialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shared set-up for the vault tests: a MediaStore ("media") provider, files on external storage, taps. */
class Vault {
    /** The device's MediaStore: one in-memory table per content path, rows as ContentValues. */
    public static class Media extends ContentProvider {
        static final String[] COLS = {"_id", "title", "_display_name", "_data", "bucket_display_name",
                "_size", "album", "artist", "mime_type", "duration"};
        final Map<String, List<ContentValues>> tables = new HashMap<>();
        long next = 1;

        List<ContentValues> table(Uri uri) {
            return tables.computeIfAbsent(uri.getPath(), k -> new ArrayList<>());
        }

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(COLS);
            for (ContentValues v : table(uri)) {
                Object[] row = new Object[COLS.length];
                for (int i = 0; i < COLS.length; i++) row[i] = v.get(COLS[i]);
                c.addRow(row);
            }
            return c;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            ContentValues v = new ContentValues(values);
            v.put("_id", next);
            table(uri).add(v);
            return ContentUris.withAppendedId(uri, next++);
        }

        @Override public int delete(Uri uri, String s, String[] a) {
            String col = s.substring(0, s.indexOf('='));
            List<ContentValues> t = table(uri);
            int n = t.size();
            t.removeIf(v -> a[0].equals(v.getAsString(col)));
            return n - t.size();
        }

        @Override public String getType(Uri uri) { return null; }

        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        /** The _data paths of the table's rows. */
        List<String> paths(Uri uri) {
            List<String> out = new ArrayList<>();
            for (ContentValues v : table(uri)) out.add(v.getAsString("_data"));
            return out;
        }
    }

    final Media media = Robolectric.setupContentProvider(Media.class, "media");
    final File root = Environment.getExternalStorageDirectory();
    final File hidden = new File(root, ".hidephotovideo");

    /** A file under external storage with some bytes. */
    File file(String rel) throws Exception {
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
        v.put("title", name.substring(0, name.lastIndexOf('.')));
        v.put("_display_name", name);
        v.put("_data", f.getPath());
        v.put("bucket_display_name", f.getParentFile().getName());
        v.put("_size", f.length());
        v.put("album", "album");
        v.put("artist", "artist");
        v.put("mime_type", mime);
        v.put("duration", 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, v);
        return f;
    }

    static File hiddenOf(Vault v, File f) {
        return new File(v.hidden, f.getName() + ".hide");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls, android.content.Intent intent) {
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /** The tappable part of the list row titled name. */
    static View row(Activity a, String name) {
        for (int i = 0; row(a, R.id.hide_view_list, i) != null; i++) {
            View r = row(a, R.id.hide_view_list, i);
            if (name.equals(((TextView) r.findViewById(R.id.pre_preView_txt)).getText().toString())) {
                return r.findViewById(R.id.file_hide_layout_item);
            }
        }
        throw new AssertionError("no row " + name);
    }

    static int count(Activity a, int listId) {
        return ((android.widget.AdapterView<?>) a.findViewById(listId)).getAdapter().getCount();
    }

    /** Answers the open confirmation dialog with OK. */
    static void ok() {
        ((Dialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        idle();
    }

    static android.content.Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
