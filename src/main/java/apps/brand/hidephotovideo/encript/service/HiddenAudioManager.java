/*
 * Moves audio files into and out of a hidden state and keeps two stores in step. One is a DAO
 * table of ContactRecord rows, each holding a file's original and hidden paths; the other is the
 * system MediaStore audio index. listDeviceAudio reads visible audio from MediaStore as
 * PhotoRecords. hideFile renames one into the hidden directory, records it and drops its
 * MediaStore entry; restoreFile renames it back, deletes the row and registers it in MediaStore
 * again. The constructor opens the DAO once and every method shares it, checking it for null.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import apps.brand.hidephotovideo.encript.HideStorage;
import apps.brand.hidephotovideo.encript.model.PhotoRecord;
import apps.brand.hidephotovideo.encript.util.Logger;
import apps.brand.hidephotovideo.encript.util.PathProvider;
import apps.brand.hidephotovideo.encript.data.ContactRecord;
import apps.brand.hidephotovideo.encript.data.HideAudioDao.HideAudioDao;
import apps.brand.hidephotovideo.encript.data.HideAudioDao.HideAudioDaoMaster;
import apps.brand.hidephotovideo.encript.data.HideAudioDao.HideAudioDaoSession;
import apps.brand.hidephotovideo.encript.files.util.MissingFileFilter;
import apps.brand.hidephotovideo.encript.files.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HiddenAudioManager {
    private Context context;
    private String tag = "";
    private HideAudioDao dao = null;
    private HideAudioDaoSession daoSession = null;
    public HiddenAudioManager(Context context) {
        this.context = context;
        initDao();
        Logger.log("jordan", tag);
    }

    /**
     * Deletes by _ID, so the PhotoRecord id must be the MediaStore id, as listDeviceAudio sets it.
     */
    private void removeFromMediaStore(PhotoRecord photoRecord) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media._ID
                        + "=?",
                new String[]{String.valueOf(photoRecord.getId())});
    }

    /**
     * Rebuilds a MediaStore row from the stored metadata and the restored file. The file must
     * already be at its original path, because its size and modification time are read from there.
     */
    private void insertIntoMediaStore(ContactRecord recoveryRecord) {
        ContentResolver resolver = context.getContentResolver();
        File recoveredFile = new File(recoveryRecord.getPath());

        ContentValues values = new ContentValues();
        // TITLE is the display name minus its last extension: "song.mp3" gives "song", a name with
        // no dot stays whole, and ".mp3" gives an empty title.
        int dot = recoveryRecord.getDisplayName().lastIndexOf(".");
        values.put(
                MediaStore.Audio.Media.TITLE,
                dot < 0 ? recoveryRecord.getDisplayName() : recoveryRecord.getDisplayName().substring(0, dot));
        values.put(
                MediaStore.Audio.Media.DISPLAY_NAME,
                recoveryRecord.getDisplayName());
        values.put(
                MediaStore.Audio.Media.DATA,
                recoveryRecord.getPath());
        values.put(
                MediaStore.Audio.Media.DATE_MODIFIED,
                recoveredFile.lastModified() / 1000);
        values.put(
                MediaStore.Audio.Media.SIZE,
                recoveredFile.length());
        values.put(
                MediaStore.Audio.Media.MIME_TYPE,
                recoveryRecord.getMimeType());
        Uri newAudioUri = resolver.insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                values);
        // A null URI leaves the record's id unchanged; otherwise the id parsed from the URI's last
        // segment is written back onto the record.
        if (newAudioUri != null) {
            recoveryRecord.setId(
                    ContentUris.parseId(newAudioUri));
        }
    }

    public List<ContactRecord> queryByCategory(int category) {
        List<ContactRecord> contactRecordList = new ArrayList<>();
        if (dao == null) {
            return contactRecordList;
        }
        contactRecordList = dao.queryBuilder().where(HideAudioDao.Properties.category.eq(category)).list();
        // Rows whose hidden file is missing are deleted on a separate thread, so the list returned
        // here still contains them and only a later query reflects the purge.
        final List<ContactRecord> missing = MissingFileFilter.extractMissingAudios(contactRecordList);
        if (missing.size() > 0) {
            new Thread() {
                public void run() {
                    for (ContactRecord recoveryRecord : missing) {
                        deleteFile(recoveryRecord);
                    }
                }
            }.start();
        }
        return contactRecordList;
    }

    public void initDao() {
        if (dao == null) {
            // Runs once while dao is unset, so later calls do nothing. The database file name
            // comes from HideStorage.getDatabaseName with the "hideiaudio" key.
            HideAudioDaoMaster.DevOpenHelper openHelper = new HideAudioDaoMaster.DevOpenHelper(context, HideStorage.getDatabaseName(context, "hideiaudio"), null);
            SQLiteDatabase db = openHelper.getWritableDatabase();
            HideAudioDaoMaster mater = new HideAudioDaoMaster(db);
            daoSession = mater.createSession();
            dao = daoSession.getHideAudioDao();
        }
    }

    /**
     * Returns true only when the source exists, a hidden directory is found, the rename succeeds
     * and the DAO insert gives a non-negative id. Only then is the MediaStore entry removed.
     */
    public boolean hideFile(PhotoRecord p, int category) {
        File file = new File(p.getPath());
        if (!file.exists()) {
            return false;
        }
        boolean deleteRecord = false;

        String fileDir = HideStorage.getHiddenDir(p.getPath());
        if (fileDir.isEmpty()) {
            return false;
        }

        // No separator is added between directory and name, so the directory string is an exact
        // prefix: "/a/.h/" and "x.mp3" give "/a/.h/x.mp3" followed by the hidden suffix.
        File newFile = new File(fileDir + p.getDisplayName() + HideStorage.getHiddenSuffix());

        boolean rename = file.renameTo(newFile);

        if (rename) {
            if (dao != null) {
                // Stores the original path used by restoreFile, the new hidden path, the duration
                // as a string and the hide time in milliseconds.
                long resultId = dao.insertOrReplace(new ContactRecord(null, category, p.getTitle(), p.getAlbum(), p.getArtist(), p.getMimeType(), p.getPath(), p.getDisplayName(), String.valueOf(p.getDuration()), newFile.getPath(),
                        p.getSize(), new Date().getTime()));
                if (resultId >= 0) {
                    deleteRecord = true;
                }
            }
        }

        if (deleteRecord){
            removeFromMediaStore(p);
        }
        return deleteRecord;
    }

    /**
     * The rename back runs first, and the row delete and MediaStore insert happen only after it
     * succeeds, so a failed rename changes nothing. A null record returns false.
     */
    public boolean restoreFile(ContactRecord recoveryRecord) {
        if (recoveryRecord != null) {
            File recoveredFile = new File(recoveryRecord.getHiddenPath());
            File restoreFile = new File(recoveryRecord.getPath());
            if (recoveredFile.renameTo(restoreFile)) {
                if (dao != null) {
                    dao.delete(recoveryRecord);
                    insertIntoMediaStore(recoveryRecord);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when there is no context or the query yields no cursor; otherwise it returns a
     * list that may be empty.
     */
    public List<?> listDeviceAudio() {
        boolean exceptSD = false;
        boolean postKitKat = StorageUtils.isKitKat();
        String externalSd = StorageUtils.findExternalSdCard();
        // On KitKat and later, when an external SD card is found, files on that card are left out
        // of the list.
        if (postKitKat && externalSd != null) {
            exceptSD = true;
        }
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            Cursor audioCursor = resolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    null);
            if (audioCursor != null) {
                List<PhotoRecord> audioList = new ArrayList<>();
                while (audioCursor.moveToNext()) {
                    int id = audioCursor.getInt(
                            audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    String title = audioCursor.getString(
                            audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    String album = audioCursor.getString(
                            audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    String artist = audioCursor.getString(
                            audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    String path = audioCursor.getString(
                            audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    String name = audioCursor.getString(
                            audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    String mimeType = audioCursor.getString(
                            audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                    // The duration is read as an int and widened to long.
                    long duration = audioCursor.getInt(
                            audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    long size = audioCursor.getLong(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    if (!PathProvider.isExcluded(name)) {
                        // The SD test is a plain substring match of the card path inside the file
                        // path.
                        if (!exceptSD || (exceptSD && !path.contains(externalSd))) {
                            audioList.add(new PhotoRecord(
                                    id,
                                    title,
                                    name,
                                    path,
                                    album,
                                    mimeType,
                                    artist,
                                    duration,
                                    size
                            ));
                        }
                    }
                }
                audioCursor.close();
                return audioList;
            }
        }
        return null;
    }

    /**
     * The row is removed before the file is deleted, and the result reports only whether the file
     * delete succeeded. A null or empty hidden path does nothing and returns false.
     */
    public boolean deleteFile(ContactRecord recoveryRecord) {
        boolean deleteDbRecord = false;
        if (recoveryRecord.getHiddenPath() != null && !recoveryRecord.getHiddenPath().isEmpty()) {
            File ghostFile = new File(recoveryRecord.getHiddenPath());
            if (ghostFile != null) {
                if (dao != null) {
                    dao.delete(recoveryRecord);
                }
                if (ghostFile.delete()) {
                    deleteDbRecord = true;
                }
            }
        }
        return deleteDbRecord;
    }
    /**
     * Counts by loading every row, and returns 0 when no DAO is open.
     */
    public int getCount() {
        if (dao != null) {
            return dao.loadAll().size();
        }
        return 0;
    }


}
