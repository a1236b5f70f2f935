package apps.brand.hidephotovideo.encript.data;

import static apps.brand.hidephotovideo.encript.data.DataFixtures.app;
import static apps.brand.hidephotovideo.encript.data.DataFixtures.eventually;
import static apps.brand.hidephotovideo.encript.data.DataFixtures.externalFile;
import static apps.brand.hidephotovideo.encript.data.DataFixtures.feedMedia;
import static apps.brand.hidephotovideo.encript.data.DataFixtures.mediaRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.provider.MediaStore;

import apps.brand.hidephotovideo.encript.model.PhotoRecord;
import apps.brand.hidephotovideo.encript.model.SizedVideoRecord;
import apps.brand.hidephotovideo.encript.service.HiddenAudioManager;
import apps.brand.hidephotovideo.encript.service.HideVideoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Service-level hide/restore mapping, group queries and the cleanup of rows whose hidden file is gone. */
@RunWith(RobolectricTestRunner.class)
public class HiddenMediaServicesTest {
    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final Uri AUDIOS = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    @Test
    public void videoHiddenInAGroupIsRestoredWithItsPathNameAndType() throws Exception {
        File clip = externalFile("Movies/clip.mp4", "frames");
        feedMedia(VIDEOS, clip, "video/mp4");
        HideVideoService scanner = new HideVideoService(app());
        assertTrue(scanner.hideVideo((SizedVideoRecord) scanner.scanVideos().get(0), 3));
        assertFalse(clip.exists());
        assertEquals("", mediaRows(VIDEOS));

        HideVideoService service = new HideVideoService(app());
        assertTrue(service.getVideosByType(4).isEmpty());
        List<HideVideo> hidden = service.getVideosByType(3);
        assertEquals(1, hidden.size());
        HideVideo video = hidden.get(0);
        assertTrue(new File(video.getHiddenPath()).exists());
        assertEquals("clip.mp4/video/mp4/Trips/Ann/1500/6", video.getDisplayName() + "/" + video.getMimeType()
                + "/" + video.getAlbum() + "/" + video.getArtist() + "/" + video.getDuration() + "/" + video.getSize());

        assertTrue(service.restoreVideo(video));
        assertEquals("frames", new String(Files.readAllBytes(clip.toPath()), "UTF-8"));
        assertFalse(new File(video.getHiddenPath()).exists());
        assertEquals("clip.mp4|video/mp4|" + clip.getPath(), mediaRows(VIDEOS));
        assertEquals(0, new HideVideoService(app()).getVideoCount());
    }

    @Test
    public void audioRoundTripAndMissingHiddenFileIsDropped() throws Exception {
        File song = externalFile("Music/song.mp3", "tune");
        File gone = externalFile("Music/gone.mp3", "lost");
        feedMedia(AUDIOS, song, "audio/mpeg");
        feedMedia(AUDIOS, gone, "audio/mpeg");
        HiddenAudioManager writer = new HiddenAudioManager(app());
        for (Object record : writer.listDeviceAudio()) {
            assertTrue(writer.hideFile((PhotoRecord) record, 2));
        }
        assertFalse(song.exists());
        assertEquals("", mediaRows(AUDIOS));

        HiddenAudioManager manager = new HiddenAudioManager(app());
        for (ContactRecord record : manager.queryByCategory(2)) {
            if (record.getDisplayName().equals("gone.mp3")) {
                assertTrue(new File(record.getHiddenPath()).delete());
            }
        }
        // the row whose hidden file is gone leaves the list now and the database on a cleaner thread
        List<ContactRecord> hidden = manager.queryByCategory(2);
        assertEquals(1, hidden.size());
        assertTrue(eventually(() -> manager.getCount() == 1));
        assertTrue(manager.queryByCategory(1).isEmpty());

        ContactRecord record = hidden.get(0);
        assertEquals("song.mp3/audio/mpeg/Trips/Ann/1500", record.getDisplayName() + "/" + record.getMimeType()
                + "/" + record.getAlbum() + "/" + record.getArtist() + "/" + record.getDuration());
        assertTrue(manager.restoreFile(record));
        assertEquals("tune", new String(Files.readAllBytes(song.toPath()), "UTF-8"));
        assertEquals("song.mp3|audio/mpeg|" + song.getPath(), mediaRows(AUDIOS));
        assertEquals(0, new HiddenAudioManager(app()).getCount());
    }
}
