/*
 * Runs the user journeys of the vault end to end on Robolectric: hiding and managing photos,
 * videos, audio and files, and the home screen's counters, permission flow and tiles. Each journey
 * adds real files with MediaStore rows through Vault, opens the screens in the order a user would
 * and taps views by id. It then checks three things: the files on disk, the rows left in the media
 * provider and the counts the lists and services report. A hide screen is paused and resumed after
 * each picker returns, because that reloads its list.
 */
package apps.brand.hidephotovideo.encript.files;

import static android.Manifest.permission.*;
import static apps.brand.hidephotovideo.encript.files.Vault.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.activities.ExitActivity;
import apps.brand.hidephotovideo.activities.HomeActivity;
import apps.brand.hidephotovideo.activities.MainActivity;
import apps.brand.hidephotovideo.activities.SettingActivity;
import apps.brand.hidephotovideo.encript.files.activity.*;
import apps.brand.hidephotovideo.encript.model.MediaFileRecord;
import apps.brand.hidephotovideo.encript.service.*;
import apps.brand.hidephotovideo.encript.ui.activity.WifiLockEditActivity;
import apps.brand.hidephotovideo.encript.ui.widget.actionview.ActionView;
import apps.brand.hidephotovideo.encript.ui.widget.actionview.CloseAction;

import com.gc.materialdesign.views.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VaultJobsTest {
    /**
     * JUnit builds a new test instance per test, so every test starts with its own provider and
     * files.
     */
    final Vault v = new Vault();

    /** J7: device images in the picker grid; Hide moves the chosen ones into the hidden dir. */
    @Test
    public void hidePhotos() throws Exception {
        File a = v.add(Images.Media.EXTERNAL_CONTENT_URI, "DCIM/a.jpg", "image/jpeg");
        File b = v.add(Images.Media.EXTERNAL_CONTENT_URI, "Pictures/b.png", "image/png");
        ActivityController<PicHideActivity> hide = open(PicHideActivity.class, null);
        // Nothing is hidden yet, so the hide list starts empty.
        assertEquals(0, count(hide.get(), R.id.hide_view_list));
        click(hide.get(), R.id.hide_btn_add);
        Intent intent = next();
        assertEquals(PicPreViewActivity.class.getName(), intent.getComponent().getClassName());
        PicPreViewActivity pick = open(PicPreViewActivity.class, intent).get();
        assertEquals(2, count(pick, R.id.hide_view_list));
        // The first picker tile is a, as the checks below show, so only a is hidden and b stays.
        row(pick, R.id.hide_view_list, 0).findViewById(R.id.item_file_pic).performClick();
        click(pick, R.id.preview_btn_hide);
        // Advances the looper clock by 100 ms so that delayed work after Hide, up to the picker
        // finishing, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(pick.isFinishing());
        assertFalse(a.exists());
        assertTrue(hiddenOf(v, a).exists());
        assertTrue(b.exists());
        // Hiding removes a's media row and leaves only b's.
        assertEquals(Arrays.asList(b.getPath()), v.media.paths(Images.Media.EXTERNAL_CONTENT_URI));
        // Pausing and resuming makes the hide screen reload its list, which now has one entry.
        hide.pause().resume();
        idle();
        assertEquals(1, count(hide.get(), R.id.hide_view_list));
        HomeActivity home = open(HomeActivity.class, null).get();
        // tv1 on the home screen shows the number of hidden photos.
        assertEquals("1", ((TextView) home.findViewById(R.id.tv1)).getText().toString());
    }

    /** J8: the pager deletes / restores the shown photo; long press -> edit mode, Restore and Delete. */
    @Test
    public void manageHiddenPhotos() throws Exception {
        File[] f = new File[4];
        for (int i = 0; i < 4; i++) f[i] = v.add(Images.Media.EXTERNAL_CONTENT_URI, "DCIM/p" + i + ".jpg", "image/jpeg");
        PhotoCounterService service = new PhotoCounterService(RuntimeEnvironment.getApplication());
        // All four photos are hidden straight through the service, so the screens start with four
        // entries.
        for (Object r : service.getMediaRecords()) service.hideMedia((MediaFileRecord) r, -1);
        ActivityController<PicHideActivity> hide = open(PicHideActivity.class, null);
        assertEquals(4, count(hide.get(), R.id.hide_view_list));
        row(hide.get(), R.id.hide_view_list, 2).performClick();
        Intent intent = next();
        assertEquals(PhotoPreViewActivity.class.getName(), intent.getComponent().getClassName());
        PhotoPreViewActivity pager = open(PhotoPreViewActivity.class, intent).get();
        // Tapping row 2 opens the pager at item 2.
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.file_preview_viewpager)).getCurrentItem());
        click(pager, R.id.pic_hide_img_del);
        ok();
        // Delete removes the shown photo, f[2], from both its original and its hidden place.
        assertFalse(f[2].exists() || hiddenOf(v, f[2]).exists());
        // After the delete, the pager shows the next photo, so Restore brings back f[3] rather
        // than f[2].
        click(pager, R.id.pic_hide_img_recovery);
        ok();
        assertTrue(f[3].exists());
        assertFalse(hiddenOf(v, f[3]).exists());
        // A restored photo gets a new media row.
        assertEquals(Arrays.asList(f[3].getPath()), v.media.paths(Images.Media.EXTERNAL_CONTENT_URI));
        hide.pause().resume();
        idle();
        assertEquals(2, count(hide.get(), R.id.hide_view_list));
        row(hide.get(), R.id.hide_view_list, 0).performLongClick();
        idle();
        // A long press switches the screen into edit mode, which the back button shows by taking
        // the close action.
        assertTrue(((ActionView) hide.get().findViewById(R.id.btn_back)).getAction() instanceof CloseAction);
        click(hide.get(), R.id.pic_hide_img_recovery);
        ok();
        assertTrue(f[0].exists());
        // f[0]'s restored row comes after f[3]'s in the provider's order.
        assertEquals(Arrays.asList(f[3].getPath(), f[0].getPath()), v.media.paths(Images.Media.EXTERNAL_CONTENT_URI));
        assertEquals(1, count(hide.get(), R.id.hide_view_list));
        row(hide.get(), R.id.hide_view_list, 0).performLongClick();
        click(hide.get(), R.id.pic_hide_img_del);
        ok();
        assertFalse(f[1].exists() || hiddenOf(v, f[1]).exists());
        assertEquals(0, count(hide.get(), R.id.hide_view_list));
        // Once everything is restored or deleted, the service counts no photos.
        assertEquals(0, service.getPhotoCount());
    }

    /** J5: counts, storage+camera grants then UpdateVersionService, Photo / Video through the ad, the other tiles, Back. */
    @Test
    public void home() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> c = open(HomeActivity.class, null);
        HomeActivity home = c.get();
        // Both counters read 0 while nothing is hidden.
        assertEquals("0", ((TextView) home.findViewById(R.id.tv1)).getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.tv2)).getText().toString());
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA), Arrays.asList(asked));
        // The update-version database is not created until the grants arrive.
        assertFalse(app.getDatabasePath("updateversionmanager").exists());
        Object request = shadowOf(home).getLastRequestedPermission();
        // The Activity ignores a new permission request while this flag is set, so without this
        // reset the re-request checked at 726 could not happen.
        ReflectionHelpers.setField(home, "mHasCurrentPermissionsRequest", false); // the system's prompt closes
        home.onRequestPermissionsResult(1, asked, new int[] {-1, -1, -1}); // denied for good: not asked again
        // The last recorded request is still the same object, which means no new request was made.
        assertSame(request, shadowOf(home).getLastRequestedPermission());
        // With the rationale flag set for CAMERA, the same denial now leads to a new request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        home.onRequestPermissionsResult(1, asked, new int[] {-1, -1, -1}); // denied once: asked again
        assertNotSame(request, shadowOf(home).getLastRequestedPermission());
        shadowOf(app).grantPermissions(asked);
        home.onRequestPermissionsResult(1, asked, new int[] {0, 0, 0});
        // With all three permissions granted, the home screen creates the updateversionmanager
        // database.
        assertTrue(app.getDatabasePath("updateversionmanager").exists());
        click(home, R.id.photoImg);
        assertEquals(PicHideActivity.class.getName(), next().getComponent().getClassName());
        click(home, R.id.videoImg);
        assertEquals(VideoHideActivity.class.getName(), next().getComponent().getClassName());
        // Tiles and screens are paired by index: lockImg opens MainActivity, settingImg opens
        // SettingActivity, and so on.
        int[] tiles = {R.id.lockImg, R.id.settingImg, R.id.wifiImg, R.id.audioImg, R.id.fileImg};
        Class<?>[] screens = {MainActivity.class, SettingActivity.class, WifiLockEditActivity.class,
                AudioHideActivity.class, FileHideActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        home.onBackPressed();
        Intent exit = next();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // Back opens the exit screen with FLAG_ACTIVITY_CLEAR_TASK, which clears the task behind
        // it.
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** J9: videos picked in VideoPreViewActivity are hidden; VideoHideActivity deletes / restores them. */
    @Test
    public void videos() throws Exception {
        Uri uri = Video.Media.EXTERNAL_CONTENT_URI;
        File[] f = new File[3];
        for (int i = 0; i < 3; i++) f[i] = v.add(uri, "Movies/v" + i + ".mp4", "video/mp4");
        ActivityController<VideoHideActivity> hide = open(VideoHideActivity.class, null);
        click(hide.get(), R.id.hide_btn_add);
        VideoPreViewActivity pick = open(VideoPreViewActivity.class, next()).get();
        // v1 and v2 are picked, and v0 is left untouched.
        row(pick, "v1.mp4").performClick();
        row(pick, "v2.mp4").performClick();
        // Each row shows its checkbox, but only a picked row's is ticked: v0 is visible and
        // unticked, v1 is ticked.
        for (String name : new String[] {"v0.mp4", "v1.mp4"}) {
            CheckBox tick = (CheckBox) row(pick, name).findViewById(R.id.item_file_checkbox);
            assertEquals(View.VISIBLE, tick.getVisibility());
            assertEquals(name.equals("v1.mp4"), tick.isCheck());
        }
        click(pick, R.id.preview_btn_hide);
        assertFalse(f[1].exists() || f[2].exists());
        assertTrue(hiddenOf(v, f[1]).exists() && hiddenOf(v, f[2]).exists());
        // Hiding removes the media rows of the two hidden videos, which leaves only v0's.
        assertEquals(Arrays.asList(f[0].getPath()), v.media.paths(uri));
        hide.pause().resume();
        idle();
        assertEquals(2, count(hide.get(), R.id.hide_view_list));
        // tv2 on a fresh home screen counts the two hidden videos.
        assertEquals("2", ((TextView) open(HomeActivity.class, null).get().findViewById(R.id.tv2)).getText().toString());
        row(hide.get(), "v1.mp4").performLongClick();
        click(hide.get(), R.id.pic_hide_img_del);
        ok();
        assertFalse(f[1].exists() || hiddenOf(v, f[1]).exists());
        row(hide.get(), "v2.mp4").performLongClick();
        click(hide.get(), R.id.pic_hide_img_recovery);
        ok();
        assertTrue(f[2].exists());
        assertEquals(Arrays.asList(f[0].getPath(), f[2].getPath()), v.media.paths(uri));
        String[] restored = {"v2.mp4", "video/mp4", f[2].getPath()};
        // The restored video's new row has its original name, MIME type and path.
        assertEquals(1, v.media.query(uri, null, "_display_name=? AND mime_type=? AND _data=?", restored, null).getCount());
        assertEquals(0, count(hide.get(), R.id.hide_view_list));
        // With one video deleted and one restored, the service counts none.
        assertEquals(0, new HideVideoService(hide.get()).getVideoCount());
    }

    /** J10: audio picked in AudioPreViewActivity is hidden; AudioHideActivity opens, deletes, restores it. */
    @Test
    public void audio() throws Exception {
        Uri uri = Audio.Media.EXTERNAL_CONTENT_URI;
        File[] f = new File[3];
        for (int i = 0; i < 3; i++) f[i] = v.add(uri, "Music/s" + i + ".mp3", "audio/mpeg");
        ActivityController<AudioHideActivity> hide = open(AudioHideActivity.class, null);
        click(hide.get(), R.id.hide_btn_add);
        AudioPreViewActivity pick = open(AudioPreViewActivity.class, next()).get();
        row(pick, "s1.mp3").performClick();
        row(pick, "s2.mp3").performClick();
        // A picked row's checkbox is on screen.
        assertTrue(((CheckBox) row(pick, "s1.mp3").findViewById(R.id.item_file_checkbox)).isShown());
        click(pick, R.id.preview_btn_hide);
        assertFalse(f[1].exists() || f[2].exists());
        assertEquals(Arrays.asList(f[0].getPath()), v.media.paths(uri));
        hide.pause().resume();
        idle();
        // Tapping a hidden song opens a viewer on the hidden copy's path, with the type
        // audio/mpeg.
        row(hide.get(), "s1.mp3").performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(hiddenOf(v, f[1]).getPath(), view.getData().getPath());
        assertEquals("audio/mpeg", view.getType());
        row(hide.get(), "s1.mp3").performLongClick();
        click(hide.get(), R.id.pic_hide_img_del);
        ok();
        assertFalse(f[1].exists() || hiddenOf(v, f[1]).exists());
        row(hide.get(), "s2.mp3").performLongClick();
        click(hide.get(), R.id.pic_hide_img_recovery);
        ok();
        assertTrue(f[2].exists());
        assertEquals(Arrays.asList(f[0].getPath(), f[2].getPath()), v.media.paths(uri));
        String[] restored = {"s2.mp3", "audio/mpeg", f[2].getPath()};
        assertEquals(1, v.media.query(uri, null, "_display_name=? AND mime_type=? AND _data=?", restored, null).getCount());
        // One song deleted and one restored leaves nothing for the manager to count.
        assertEquals(0, new HiddenAudioManager(hide.get()).getCount());
    }

    /** J11: browse from the root, into an empty folder (lists nothing) and a folder and back up, hide files;
     *  FileHideActivity opens, restores, deletes. */
    @Test
    public void files() throws Exception {
        // Docs holds two files, top.txt sits at the root, and Empty is a folder with nothing in
        // it.
        File a = v.file("Docs/a.txt"), b = v.file("Docs/b.pdf");
        v.file("top.txt");
        assertTrue(new File(v.root, "Empty").mkdir());
        ActivityController<FileHideActivity> hide = open(FileHideActivity.class, null);
        click(hide.get(), R.id.hide_btn_add);
        FilePreViewActivity pick = open(FilePreViewActivity.class, next()).get();
        row(pick, "Empty").performClick();
        // Opening the empty folder lists no rows.
        assertEquals(0, count(pick, R.id.hide_view_list));
        click(pick, R.id.btn_back);
        row(pick, "Docs").performClick();
        // row() throws when no row has that title, so this call alone checks that a.txt is listed.
        row(pick, "a.txt");
        click(pick, R.id.btn_back);
        assertFalse(pick.isFinishing());
        // After going back up, the root's own file is listed again.
        row(pick, "top.txt");
        row(pick, "Docs").performClick();
        row(pick, "a.txt").performClick();
        row(pick, "b.pdf").performClick();
        click(pick, R.id.preview_btn_hide);
        // Both picked files are gone from their original places once Hide runs.
        assertFalse(a.exists() || b.exists());
        hide.pause().resume();
        idle();
        assertEquals(2, count(hide.get(), R.id.hide_view_list));
        row(hide.get(), "b.pdf").performClick();
        // Opening a hidden file views its hidden copy's path.
        assertEquals(hiddenOf(v, b).getPath(), next().getData().getPath());
        row(hide.get(), "a.txt").performLongClick();
        click(hide.get(), R.id.pic_hide_img_recovery);
        ok();
        assertTrue(a.exists());
        row(hide.get(), "b.pdf").performLongClick();
        click(hide.get(), R.id.pic_hide_img_del);
        ok();
        assertFalse(b.exists() || hiddenOf(v, b).exists());
        // With a restored and b deleted, the hide list is empty.
        assertEquals(0, count(hide.get(), R.id.hide_view_list));
    }
}
