/*
 * Stores report records in the BrivaTorCache table for CacheDao callers. The constructor builds an
 * insertion adapter and a shared delete statement on one RoomDatabase; the three methods use these
 * or a fresh query. insertCacheRecord and deleteById each run their statement in a transaction
 * ended in finally, so a failure rolls the change back. selectAllCacheRecord reads every row into
 * new CacheRecord objects.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tencent.matrix.trace.core.AppMethodBeat;
import app.report.refresh.CacheRecord;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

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
            public String createQuery() {
                // Parameters bind in the order rowId, timestamp, reportLog, retryCount. rowId goes
                // through nullif, so 0 is written as NULL in _id while 15 is written as 15, and OR
                // REPLACE replaces any row that then clashes on a constraint.
                return "INSERT OR REPLACE INTO `BrivaTorCache` (`_id`,`id`,`report_log`,`count`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                AppMethodBeat.i(24777);
                CacheRecord cacheRecord = (CacheRecord) obj;
                AppMethodBeat.i(24774);
                long j = cacheRecord.rowId;
                supportSQLiteStatement.bindLong(1, j);
                j = cacheRecord.timestamp;
                supportSQLiteStatement.bindLong(2, j);
                String str = cacheRecord.reportLog;
                // A null reportLog goes through bindNull, as bindString does not accept null.
                if (str == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str);
                }
                j = cacheRecord.retryCount;
                supportSQLiteStatement.bindLong(4, j);
                AppMethodBeat.o(24774);
                AppMethodBeat.o(24777);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The id column is filled from CacheRecord.timestamp by the insert above, so this
                // matches by timestamp, not by _id.
                return "DELETE FROM BrivaTorCache WHERE id = ?";
            }
        };
        AppMethodBeat.o(24643);
    }

    /**
     * Deletes every BrivaTorCache row whose id equals j. Matching no rows is not an error.
     */
    @Override
    public void deleteById(long j) {
        AppMethodBeat.i(24655);
        RoomDatabase roomDatabase = this.database;
        // The suspending-transaction check runs before the statement is taken and before the
        // transaction begins, the same order used by MusicInfoDao's insert and update.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteStatement;
        // The statement is acquired and bound before the transaction begins. finally ends the
        // transaction before releasing the statement, on success and failure alike.
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindLong(1, j);
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            // hand the shared statement back for reuse
            sharedSQLiteStatement.release(statement);
            AppMethodBeat.o(24655);
        }
    }
    /**
     * Writes one record in its own transaction. If the insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the write back before the exception propagates.
     */
    @Override
    public void insertCacheRecord(CacheRecord record) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            this.insertionAdapter.insert(record);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public List<CacheRecord> selectAllCacheRecord() {
        // The query has no placeholders, hence the argument count 0. It has no ORDER BY, so rows
        // come back in whatever order SQLite scans them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BrivaTorCache", 0);
        Cursor cursor = this.database.query(query);
        try {
            int rowIdIndex = cursor.getColumnIndexOrThrow("_id");
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int logIndex = cursor.getColumnIndexOrThrow("report_log");
            int countIndex = cursor.getColumnIndexOrThrow("count");
            List<CacheRecord> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CacheRecord record = new CacheRecord();
                record.rowId = cursor.getInt(rowIdIndex);
                record.timestamp = cursor.getLong(idIndex);
                // A NULL report_log is checked with isNull first and kept as null in reportLog.
                record.reportLog = cursor.isNull(logIndex) ? null : cursor.getString(logIndex);
                record.retryCount = cursor.getInt(countIndex);
                records.add(record);
            }
            // The list is returned from inside try, but finally still closes the cursor and
            // releases the query first. An empty table gives an empty list.
            return records;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
