/*
 * Stores MusicResourceInfo rows in the MusicResourceInfo table of a Room database. The constructor
 * builds two adapters on the given database. The insertion adapter's INSERT OR REPLACE binds seven
 * columns; the update adapter's UPDATE OR ABORT binds the same seven plus the row's _id for its
 * WHERE clause. insert and update each run their adapter inside a transaction, opened right after
 * Room's suspending-transaction check and ended in finally.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tencent.matrix.trace.core.AppMethodBeat;
import app.music.history.MusicResourceInfo;

public final class MusicInfoDao implements MusicResourceDao {
    /**
     * The database that every adapter and transaction in this DAO runs on; it is also passed to
     * both adapters when they are built.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<MusicResourceInfo> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<MusicResourceInfo> updateAdapter;

    public MusicInfoDao(RoomDatabase roomDatabase) {
        AppMethodBeat.i(24663);
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE replaces a row that clashes on a constraint. _id is bound as is, so a
                // resourceId of 0 is stored as 0, unlike the nullif used for BrivaTorCache.
                return "INSERT OR REPLACE INTO `MusicResourceInfo` (`_id`,`t_id`,`t_key`,`t_name`,`icon`,`t_duration`,`download_url`) VALUES (?,?,?,?,?,?,?)";
            }

            // Parameter indexes follow the column list of the query above, 1 for _id through 7 for
            // download_url, so reordering the columns means changing the indexes with them. Each
            // nullable String is bound with bindNull when null, because bindString does not accept
            // null.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                AppMethodBeat.i(24728);
                MusicResourceInfo musicResourceInfo = (MusicResourceInfo) obj;
                AppMethodBeat.i(24725);
                long j = musicResourceInfo.musicResourceId;
                supportSQLiteStatement.bindLong(1, j);
                String str = musicResourceInfo.musicId;
                if (str == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str);
                }
                str = musicResourceInfo.key;
                if (str == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str);
                }
                str = musicResourceInfo.name;
                if (str == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, str);
                }
                str = musicResourceInfo.icon;
                if (str == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, str);
                }
                j = musicResourceInfo.duration;
                supportSQLiteStatement.bindLong(6, j);
                str = musicResourceInfo.downloadUrl;
                if (str != null) {
                    supportSQLiteStatement.bindString(7, str);
                } else {
                    supportSQLiteStatement.bindNull(7);
                }
                AppMethodBeat.o(24725);
                AppMethodBeat.o(24728);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // _id is set to the same value it is matched on, so the key itself never changes.
                // With musicResourceId 42, only the row whose _id is 42 is rewritten, and if no
                // row has that _id nothing changes. OR ABORT makes a constraint violation abort
                // the statement with an error.
                return "UPDATE OR ABORT `MusicResourceInfo` SET `_id` = ?,`t_id` = ?,`t_key` = ?,`t_name` = ?,`icon` = ?,`t_duration` = ?,`download_url` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                AppMethodBeat.i(24719);
                MusicResourceInfo musicResourceInfo = (MusicResourceInfo) obj;
                AppMethodBeat.i(24716);
                long j = musicResourceInfo.musicResourceId;
                supportSQLiteStatement.bindLong(1, j);
                String str = musicResourceInfo.musicId;
                if (str == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str);
                }
                str = musicResourceInfo.key;
                if (str == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str);
                }
                str = musicResourceInfo.name;
                if (str == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, str);
                }
                str = musicResourceInfo.icon;
                if (str == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, str);
                }
                j = musicResourceInfo.duration;
                supportSQLiteStatement.bindLong(6, j);
                str = musicResourceInfo.downloadUrl;
                if (str == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, str);
                }
                // Parameter 8 feeds WHERE `_id` = ? and repeats musicResourceId, which is already
                // bound as parameter 1 for the SET.
                j = musicResourceInfo.musicResourceId;
                supportSQLiteStatement.bindLong(8, j);
                AppMethodBeat.o(24716);
                AppMethodBeat.o(24719);
            }
        };
        AppMethodBeat.o(24663);
    }

    /**
     * Writes one row in its own transaction. If the insert throws, endTransaction in finally runs
     * without setTransactionSuccessful, so the write is rolled back and the exception propagates.
     */
    public void insert(MusicResourceInfo musicResourceInfo) {
        AppMethodBeat.i(24666);
        RoomDatabase roomDatabase = this.database;
        // Room's assertNotSuspendingTransaction runs before the transaction begins, so a call it
        // rejects fails before anything is opened.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(musicResourceInfo);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            AppMethodBeat.o(24666);
        }
    }

    /**
     * Rewrites the row whose _id equals musicResourceInfo.musicResourceId. The count of changed
     * rows returned by handle is dropped, so a missing row is not reported to the caller.
     */
    public void update(MusicResourceInfo musicResourceInfo) {
        AppMethodBeat.i(24671);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.updateAdapter.handle(musicResourceInfo);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            AppMethodBeat.o(24671);
        }
    }
}
