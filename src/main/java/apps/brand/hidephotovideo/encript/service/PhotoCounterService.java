/*
 * Manages hidden pictures through one DAO and the context's ContentResolver. It lists the
 * MediaStore images that may be hidden. To hide one, it renames the file into the hidden
 * directory, stores a HideImage row and removes the MediaStore row. To restore one, it renames the
 * file back, deletes the row and inserts a new MediaStore row. Group queries also purge the rows
 * whose files are gone, on a background thread.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.webkit.MimeTypeMap;

import apps.brand.hidephotovideo.encript.HideStorage;
import apps.brand.hidephotovideo.encript.data.HideImage;
import apps.brand.hidephotovideo.encript.data.HideImageDao.HideImageDao;
import apps.brand.hidephotovideo.encript.data.HideImageDao.HideImageDaoMaster;
import apps.brand.hidephotovideo.encript.data.HideImageDao.HideImageDaoSession;
import apps.brand.hidephotovideo.encript.files.util.MissingFileFilter;
import apps.brand.hidephotovideo.encript.model.MediaFileRecord;
import apps.brand.hidephotovideo.encript.util.PathProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 隐藏图片服务类
 * A HideImage row keeps: title = media title, note = original path, extra = mime type,
 * fileName = display name, filePath = hidden path.
 */
public class PhotoCounterService {
    private Context context;
    /**
     * Shared by every method and by the cleanup thread started in getHiddenImages.
     */
    private HideImageDao dao = null;
    private HideImageDaoSession session = null;

    public PhotoCounterService(Context context){
        this.context = context;
        initDao();
    }

    //删除媒体库记录
    private void deleteMediaStoreEntry(int id) {
        ContentResolver resolver = context.getContentResolver();
        // Deletes by _ID with a bound argument. Only the MediaStore index entry goes; the file has
        // already been renamed.
        resolver.delete(Images.Media.EXTERNAL_CONTENT_URI, Media._ID + "=?",
                new String[] {String.valueOf(id) });
    }

    //增加媒体库记录
    private void insertMediaStoreEntry(HideImage image) {
        ContentResolver resolver = context.getContentResolver();
        // The file is read at its original path, so this must run after the rename back; before
        // that, lastModified and length both return 0.
        File file = new File(image.getNote());
        ContentValues contentValues = new ContentValues();
        contentValues.put(Media.TITLE, image.getTitle());
        contentValues.put(Media.DISPLAY_NAME, image.getFileName());
        contentValues.put(Media.DATA, image.getNote());
        // The MediaStore keeps this column in seconds while File.lastModified gives milliseconds,
        // e.g. 12,345,678 ms becomes 12,345.
        contentValues.put(Media.DATE_MODIFIED, file.lastModified() / 1000);
        contentValues.put(Media.SIZE, file.length());
        contentValues.put(Media.MIME_TYPE, image.getExtra());
        // The insert creates a new row with a new _ID, so the id the image had before hiding is
        // not reused.
        resolver.insert(Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Opens the hidden-image database, named through HideStorage, only while no DAO exists.
     */
    public void initDao(){
        // The guard means repeated calls keep the first session.
        if (dao == null) {
            HideImageDaoMaster.UpgradingHelper helper =
                    new HideImageDaoMaster.UpgradingHelper(context,
                            HideStorage.getDatabaseName(context,"hideimage"), null);
            SQLiteDatabase database = helper.getWritableDatabase();
            HideImageDaoMaster master = new HideImageDaoMaster(database);
            session = master.createSession();
            dao = session.getHideImageDao();
        }
    }

    //查询一个分组中的隐藏图片
    public List<HideImage> getHiddenImages(int groupId) {
        List<HideImage> images = new ArrayList<HideImage>();
        if (dao != null) {
            images = dao.queryBuilder()
                    .where(HideImageDao.Properties.GroupFileId.eq(groupId)).list();

            final List<HideImage> missing = MissingFileFilter.extractMissingImages(images);

            // Each missing entry goes through deleteImage off the calling thread, so the caller
            // gets the list at once and the rows may still exist when this method returns.
            if (missing.size() > 0) {
                // 单线程 清除隐藏图片信息
                Thread cleaner = new Thread() {

                    @Override
                    public void run() {
                        for (HideImage image : missing) {
                            deleteImage(image);
                        }
                    }

                };
                cleaner.start();
            }
        }
        return images;
    }

    /**
     * Lists MediaStore images as MediaFileRecords (album = bucket name). Returns null with no
     * context or no cursor.
     */
    public List<?> getMediaRecords() {
        if (this.context != null) {
            // Queries every column of every external image with no filter and no sort order, so
            // rows arrive in the provider's default order.
            Cursor cursor = this.context.getContentResolver().query(
                    Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                List<MediaFileRecord> images = new ArrayList<MediaFileRecord>();
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws when a column is absent instead of returning
                    // -1.
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(Media._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(Media.TITLE));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(Media.SIZE));
                    // The filter is applied after all the columns are read, and it looks at the
                    // display name only.
                    if (PathProvider.isExcluded(displayName)) {
                        continue;
                    }
                    images.add(new MediaFileRecord(id, title, displayName, path, album, size));
                }
                // The records hold plain values, so the list outlives the cursor.
                cursor.close();
                return images;
            }
        }
        return null;
    }

    /**
     * Moves the image into the hidden dir by rename, stores its row in groupId and removes its
     * MediaStore row. True only when both the rename and the insert succeeded.
     */
    public boolean hideMedia(MediaFileRecord media, int groupId) {
        if (media == null) {
            return false;
        }
        File from = new File(media.getPath());
        if (!from.exists()) {
            return false;
        }
        String saveDir = HideStorage.getHiddenDir(media.getPath());
        if (saveDir.isEmpty()) {
            return false;
        }
        // Example: "/x/.h/" and "a.jpg" give "/x/.h/a.jpg" followed by the hidden suffix, so the
        // directory must end with a separator.
        File to = new File(saveDir + media.getName() + HideStorage.getHiddenSuffix());
        int dot = media.getName().lastIndexOf('.');
        // Taken from the lowercased extension of the visible name, e.g. "A.JPG" gives "jpg". An
        // unknown or absent extension gives null, which is stored as it is.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                dot >= 0 ? media.getName().substring(dot + 1).toLowerCase() : "");
        if (from.renameTo(to)) {
            if (dao != null) {
                // The arguments follow the row layout given above: title, original path as note,
                // mime type as extra, display name, hidden path, then size and the time in
                // milliseconds.
                long flag = dao.insertOrReplace(new HideImage(null, groupId, media.getTitle(),
                        media.getPath(), mimeType, media.getName(), to.getPath(),
                        media.getSize(), new Date().getTime()));
                // The MediaStore row is removed only after the insert reports a key of 0 or more.
                if (flag >= 0) {
                    // 删除媒体库纪录
                    deleteMediaStoreEntry(media.getId());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Renames the hidden file back to its original path; then its row is deleted and a
     * MediaStore row inserted.
     */
    public boolean restoreImage(HideImage image) {
        if (image != null) {
            File from = new File(image.getFilePath());
            File to = new File(image.getNote());
            // Unlike FileOperator.restoreFile, this does not recreate the original folder first,
            // and renameTo returns false when that folder is missing.
            if (from.renameTo(to)) {
                if (dao != null) {
                    dao.delete(image);
                }
                insertMediaStoreEntry(image);
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the row and the hidden file. True when the file was deleted.
     */
    public boolean deleteImage(HideImage image) {
        // A row with no hidden path is left in place and reported as not deleted.
        if (image.getFilePath() == null || image.getFilePath().isEmpty()) {
            return false;
        }
        if (dao != null) {
            // The row is deleted before the file, so a failed file delete still leaves the row
            // gone.
            dao.delete(image);
        }
        return new File(image.getFilePath()).delete();
    }

    /**
     * Counts rows across every group by loading them all.
     */
    public int getPhotoCount() {
        int count = 0;
        if (dao != null) {
            // Stays 0 when the DAO was never opened.
            count = dao.loadAll().size();
        }
        return count;
    }
}
