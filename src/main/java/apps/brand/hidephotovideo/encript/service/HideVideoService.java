/*
 * Moves videos between their MediaStore location and a hidden directory, and records each hidden
 * video in a DAO-backed database table. hideVideo renames the file, inserts a HideVideo row and
 * then removes the MediaStore video and thumbnail rows. restoreVideo renames the file back,
 * deletes its row and inserts a new MediaStore entry. scanVideos reads the MediaStore video list,
 * getVideosByType reads hidden rows for one group and has entries returned by MissingFileFilter
 * removed in the background, and deleteVideo erases a hidden file together with its row. The
 * constructor opens the database, so every DAO method works on the dao and session set there.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore.Video;
import android.provider.MediaStore.Video.Media;
import android.provider.MediaStore.Video.Thumbnails;

import apps.brand.hidephotovideo.encript.HideStorage;
import apps.brand.hidephotovideo.encript.data.HideVideo;
import apps.brand.hidephotovideo.encript.data.HideVideoDao.HideVideoDao;
import apps.brand.hidephotovideo.encript.data.HideVideoDao.HideVideoDaoMaster;
import apps.brand.hidephotovideo.encript.data.HideVideoDao.HideVideoDaoSession;
import apps.brand.hidephotovideo.encript.files.util.StorageUtils;
import apps.brand.hidephotovideo.encript.files.util.MissingFileFilter;
import apps.brand.hidephotovideo.encript.model.SizedVideoRecord;
import apps.brand.hidephotovideo.encript.util.Logger;
import apps.brand.hidephotovideo.encript.util.PathProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 隐藏视频服务类
 */
public class HideVideoService {
    private Context context;
    private String status = "";
    /**
     * Set once by initDao; each method that touches the table checks it for null and then returns
     * false, an empty list or zero instead.
     */
    private HideVideoDao dao = null;
    private HideVideoDaoSession session = null;

    public HideVideoService(Context context){
        this.context = context;
        initDao();
        Logger.log("robin", status);
    }

    /**
     * Returns null when the platform cannot decode a frame from videoPath for the given kind;
     * otherwise the frame is scaled and center-cropped to width by height. OPTIONS_RECYCLE_INPUT
     * lets extractThumbnail recycle the full-size frame, so only the returned bitmap may be used
     * afterwards. Uses no instance state.
     */
    public static Bitmap createVideoThumbnail(String videoPath, final int width,
                                              final int height, final int kind){
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if(bitmap==null){
            return null;
        }
        Logger.log("robin","w"+bitmap.getWidth());
        Logger.log("robin","h"+bitmap.getHeight());
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    //删除媒体库记录
    private void deleteMediaStoreEntry(SizedVideoRecord video) {
        // Both deletes key on the same MediaStore id: the first matches the video table's _ID and
        // the second matches the thumbnails table's VIDEO_ID, so cached thumbnails of the video
        // are removed too.
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(Video.Media.EXTERNAL_CONTENT_URI, Media._ID + "=?",
                new String[] {String.valueOf(video.getId()) });
        resolver.delete(Thumbnails.EXTERNAL_CONTENT_URI,
                Thumbnails.VIDEO_ID + "=?", new String[] {String.valueOf(video.getId()) });
    }

    //增加媒体库记录
    private void insertMediaStoreEntry(HideVideo video) {
        ContentResolver resolver = context.getContentResolver();
        File file = new File(video.getOriginalPath());
        ContentValues contentValues = new ContentValues();
        // The title is the display name cut at its last dot, e.g. "clip.mp4" gives "clip"; a name
        // with no dot is the title whole.
        int index = video.getDisplayName().lastIndexOf(".");
        contentValues.put(Media.TITLE, index < 0 ? video.getDisplayName()
                : video.getDisplayName().substring(0, index));
        contentValues.put(Media.DISPLAY_NAME, video.getDisplayName());
        contentValues.put(Media.DATA, video.getOriginalPath());
        // File.lastModified gives milliseconds while this column takes seconds, so
        // 1,700,000,123,456 ms is stored as 1,700,000,123; a missing file gives 0 both here and
        // for SIZE.
        contentValues.put(Media.DATE_MODIFIED, file.lastModified() / 1000);
        contentValues.put(Media.SIZE, file.length());
        contentValues.put(Media.MIME_TYPE, video.getMimeType());
        Uri uri = resolver.insert(Video.Media.EXTERNAL_CONTENT_URI,
                contentValues);
        // A null uri means no MediaStore row was made and the entity's id stays as it was;
        // otherwise the new row's id replaces it.
        if (uri != null) {
            video.setId(ContentUris.parseId(uri));
        }
    }

    //根据隐藏等级 查询隐藏视频列表
    public List<HideVideo> getVideosByType(int hideType) {
        List<HideVideo> videos = new ArrayList<HideVideo>();
        if (dao != null) {
            // Reads only the rows whose BeyondGroupId equals hideType, so a type with no rows
            // gives an empty list.
            videos = dao.queryBuilder()
                    .where(HideVideoDao.Properties.BeyondGroupId
                            .eq(hideType)).list();

            final List<HideVideo> missing = MissingFileFilter.extractMissingVideos(videos);

            // The deletes run on a separate thread, so this call returns without waiting for them.
            // Each entry goes through deleteVideo, which removes its row and tries to delete its
            // hidden file.
            if (missing.size() > 0) {
                // 单线程 清除隐藏视频信息
                Thread cleaner = new Thread() {

                    @Override
                    public void run() {
                        for (HideVideo video : missing) {
                            deleteVideo(video);
                        }
                    }

                };
                cleaner.start();
            }
        }
        return videos;
    }

    public void initDao(){
        // The null check keeps a repeat call on the already open database. The name comes from
        // HideStorage.getDatabaseName with the key "hidevideo", and getWritableDatabase creates or
        // upgrades the database through the helper before the session is made.
        if (dao == null) {
            HideVideoDaoMaster.UpgradingHelper helper =
                    new HideVideoDaoMaster.UpgradingHelper(context,
                            HideStorage.getDatabaseName(context,"hidevideo"), null);
            SQLiteDatabase database = helper.getWritableDatabase();
            HideVideoDaoMaster master = new HideVideoDaoMaster(database);
            session = master.createSession();
            dao = session.getHideVideoDao();
        }
    }

    /**
     * Returns true only when the file was moved, a row was stored and the MediaStore entry was
     * removed. A null video, a missing source file, an empty hidden directory, a failed rename, no
     * dao or a negative insert result all give false.
     */
    public boolean hideVideo(SizedVideoRecord video,int groupId){
        long flag = -1;

        if(video != null){
            File from = new File(video.getPath());
            if (!from.exists()) {
                return false;
            }
            String videoSaveDir = HideStorage.getHiddenDir(video.getPath());
            if (videoSaveDir.isEmpty()) {
                return false;
            }
            // The hidden file keeps the full display name with HideStorage's suffix appended:
            // "clip.mp4" becomes the hidden directory, then "clip.mp4", then the suffix.
            // File.renameTo may fail when source and target are on different filesystems, and then
            // nothing is stored.
            File to = new File(videoSaveDir + video.getDisplayName()+HideStorage.getHiddenSuffix());
            if (from.renameTo(to)) {
                if (dao != null) {
                    // The row keeps the original path for restoreVideo, the new path of to as the
                    // hidden path, the size and the current time in milliseconds.
                    flag = dao.insertOrReplace(new HideVideo(null, groupId,
                            video.getTitle(), video.getAlbum(), video.getArtist(),
                            video.getDisplayName(), video.getPath(), video.getMimeType(), video.getDuration(), to
                            .getPath(), video.getSize(), new Date().getTime()));
                    // The MediaStore rows are deleted only after the hidden row is stored, using
                    // the id the video had in MediaStore.
                    if (flag >= 0) {
                        // 删除媒体库纪录
                        deleteMediaStoreEntry(video);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Renames the hidden file back to its original path; only then is the DAO row deleted and a
     * MediaStore row inserted. The result is the rename's outcome.
     */
    public boolean restoreVideo(HideVideo video){
        if(video != null){
            File from = new File(video.getHiddenPath());
            File to = new File(video.getOriginalPath());

            if(from.renameTo(to)){
                if(dao != null){
                    // The row is deleted before insertMediaStoreEntry overwrites the entity's id
                    // with the new MediaStore id, so the delete sees the id the entity had before.
                    dao.delete(video);
                    insertMediaStoreEntry(video);
                }
                return true;
            }
        }
        return false;
    }

    public List<?> scanVideos(){
        // Becomes true only when StorageUtils.isKitKat() is true and an external SD card path is
        // found; videos under that path are then left out of the scan.
        boolean isKitKatWithStock = StorageUtils.isKitKat();
        String secondaryStorage = StorageUtils.findExternalSdCard();
        // remove sd card path
        if (secondaryStorage == null) {
            isKitKatWithStock = false;
        }
        if (this.context != null) {
            // A null projection asks for all columns. Each needed column is then looked up by
            // name, and getColumnIndexOrThrow throws if the provider lacks it.
            Cursor cursor = this.context.getContentResolver().query(
                    Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                List<SizedVideoRecord> videos = new ArrayList<SizedVideoRecord>();
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor
                            .getColumnIndexOrThrow(Video.Media._ID));
                    String title = cursor.getString(cursor
                            .getColumnIndexOrThrow(Video.Media.TITLE));
                    String album = cursor.getString(cursor
                            .getColumnIndexOrThrow(Video.Media.ALBUM));
                    String artist = cursor.getString(cursor
                            .getColumnIndexOrThrow(Video.Media.ARTIST));
                    String displayName = cursor.getString(cursor
                            .getColumnIndexOrThrow(Video.Media.DISPLAY_NAME));
                    String mimeType = cursor.getString(cursor
                            .getColumnIndexOrThrow(Video.Media.MIME_TYPE));
                    String path = cursor.getString(cursor
                            .getColumnIndexOrThrow(Video.Media.DATA));
                    long duration = cursor.getInt(cursor
                            .getColumnIndexOrThrow(Video.Media.DURATION));
                    long size = cursor.getLong(cursor
                            .getColumnIndexOrThrow(Video.Media.SIZE));
                    // Display names matched by PathProvider.isExcluded are skipped before any
                    // record is built.
                    if (PathProvider.isExcluded(displayName)) {
                        continue;
                    }
                    // The match is a substring test on the whole path, so with the card at
                    // "/storage/sd", a row at "/storage/sd/Movies/a.mp4" is skipped.
                    if (isKitKatWithStock && path.contains(secondaryStorage)) {
                        continue;
                    }
                    SizedVideoRecord video = new SizedVideoRecord(id, title, displayName,
                            path, album, mimeType, artist, size, duration);
                    videos.add(video);
                }
                cursor.close();
                return videos;
            }
        }
        // Returns null, not an empty list, when there is no context or the query gives no cursor,
        // so callers must check for null.
        return null;
    }

    /**
     * 删除视频
     *
     */
    public boolean deleteVideo(HideVideo video) {
        boolean flag = false;
        // A row with no hidden path gets false and is left in the table, since there is no file to
        // remove.
        if (video.getHiddenPath() == null || video.getHiddenPath().isEmpty()) {
            return false;
        }
        File file = new File(video.getHiddenPath());
        if (file != null) {
            // The DAO row is removed whether or not the file delete below succeeds. Only a
            // successful file delete gives true.
            if (dao != null) {
                dao.delete(video);
            }
            if (file.delete()) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Counts by loading every row into memory, so the cost grows with the number of hidden videos;
     * the result is zero when there is no dao.
     */
    public int getVideoCount() {
        int count = 0;
        if (dao != null) {
            count = dao.loadAll().size();
        }
        return count;
    }
}
