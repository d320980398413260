/*
 * Stores MusicResourceInfo rows through two Room adapters built once in the constructor: an
 * insertion adapter whose INSERT OR REPLACE overwrites a clashing row, and an update adapter that
 * rewrites all seven columns of the row whose _id matches. Both adapters bind the entity's fields
 * in the same column order, storing null strings as SQL NULL. Each public method hands one object
 * to the matching adapter.
 */
package app.room.dao;

import app.data.dao.MusicResourceDao;
import app.music.history.MusicResourceInfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Writes MusicResourceInfo rows. Each public method runs one statement between beginTransaction() and
 * setTransactionSuccessful(), and endTransaction() sits in a finally so it runs whether or not the write throws.
 */
public final class MusicResourceDaoImpl implements MusicResourceDao {
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<MusicResourceInfo> __updateAdapterOfMusicResourceInfo;
    public final EntityInsertionAdapter<MusicResourceInfo> __insertionAdapterOfMusicResourceInfo;

    public MusicResourceDaoImpl(RoomDatabase __db) {
        AppMethodBeat.i(34873);
        this.__db = __db;
        // Placeholders 1 to 7 follow the column list _id, t_id, t_key, t_name, icon, t_duration,
        // download_url, fed from musicResourceId, musicId, key, name, icon, duration and
        // downloadUrl.
        this.__insertionAdapterOfMusicResourceInfo = new EntityInsertionAdapter<MusicResourceInfo>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert whose key clashes with an existing row replaces that
                // row instead of failing.
                return "INSERT OR REPLACE INTO `MusicResourceInfo` (`_id`,`t_id`,`t_key`,`t_name`,`icon`,`t_duration`,`download_url`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MusicResourceInfo o) {
                AppMethodBeat.i(34942);
                MusicResourceInfo value = o;
                AppMethodBeat.i(34937);
                stmt.bindLong(1, value.musicResourceId);
                // Each String field goes through bindNull when it is null rather than bindString,
                // so a missing value is stored as SQL NULL.
                if (value.musicId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.musicId);
                }
                if (value.key == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.key);
                }
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                if (value.icon == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.icon);
                }
                // musicResourceId and duration are bound with bindLong without a null check.
                stmt.bindLong(6, value.duration);
                if (value.downloadUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.downloadUrl);
                }
                AppMethodBeat.o(34937);
                AppMethodBeat.o(34942);
            }
        };
        this.__updateAdapterOfMusicResourceInfo = new EntityDeletionOrUpdateAdapter<MusicResourceInfo>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement; the WHERE clause picks
                // the row by its current _id, and _id itself is also written in the SET list.
                return "UPDATE OR ABORT `MusicResourceInfo` SET `_id` = ?,`t_id` = ?,`t_key` = ?,`t_name` = ?,`icon` = ?,`t_duration` = ?,`download_url` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MusicResourceInfo o) {
                AppMethodBeat.i(34931);
                MusicResourceInfo value = o;
                AppMethodBeat.i(34927);
                stmt.bindLong(1, value.musicResourceId);
                if (value.musicId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.musicId);
                }
                if (value.key == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.key);
                }
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                if (value.icon == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.icon);
                }
                stmt.bindLong(6, value.duration);
                if (value.downloadUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.downloadUrl);
                }
                // Placeholder 8 is the WHERE _id and comes from the same musicResourceId as
                // placeholder 1, so the update never moves a row to a new _id; with
                // musicResourceId 5 the statement sets _id = 5 WHERE _id = 5.
                stmt.bindLong(8, value.musicResourceId);
                AppMethodBeat.o(34927);
                AppMethodBeat.o(34931);
            }
        };
        AppMethodBeat.o(34873);
    }

    public void insertMusicResource(MusicResourceInfo info) {
        AppMethodBeat.i(34878);
        // Room's assertNotSuspendingTransaction rejects a call to this blocking method from inside
        // a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insert binds info with the adapter above and executes the INSERT OR REPLACE; an
            // exception skips setTransactionSuccessful, so endTransaction rolls the write back.
            this.__insertionAdapterOfMusicResourceInfo.insert(info);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            AppMethodBeat.o(34878);
        }
    }

    public void updateMusicResource(MusicResourceInfo info) {
        AppMethodBeat.i(34884);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds info into the UPDATE; if no row has that _id nothing changes and no
            // error is raised, since the count it returns is not checked here.
            this.__updateAdapterOfMusicResourceInfo.handle(info);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            AppMethodBeat.o(34884);
        }
    }
}
