/*
 * Stores BackupVideo records through Room. Rows are written with insert-or-replace, deleted by
 * docId and read back as a whole table. Each DAO method wraps itself in a task object
 * (BackupVideoInsertTask, BackupVideoDeleteTask or BackupVideoListQuery) and runs its call() on
 * the calling thread. The tasks reach the database and adapter fields of this instance directly.
 * Checked exceptions from a task are rethrown wrapped in RuntimeException, and runtime exceptions
 * pass through unchanged. AppMethodBeat.i/o pairs with matching ids bracket method bodies for
 * tracing and do not change any result.
 */
package app.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.dao.BackupVideoDao;
import app.official.message.BackupVideo;

import androidx.room.RoomSQLiteQuery;

import java.util.List;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BackupVideoDaoImpl implements BackupVideoDao {
    /**
     * Shared with the task classes, which begin, mark and end transactions on it.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by BackupVideoInsertTask for every insert.
     */
    public final EntityInsertionAdapter<BackupVideo> insertionAdapter;
    /**
     * Used by BackupVideoDeleteTask; the statement it prepares matches rows by docId only.
     */
    public final EntityDeletionOrUpdateAdapter<BackupVideo> deletionAdapter;

    public class InsertionAdapter extends EntityInsertionAdapter<BackupVideo> {
        public InsertionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        /**
         * Binds docId, videoDataJson and filePath to placeholders 1 to 3, in the column order of
         * createQuery. A null string is bound as SQL NULL instead of going to bindString.
         */
        public void bindBackupVideo(SupportSQLiteStatement supportSQLiteStatement, BackupVideo backupVideo) {
            AppMethodBeat.i(34980);
            String str = backupVideo.docId;
            if (str == null) {
                supportSQLiteStatement.bindNull(1);
            } else {
                supportSQLiteStatement.bindString(1, str);
            }
            String str2 = backupVideo.videoDataJson;
            if (str2 == null) {
                supportSQLiteStatement.bindNull(2);
            } else {
                supportSQLiteStatement.bindString(2, str2);
            }
            String str3 = backupVideo.filePath;
            if (str3 == null) {
                supportSQLiteStatement.bindNull(3);
            } else {
                supportSQLiteStatement.bindString(3, str3);
            }
            AppMethodBeat.o(34980);
        }

        @Override
        public void bind(SupportSQLiteStatement supportSQLiteStatement, BackupVideo backupVideo) {
            AppMethodBeat.i(34982);
            bindBackupVideo(supportSQLiteStatement, backupVideo);
            AppMethodBeat.o(34982);
        }

        @Override
        public String createQuery() {
            // With OR REPLACE, a new row that conflicts with an existing one on a unique or
            // primary-key constraint deletes the old row. For example, inserting the same video
            // twice leaves one row rather than throwing.
            return "INSERT OR REPLACE INTO `BackupVideo` (`docId`,`videoDataJson`,`filePath`) VALUES (?,?,?)";
        }
    }

    public class DeletionAdapter extends EntityDeletionOrUpdateAdapter<BackupVideo> {
        public DeletionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        /**
         * Binds only the single placeholder of the DELETE. A null docId binds NULL, and because
         * `docId = NULL` is never true in SQL, no row is deleted in that case.
         */
        public void bindBackupVideo(SupportSQLiteStatement supportSQLiteStatement, BackupVideo backupVideo) {
            AppMethodBeat.i(34896);
            String str = backupVideo.docId;
            if (str == null) {
                supportSQLiteStatement.bindNull(1);
            } else {
                supportSQLiteStatement.bindString(1, str);
            }
            AppMethodBeat.o(34896);
        }

        @Override
        public void bind(SupportSQLiteStatement supportSQLiteStatement, BackupVideo backupVideo) {
            AppMethodBeat.i(34899);
            bindBackupVideo(supportSQLiteStatement, backupVideo);
            AppMethodBeat.o(34899);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM `BackupVideo` WHERE `docId` = ?";
        }
    }

    public BackupVideoDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(34964);
        this.database = roomDatabase;
        this.insertionAdapter = new InsertionAdapter(roomDatabase);
        this.deletionAdapter = new DeletionAdapter(roomDatabase);
        AppMethodBeat.o(34964);
    }

    @Override
    public void insert(BackupVideo video) {
        try {
            // The task runs synchronously and wraps the write in its own transaction.
            new BackupVideoInsertTask(this, video).call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // This method declares no checked exceptions, so anything else thrown by call() has to
            // be wrapped.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void delete(BackupVideo video) {
        try {
            new BackupVideoDeleteTask(this, video).call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<BackupVideo> queryAll() {
        // The query is taken from Room's pool here and released in the finally block of
        // BackupVideoListQuery.call(), so it must not be used again after that call.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BackupVideo", 0);
        try {
            return new BackupVideoListQuery(this, query).call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
