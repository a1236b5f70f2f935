/*
 * Manages the hidden files of the file section through one DAO opened in the constructor. Hiding
 * renames the file into the hidden directory and then inserts a BackupRecord; restoring renames it
 * back and then deletes the row. Each group query also drops the rows whose files no longer exist,
 * on a background thread. Directory listing and plain deletion work on the file system only.
 */
package apps.brand.hidephotovideo.encript.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import apps.brand.hidephotovideo.encript.HideStorage;
import apps.brand.hidephotovideo.encript.data.BackupRecord;
import apps.brand.hidephotovideo.encript.data.HideFileDao.HideFileDao;
import apps.brand.hidephotovideo.encript.data.HideFileDao.HideFileDaoMaster;
import apps.brand.hidephotovideo.encript.data.HideFileDao.HideFileDaoSession;
import apps.brand.hidephotovideo.encript.files.util.MissingFileFilter;
import apps.brand.hidephotovideo.encript.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 隐藏文件服务类
 * A BackupRecord row keeps the original path, the file name as title and the hidden path as
 * resource path.
 */
public class FileOperator {
    private Context context;
    private HideFileDao dao = null;
    private HideFileDaoSession session = null;

    public FileOperator(Context context) {
        this.context = context;
        initDao();
    }

    /**
     * Opens the hidden-file database, named through HideStorage, only while no DAO exists.
     */
    public void initDao() {
        // The guard means a second call keeps the existing session instead of opening the database
        // again.
        if (dao == null) {
            HideFileDaoMaster.UpgradingHelper helper =
                    new HideFileDaoMaster.UpgradingHelper(context,
                            HideStorage.getDatabaseName(context, "hidefile"), null);
            // The helper creates or upgrades the database file here, before the session is built
            // on it.
            SQLiteDatabase database = helper.getWritableDatabase();
            HideFileDaoMaster master = new HideFileDaoMaster(database);
            session = master.createSession();
            dao = session.getHideFileDao();
        }
    }

    //查询一个分组中的隐藏文件
    public List<BackupRecord> getHiddenFiles(int groupId) {
        List<BackupRecord> files = new ArrayList<BackupRecord>();
        if (dao != null) {
            files = dao.queryBuilder()
                    .where(HideFileDao.Properties.GroupFileId.eq(groupId)).list();

            // Held in a final variable so the anonymous thread below can capture it.
            final List<BackupRecord> missing = MissingFileFilter.extractMissingFiles(files);

            // Deletion runs on its own thread so the caller gets the list at once, which means the
            // rows may still exist when this method returns.
            if (missing.size() > 0) {
                // 单线程 清除隐藏文件信息
                Thread cleaner = new Thread() {

                    @Override
                    public void run() {
                        for (BackupRecord file : missing) {
                            dao.delete(file);
                        }
                    }

                };
                cleaner.start();
            }
        }
        return files;
    }

    /**
     * The entries of the directory at path, each with the number of entries it holds (0 for a
     * file). Null when the directory can't be listed.
     */
    public List<FileInfo> listFiles(String path) {
        File[] children = new File(path).listFiles();
        if (children == null) {
            // File.listFiles gives null when the path is not a directory or cannot be read, and
            // that null is passed on rather than turned into an empty list.
            return null;
        }
        List<FileInfo> files = new ArrayList<FileInfo>();
        for (File child : children) {
            // A folder's entries are counted with list(). An unreadable folder gives null and
            // shows a count of 0, the same as a file.
            String[] entries = child.isDirectory() ? child.list() : null;
            files.add(new FileInfo(child.getName(), child.getPath(),
                    entries != null ? entries.length : 0));
        }
        return files;
    }

    /**
     * Moves the file into the hidden dir by rename and stores its row in groupId. True only when
     * both the rename and the insert succeeded.
     */
    public boolean hideFile(FileInfo file, int groupId) {
        if (file == null) {
            return false;
        }
        File from = new File(file.getPath());
        if (!from.exists()) {
            return false;
        }
        String saveDir = HideStorage.getHiddenDir(file.getPath());
        if (saveDir.isEmpty()) {
            return false;
        }
        // The directory is joined by plain concatenation, so it must end with a separator, e.g.
        // "/x/.h/" and "a.jpg" give "/x/.h/a.jpg" followed by the hidden suffix.
        File to = new File(saveDir + file.getName() + HideStorage.getHiddenSuffix());
        // renameTo returns false instead of throwing and moves files only within one file system;
        // when it fails, nothing is written to the database.
        if (from.renameTo(to)) {
            if (dao != null) {
                // The id is null so that greenDAO assigns the key. The last value is the current
                // time in milliseconds.
                long flag = dao.insertOrReplace(new BackupRecord(null, groupId, file.getPath(),
                        file.getName(), to.getPath(), new Date().getTime()));
                return flag >= 0;
            }
        }
        return false;
    }

    /**
     * Renames the hidden file back to its original path, then deletes its row.
     */
    public boolean restoreFile(BackupRecord file) {
        if (file != null) {
            File from = new File(file.getResourcePath());
            File to = new File(file.getOriginalPath());
            // Recreates the original parent folders in case they were removed while the file was
            // hidden, because renameTo fails without them.
            to.getParentFile().mkdirs();
            if (from.renameTo(to)) {
                if (dao != null) {
                    // The row is deleted only after a successful rename, so a failed restore keeps
                    // the record pointing at the hidden file.
                    dao.delete(file);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the file at path.
     */
    public boolean deleteFile(String path) {
        // Returns false when nothing was deleted, and File.delete also fails on a directory that
        // is not empty. No database row is touched.
        return new File(path).delete();
    }
}
