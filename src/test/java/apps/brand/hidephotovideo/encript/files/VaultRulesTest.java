/*
 * Robolectric tests drive the four hide screens, the photo picker and the hide and restore
 * services through helpers statically imported from Vault, then check lists, database rows, files
 * on disk and the media library. Each test starts from the per-instance Vault in v and the
 * Robolectric application in app, and many read the screens' SQLite databases directly. SCREENS is
 * indexed in step with per-kind arrays built inside the tests, so slot k always names the same
 * media kind. Screens are pause/resumed or recreated and the main looper idled before assertions,
 * because list reloads and cleanup run asynchronously.
 */
package apps.brand.hidephotovideo.encript.files;

import static apps.brand.hidephotovideo.encript.files.Vault.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.activities.HomeActivity;
import apps.brand.hidephotovideo.encript.data.ContactRecord;
import apps.brand.hidephotovideo.encript.data.GroupDao.GroupDaoMaster;
import apps.brand.hidephotovideo.encript.data.HideImage;
import apps.brand.hidephotovideo.encript.data.HideVideo;
import apps.brand.hidephotovideo.encript.files.adapter.HidePhotoGridAdapter;
import apps.brand.hidephotovideo.encript.files.activity.*;
import apps.brand.hidephotovideo.encript.model.*;
import apps.brand.hidephotovideo.encript.service.*;
import apps.brand.hidephotovideo.encript.ui.widget.actionview.ActionView;
import apps.brand.hidephotovideo.encript.ui.widget.actionview.CloseAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VaultRulesTest {
    /**
     * JUnit makes a new test instance per test method, so every test gets its own Vault.
     */
    final Vault v = new Vault();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The order is photo, video, audio, file, and the tests rely on it: missingFilesDropped pairs
     * index k with tables[k] and with files f[2k] and f[2k+1], and folderRowsReused pairs it with
     * folders[k].
     */
    static final Class<?>[] SCREENS = {PicHideActivity.class, VideoHideActivity.class, AudioHideActivity.class, FileHideActivity.class};

    /**
     * Opens the named app database with flags 0, meaning read-write without create, so a database
     * the app has not made yet throws instead of counting zero. The count comes from
     * DatabaseUtils.queryNumEntries, and the finally block closes the handle even when the query
     * fails, which matters because this runs inside a polling loop.
     */
    long rows(String db, String table) {
        SQLiteDatabase d = SQLiteDatabase.openDatabase(app.getDatabasePath(db).getPath(), null, 0);
        try {
            return DatabaseUtils.queryNumEntries(d, table);
        } finally {
            d.close();
        }
    }

    /** A hidden file deleted behind the app's back leaves its list, and its row goes (on a thread). */
    @Test
    public void missingFilesDropped() throws Exception {
        // Four screens delete f[0], f[2], f[4] and f[6] and later check f[2k+1], so the test reads
        // the array as two files per kind in SCREENS order.
        File[] f = v.hideEach(2);
        // The loop deletes only the hidden copies of the even-indexed files. Their rows stay in
        // the database, so each kind has one live item and one stale item.
        for (int i = 0; i < 8; i += 2) assertTrue(hiddenOf(v, f[i]).delete());
        String[][] tables = {{"hideimage", "HIDE_IMAGE"}, {"hidevideo", "HIDE_VIDEO"}, {"hideiaudio", "HIDE_AUDIO"}, {"hidefile", "HIDE_FILE"}};
        for (int k = 0; k < 4; k++) {
            Activity screen = open(SCREENS[k].asSubclass(Activity.class), null).get();
            assertEquals(1, count(screen, R.id.hide_view_list));
            // Waits up to 500 polls of 10 ms, about 5 s, and stops as soon as the table is down to
            // one row. If cleanup never finishes, the assertEquals on the next line fails.
            for (int i = 0; i < 500 && rows(tables[k][0], tables[k][1]) > 1; i++) Thread.sleep(10);
            assertEquals(1, rows(tables[k][0], tables[k][1]));
            // Proves the cleanup removed only the stale row and left the surviving file's hidden
            // copy on disk.
            assertTrue(hiddenOf(v, f[2 * k + 1]).exists());
        }
    }

    /** Each screen: a folder row on a file row's reused view shows no size or check box and its long press selects
     *  nothing; a file's long press is consumed (no click on release). */
    @Test
    public void folderRowsReused() throws Exception {
        v.hideEach(1);
        String[] folders = {"DOCUMENT_RECORD (GROUP_FILE_ID", "AUDIO_RECORD (GROUP_FILE_ID", "ALBUM_RECORD (ALBUM_TYPE", "GROUP_FILE (TYPE"};
        for (int k = 0; k < 4; k++) {
            ActivityController<? extends Activity> c = open(SCREENS[k].asSubclass(Activity.class), null);
            // Binds row 0 while it is still a file row, so after the folders are inserted the same
            // view is reused for a folder.
            row(c.get(), R.id.hide_view_list, 0);
            for (int i = 0; i < 2; i++) {
                // Two folder rows are inserted, so the single file moves from position 0 to
                // position 2.
                GroupDaoMaster.openSession(app).getDatabase().execSQL("INSERT INTO " + folders[k] + ", TITLE) VALUES (-1, 'g')");
            }
            // Pausing and resuming makes the screen reload and pick up the rows inserted directly
            // into the database.
            c.pause().resume();
            idle();
            Activity a = c.get();
            View reused = row(a, R.id.hide_view_list, 0);
            reused.performLongClick();
            idle();
            // Back shows a CloseAction only in edit mode, so a long press on a folder row must
            // leave it off.
            assertFalse(((ActionView) a.findViewById(R.id.btn_back)).getAction() instanceof CloseAction);
            // The size-text and check-box checks skip k = 0, the photo screen.
            if (k > 0) {
                assertEquals("", ((TextView) reused.findViewById(R.id.tv_detail)).getText().toString());
                assertFalse(row(a, R.id.hide_view_list, 1).findViewById(R.id.item_file_checkbox).isShown());
            }
            // After the two folders, position 2 is the file row. A long press that returns true
            // was consumed, so the release produces no click.
            assertTrue(row(a, R.id.hide_view_list, 2).performLongClick());
        }
    }

    /** The picker grid binds again after its data-update notice; the photo screen re-made inside a folder shows its photo. */
    @Test
    public void loaderKeptForRebind() throws Exception {
        v.add(Images.Media.EXTERNAL_CONTENT_URI, "DCIM/p.jpg", "image/jpeg");
        PicPreViewActivity pick = open(PicPreViewActivity.class, null).get();
        ((HidePhotoGridAdapter) ((AdapterView<?>) pick.findViewById(R.id.hide_view_list)).getAdapter()).onDataUpdated();
        click(pick, R.id.item_file_checkbox_all);
        assertEquals(View.VISIBLE, row(pick, R.id.hide_view_list, 0).findViewById(R.id.item_file_ok).getVisibility());
        // DOCUMENT_RECORD is the folder table the photo screen lists (slot 0 of folders above), so
        // row 0 of PicHideActivity becomes this folder.
        GroupDaoMaster.openSession(app).getDatabase().execSQL("INSERT INTO DOCUMENT_RECORD (GROUP_FILE_ID, TITLE) VALUES (-1, 'g')");
        PhotoCounterService photos = new PhotoCounterService(app);
        // The second argument is the group key that getHiddenImages filters on, as
        // sameNamesKeptApart shows. Hiding under 1 rather than -1 keeps the photo off the
        // top-level list.
        photos.hideMedia((MediaFileRecord) photos.getMediaRecords().get(0), 1);
        ActivityController<PicHideActivity> c = open(PicHideActivity.class, null);
        // Clicking row 0 enters the folder. The recreate that follows checks that the re-made
        // screen reopens inside it with the photo listed.
        row(c.get(), R.id.hide_view_list, 0).performClick();
        c.recreate();
        idle();
        assertEquals(1, count(c.get(), R.id.hide_view_list));
        assertNotNull(row(c.get(), R.id.hide_view_list, 0));
    }

    /** Same-name photos of two folders are hidden apart and each comes back with its own bytes. */
    @Test
    public void sameNamesKeptApart() throws Exception {
        // Both photos share the file name IMG_0001.jpg and differ only by folder.
        File a = v.add(Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/IMG_0001.jpg", "image/jpeg");
        File b = v.add(Images.Media.EXTERNAL_CONTENT_URI, "Download/IMG_0001.jpg", "image/jpeg");
        PhotoCounterService photos = new PhotoCounterService(app);
        for (Object r : photos.getMediaRecords()) photos.hideMedia((MediaFileRecord) r, -1);
        assertFalse(a.exists() || b.exists());
        // Group key 3 was never used, so the query returns nothing. Both photos are stored under
        // -1 only.
        assertTrue(photos.getHiddenImages(3).isEmpty());
        for (HideImage image : photos.getHiddenImages(-1)) assertTrue(photos.restoreImage(image));
        // The two expected texts differ only by folder path, so restoring a file from the other's
        // hidden copy fails one of these asserts.
        assertEquals("data of DCIM/Camera/IMG_0001.jpg", new String(Files.readAllBytes(a.toPath())));
        assertEquals("data of Download/IMG_0001.jpg", new String(Files.readAllBytes(b.toPath())));
    }

    /** A hidden file whose folder was removed meanwhile is deleted, or restored into a re-made folder. */
    @Test
    public void removedFolder() throws Exception {
        // The instance is created and discarded before the test opens hidefile with flags 0
        // (read-write, no create), which throws if the database file does not exist yet.
        new FileOperator(app);
        SQLiteDatabase d = SQLiteDatabase.openDatabase(app.getDatabasePath("hidefile").getPath(), null, 0);
        // Nothing creates Documents/Sub, so both rows point into a folder that is already gone.
        File[] f = {new File(v.root, "Documents/Sub/c.txt"), new File(v.root, "Documents/Sub/d.txt")};
        for (File x : f) {
            d.execSQL("INSERT INTO HIDE_FILE (GROUP_FILE_ID, ORIGINAL_PATH, TITLE, RESOURCE_PATH) VALUES (-1, ?, ?, ?)",
                    new Object[] {x.getPath(), x.getName(), v.file(".hidephotovideo/" + x.getName() + ".hide").getPath()});
        }
        d.close();
        FileHideActivity hide = open(FileHideActivity.class, null).get();
        // Finds the row by its displayed name, then long presses it to select it for the delete.
        row(hide, "d.txt").performLongClick();
        click(hide, R.id.pic_hide_img_del);
        // Delete goes through a confirmation dialog, and ok() accepts it before the file checks.
        ok();
        assertFalse(f[1].exists() || new File(v.hidden, "d.txt.hide").exists());
        row(hide, "c.txt").performLongClick();
        click(hide, R.id.pic_hide_img_recovery);
        ok();
        // The restore re-creates the removed Documents/Sub folder to put c.txt back.
        assertTrue(f[0].exists());
        // Zero rows means the deleted and restored entries both left the list.
        assertEquals(0, count(hide, R.id.hide_view_list));
    }

    /** A video or song named with no dot is restored; one whose folder is gone stays hidden, out of the library. */
    @Test
    public void restoreNoDotOrGoneFolder() throws Exception {
        HideVideoService videos = new HideVideoService(app);
        HiddenAudioManager audio = new HiddenAudioManager(app);
        // Each row gives the database, the open INSERT prefix, a name with no dot placed in the
        // root, and a file in the missing Gone folder.
        String[][] rows = {{"hidevideo", "HIDE_VIDEO (BEYOND_GROUP_ID", "clip", "Gone/a.mp4"},
                {"hideiaudio", "HIDE_AUDIO (CATEGORY", "tune", "Gone/b.mp3"}};
        for (String[] k : rows) {
            SQLiteDatabase d = SQLiteDatabase.openDatabase(app.getDatabasePath(k[0]).getPath(), null, 0);
            for (File x : new File[] {new File(v.root, k[2]), new File(v.root, k[3])}) {
                d.execSQL("INSERT INTO " + k[1] + ", DISPLAY_NAME, ORIGINAL_PATH, HIDDEN_PATH) VALUES (-1, ?, ?, ?)",
                        new Object[] {x.getName(), x.getPath(), v.file(".hidephotovideo/" + x.getName() + ".hide").getPath()});
            }
            d.close();
        }
        for (HideVideo x : videos.getVideosByType(-1)) assertEquals(x.getDisplayName().equals("clip"), videos.restoreVideo(x));
        for (ContactRecord x : audio.queryByCategory(-1)) assertEquals(x.getDisplayName().equals("tune"), audio.restoreFile(x));
        // The failed restores keep their hidden copies, so each service still counts one hidden
        // item.
        assertTrue(new File(v.hidden, "a.mp4.hide").exists() && new File(v.hidden, "b.mp3.hide").exists());
        assertEquals(1, videos.getVideoCount());
        assertEquals(1, audio.getCount());
        Uri[] uris = {Video.Media.EXTERNAL_CONTENT_URI, Audio.Media.EXTERNAL_CONTENT_URI};
        for (int i = 0; i < 2; i++) {
            File back = new File(v.root, rows[i][2]);
            assertTrue(back.exists());
            // The media library must list only the restored file, so the gone-folder file stays
            // out of it.
            assertEquals(Arrays.asList(back.getPath()), v.media.paths(uris[i]));
            assertEquals(1, v.media.query(uris[i], null, "title=?", new String[] {back.getName()}, null).getCount());
        }
    }

    /** Long press enters edit mode; Back leaves it first, then goes home; Edit / Done toggle it. */
    @Test
    public void editModeBack() throws Exception {
        v.add(Images.Media.EXTERNAL_CONTENT_URI, "DCIM/p.jpg", "image/jpeg");
        PhotoCounterService photos = new PhotoCounterService(app);
        ActivityController<PicHideActivity> c = open(PicHideActivity.class, null);
        PicHideActivity hide = c.get();
        // Nothing is hidden yet, so the Edit button stays GONE.
        click(hide, R.id.pic_hide_btn_preview);
        assertEquals(View.GONE, hide.findViewById(R.id.pic_hide_btn_edit).getVisibility());
        photos.hideMedia((MediaFileRecord) photos.getMediaRecords().get(0), -1);
        c.pause().resume();
        idle();
        View cell = row(hide, R.id.hide_view_list, 0);
        long t = SystemClock.uptimeMillis();
        // A real down, wait, up sequence is used instead of performLongClick to prove the release
        // after a long press is not treated as a tap. The looper is advanced 100 ms past the
        // long-press timeout.
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row(hide, R.id.hide_view_list, 0);
        t = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        ActionView back = hide.findViewById(R.id.btn_back);
        assertTrue(back.getAction() instanceof CloseAction);
        assertEquals(View.VISIBLE, hide.findViewById(R.id.pic_hide_btn_edit).getVisibility());
        // next() is null, so the release started no activity.
        assertNull(next());
        // Full alpha on Delete means the long-pressed item is selected. selectAll shows 0.3 when
        // nothing is selected.
        assertEquals(1f, hide.findViewById(R.id.pic_hide_img_del).getAlpha(), 0);
        // The first Back only leaves edit mode. The asserts that follow show Back reverting, Add
        // showing again and no activity started.
        hide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(back.getAction() instanceof CloseAction);
        assertEquals(View.VISIBLE, hide.findViewById(R.id.hide_btn_add).getVisibility());
        assertNull(next());
        click(hide, R.id.pic_hide_btn_preview);
        assertTrue(back.getAction() instanceof CloseAction);
        click(hide, R.id.pic_hide_btn_edit);
        assertFalse(back.getAction() instanceof CloseAction);
        hide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        click(hide, R.id.btn_back);
        assertTrue(hide.isFinishing());
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Hide, Restore and Delete act only with a selection; select-all selects every item, a tap follows. */
    @Test
    public void selectAll() throws Exception {
        File a = v.add(Images.Media.EXTERNAL_CONTENT_URI, "DCIM/a.jpg", "image/jpeg");
        File b = v.add(Images.Media.EXTERNAL_CONTENT_URI, "DCIM/b.jpg", "image/jpeg");
        ActivityController<PicHideActivity> c = open(PicHideActivity.class, null);
        click(c.get(), R.id.hide_btn_add);
        // The Add button's intent, taken with next(), is fed to the picker so it opens as the app
        // would open it.
        PicPreViewActivity pick = open(PicPreViewActivity.class, next()).get();
        View hideButton = pick.findViewById(R.id.preview_btn_hide);
        // With nothing selected, Hide does nothing and the picker stays open.
        click(pick, R.id.preview_btn_hide);
        assertFalse(pick.isFinishing());
        // Tapping the same picture twice selects it and then clears it, and the Hide button alpha
        // follows, 1 then 0.3.
        row(pick, R.id.hide_view_list, 1).findViewById(R.id.item_file_pic).performClick();
        assertEquals(1f, hideButton.getAlpha(), 0);
        row(pick, R.id.hide_view_list, 1).findViewById(R.id.item_file_pic).performClick();
        assertEquals(0.3f, hideButton.getAlpha(), 0);
        click(pick, R.id.item_file_checkbox_all);
        assertEquals(View.VISIBLE, row(pick, R.id.hide_view_list, 0).findViewById(R.id.item_file_ok).getVisibility());
        click(pick, R.id.preview_btn_hide);
        assertFalse(a.exists() || b.exists());
        c.pause().resume();
        idle();
        PicHideActivity hide = c.get();
        click(hide, R.id.pic_hide_btn_preview);
        // With no selection, Restore and Delete open no dialog, which the null latest dialog
        // confirms.
        click(hide, R.id.pic_hide_img_recovery);
        click(hide, R.id.pic_hide_img_del);
        assertNull(ShadowDialog.getLatestDialog());
        // After this one check box click, Restore brings both files back and the list empties.
        click(hide, R.id.item_file_checkbox);
        click(hide, R.id.pic_hide_img_recovery);
        ok();
        assertTrue(a.exists() && b.exists());
        assertEquals(0, count(hide, R.id.hide_view_list));
    }
}
