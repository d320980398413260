/*
 * Keeps cache records in the BrivaTorCache table with three operations: insert-or-replace, delete
 * by the `id` column, and read all rows. Each write runs synchronously in its own transaction on
 * the shared RoomDatabase, after Room's check that the call is not made inside a suspending
 * transaction. Record fields map to columns as rowId to `_id`, timestamp to `id`, reportLog to
 * `report_log` and retryCount to `count`. The read path builds CacheRecord objects straight from a
 * cursor, with no transaction.
 */
package app.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.report.refresh.CacheRecord;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Room data access for BrivaTorCache. `_id` is the row key, while `id` is a separate column used
 * for deletion.
 */
public final class BrivaTorCacheDaoImpl implements app.data.dao.CacheDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CacheRecord> insertionAdapter;
    /**
     * One compiled DELETE shared across calls; each use must acquire it and then release it so
     * later callers can reuse it.
     */
    public final SharedSQLiteStatement deleteStatement;

    public class InsertionAdapter extends EntityInsertionAdapter<CacheRecord> {
        public InsertionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        /**
         * Binds the four placeholders in order. Only reportLog can be null, and a null value is
         * bound as SQL NULL.
         */
        public void bindBrivaTorCache(SupportSQLiteStatement supportSQLiteStatement, CacheRecord brivaTorCache) {
            AppMethodBeat.i(34978);
            supportSQLiteStatement.bindLong(1, brivaTorCache.rowId);
            supportSQLiteStatement.bindLong(2, brivaTorCache.timestamp);
            String str = brivaTorCache.reportLog;
            if (str == null) {
                supportSQLiteStatement.bindNull(3);
            } else {
                supportSQLiteStatement.bindString(3, str);
            }
            supportSQLiteStatement.bindLong(4, brivaTorCache.retryCount);
            AppMethodBeat.o(34978);
        }

        @Override
        public void bind(SupportSQLiteStatement supportSQLiteStatement, CacheRecord brivaTorCache) {
            AppMethodBeat.i(34981);
            bindBrivaTorCache(supportSQLiteStatement, brivaTorCache);
            AppMethodBeat.o(34981);
        }

        @Override
        public String createQuery() {
            // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite picks `_id` itself when `_id`
            // is an integer primary key. A rowId of 7 is kept and, under OR REPLACE, overwrites
            // the row whose `_id` is 7.
            return "INSERT OR REPLACE INTO `BrivaTorCache` (`_id`,`id`,`report_log`,`count`) VALUES (nullif(?, 0),?,?,?)";
        }
    }

    public class DeleteStatement extends SharedSQLiteStatement {
        public DeleteStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // Matches the `id` column, which insert fills from timestamp, not from rowId.
            return "DELETE FROM BrivaTorCache WHERE id = ?";
        }
    }

    public BrivaTorCacheDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(34864);
        this.database = roomDatabase;
        this.insertionAdapter = new InsertionAdapter(roomDatabase);
        this.deleteStatement = new DeleteStatement(roomDatabase);
        AppMethodBeat.o(34864);
    }

    /**
     * The argument is compared with the `id` column, so every row with that value is removed; if
     * none match, nothing changes.
     */
    public void deleteById(long id) {
        AppMethodBeat.i(34871);
        database.assertNotSuspendingTransaction();
        // Binding happens before the transaction starts; the statement is released in finally even
        // when the delete throws.
        SupportSQLiteStatement stmt = deleteStatement.acquire();
        stmt.bindLong(1, id);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // Without this mark, endTransaction would roll the delete back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(stmt);
            AppMethodBeat.o(34871);
        }
    }

    @Override
    public void insertCacheRecord(CacheRecord record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<CacheRecord> selectAllCacheRecord() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BrivaTorCache", 0);
        // Runs on the calling thread without a transaction. The query is released in finally and
        // must not be reused afterwards.
        Cursor cursor = database.query(query);
        try {
            List<CacheRecord> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CacheRecord record = new CacheRecord();
                // Column indexes are looked up again for every row; a missing column throws
                // IllegalArgumentException.
                record.rowId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                record.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                int logIndex = cursor.getColumnIndexOrThrow("report_log");
                // The explicit isNull check keeps a NULL log as null rather than relying on how
                // getString handles NULL.
                record.reportLog = cursor.isNull(logIndex) ? null : cursor.getString(logIndex);
                record.retryCount = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                records.add(record);
            }
            return records;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
