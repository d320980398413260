package app.data.dao;

import java.util.List;

import app.official.message.BackupVideo;

/**
 * The BackupVideo table (cached videos kept for the offline feed). app.room.dao.BackupVideoDaoImpl
 * implements it; callers run it off the main thread.
 */
public interface BackupVideoDao {
    void insert(BackupVideo video);

    void delete(BackupVideo video);

    List<BackupVideo> queryAll();

    /** Same as delete: the row is matched on docId. */
    default void deleteBackupVideo(BackupVideo video) {
        delete(video);
    }
}
