/*
 * Room implementation of DocIdDao on the unique_docid table. Each method wraps its SQL in a
 * Callable and runs it through CoroutinesRoom.execute with the caller's continuation. insert
 * writes a DocIdRecord with INSERT OR REPLACE inside a transaction. countByDocId binds a pooled
 * one-argument query and releases it when done. deleteOldest binds how many rows to keep into a
 * shared DELETE statement. The insert adapter and the delete statement are built once in the
 * constructor and reused on every call, so each DAO instance is tied to the database it was
 * created with.
 */
package push.dedup;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DocIdDaoImpl implements DocIdDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<DocIdRecord> __upsertionAdapterOfDocIdRecord;
    public final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

    public DocIdDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(47842);
        this.__db = roomDatabase;
        this.__upsertionAdapterOfDocIdRecord = new EntityInsertionAdapter<DocIdRecord>(roomDatabase) {
            @Override
            public String createQuery() {
                // If the row breaks a table constraint, OR REPLACE deletes the existing row and
                // inserts this one, instead of failing.
                return "INSERT OR REPLACE INTO `unique_docid` (`id`,`docId`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DocIdRecord entity) {
                AppMethodBeat.i(47840);
                DocIdRecord record = entity;
                AppMethodBeat.i(47837);
                // A null record throws before anything is bound.
                Objects.requireNonNull(record);
                // A zero id becomes NULL so that the database assigns one.
                statement.bindLong(1, 0L);
                String docId = record.docId;
                // A null docId is stored as SQL NULL.
                if (docId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, docId);
                }
                AppMethodBeat.o(47837);
                AppMethodBeat.o(47840);
            }
        };
        // Keeps the newest rows and deletes everything past the given offset.
        this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Example: with ids 1 to 10 and a bound value of 3, the subquery orders 10 down to
                // 1, LIMIT -1 means no limit, OFFSET 3 skips 10, 9 and 8, and rows 1 to 7 are
                // deleted. A value of 0 empties the table.
                return "DELETE FROM unique_docid WHERE id IN (SELECT id FROM unique_docid ORDER BY id DESC LIMIT -1 OFFSET ?)";
            }
        };
        AppMethodBeat.o(47842);
    }

    @Override
    public Object insert(final DocIdRecord record, Continuation<? super Unit> continuation) {
        AppMethodBeat.i(47845);
        // The true flag asks Room to run the callable as a write transaction; the explicit begin
        // and end calls below nest inside it.
        Object a = CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppMethodBeat.i(47853);
                AppMethodBeat.i(47848);
                DocIdDaoImpl.this.__db.beginTransaction();
                Unit unit;
                try {
                    DocIdDaoImpl.this.__upsertionAdapterOfDocIdRecord.insert(record);
                    // This line is reached only if the insert did not throw, so an exception
                    // leaves the transaction unmarked and endTransaction rolls it back.
                    DocIdDaoImpl.this.__db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    DocIdDaoImpl.this.__db.endTransaction();
                    AppMethodBeat.o(47848);
                }
                AppMethodBeat.o(47853);
                return unit;
            }
        }, continuation);
        AppMethodBeat.o(47845);
        return a;
    }

    @Override
    public Object countByDocId(String docId, Continuation<? super Long> continuation) {
        AppMethodBeat.i(47856);
        // The query is taken from Room's pool outside the callable and returned to it in the
        // finally block inside.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM unique_docid WHERE docId=?", 1);
        if (docId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, docId);
        }
        // false means the read runs without a transaction.
        Object a = CoroutinesRoom.execute(this.__db, false, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Long l;
                AppMethodBeat.i(47858);
                AppMethodBeat.i(47854);
                Cursor cursor = DBUtil.query(DocIdDaoImpl.this.__db, statement, false, null);
                try {
                    // count(*) returns one row, so an unseen docId gives 0, not null. A null docId
                    // also gives 0, because docId=NULL matches no row in SQL.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        l = Long.valueOf(cursor.getLong(0));
                    } else {
                        l = null;
                    }
                } finally {
                    cursor.close();
                    statement.release();
                    AppMethodBeat.o(47854);
                }
                AppMethodBeat.o(47858);
                return l;
            }
        }, continuation);
        AppMethodBeat.o(47856);
        return a;
    }

    @Override
    public Object deleteOldest(final int size, Continuation<? super Unit> continuation) {
        AppMethodBeat.i(47849);
        Object a = CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppMethodBeat.i(47865);
                AppMethodBeat.i(47862);
                // The statement is acquired and bound before the transaction begins. It must be
                // released after endTransaction so that the next call can reuse it.
                SupportSQLiteStatement acquire = DocIdDaoImpl.this.__preparedStmtOfDeleteOldest.acquire();
                acquire.bindLong(1, size);
                DocIdDaoImpl.this.__db.beginTransaction();
                Unit unit;
                try {
                    acquire.executeUpdateDelete();
                    DocIdDaoImpl.this.__db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    DocIdDaoImpl.this.__db.endTransaction();
                    // Releases the shared statement if it is the cached one.
                    DocIdDaoImpl.this.__preparedStmtOfDeleteOldest.release(acquire);
                    AppMethodBeat.o(47862);
                }
                AppMethodBeat.o(47865);
                return unit;
            }
        }, continuation);
        AppMethodBeat.o(47849);
        return a;
    }
}
