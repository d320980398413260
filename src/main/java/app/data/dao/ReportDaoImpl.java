package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;
import com.tencent.matrix.trace.core.AppMethodBeat;
import app.report.refresh.CacheRecord;

/**
 * Writes and deletes BrivaTorCache rows. Every statement runs on the given RoomDatabase.
 */
public final class ReportDaoImpl implements CacheDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteStatement;
    public final EntityInsertionAdapter<CacheRecord> insertionAdapter;

    public ReportDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(24643);
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String b() {
                // nullif(?, 0) turns a rowId of 0 into NULL, so a record with rowId 0 gets a new
                // _id from SQLite instead of _id 0. OR REPLACE overwrites a row whose key clashes.
                return "INSERT OR REPLACE INTO `BrivaTorCache` (`_id`,`id`,`report_log`,`count`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void d(FrameworkSQLiteStatement supportSQLiteStatement, Object obj) {
                AppMethodBeat.i(24777);
                CacheRecord cacheRecord = (CacheRecord) obj;
                AppMethodBeat.i(24774);
                long j = cacheRecord.rowId;
                supportSQLiteStatement.b.bindLong(1, j);
                j = cacheRecord.timestamp;
                supportSQLiteStatement.b.bindLong(2, j);
                String str = cacheRecord.reportLog;
                if (str == null) {
                    supportSQLiteStatement.b.bindNull(3);
                } else {
                    supportSQLiteStatement.b.bindString(3, str);
                }
                j = cacheRecord.retryCount;
                supportSQLiteStatement.b.bindLong(4, j);
                AppMethodBeat.o(24774);
                AppMethodBeat.o(24777);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String b() {
                // Matches on the id column, not on the _id key.
                return "DELETE FROM BrivaTorCache WHERE id = ?";
            }
        };
        AppMethodBeat.o(24643);
    }

    /**
     * Deletes every BrivaTorCache row whose id equals j. Matching no rows is not an error.
     */
    public void deleteById(long j) {
        AppMethodBeat.i(24655);
        RoomDatabase roomDatabase = this.database;
        // b runs before the statement is taken and before c, the same order used by MusicInfoDao's
        // insert and update.
        roomDatabase.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteStatement;
        FrameworkSQLiteStatement statement = sharedSQLiteStatement.a();
        statement.b.bindLong(1, j);
        roomDatabase.c();
        try {
            statement.b();
            roomDatabase.l();
        } finally {
            roomDatabase.g();
            // hand the shared statement back for reuse
            if (statement == sharedSQLiteStatement.c) {
                sharedSQLiteStatement.a.set(false);
            }
            AppMethodBeat.o(24655);
        }
    }
}
