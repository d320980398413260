/*
 * A Room-backed store of doc ids in the table unique_docid, exposing three coroutine operations
 * through CoroutinesRoom.execute. They save a record, count the rows matching a docId, and trim
 * the table down to the newest rows. Both writes run in their own transaction, while the count
 * runs without one. The insertion adapter and the shared delete statement are built once in the
 * constructor and reused on every call.
 */
package push.document;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UniqueDocIdDaoImpl implements DocumentStore {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DocumentRecord> __insertionAdapterOfDocumentRecord;
    /**
     * This is a shared, reusable statement, so each acquire must be matched by a release or later
     * calls cannot reuse it.
     */
    public final SharedSQLiteStatement deletionAdapter;

    public UniqueDocIdDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(60540);
        this.database = roomDatabase;
        this.__insertionAdapterOfDocumentRecord = new EntityInsertionAdapter<DocumentRecord>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement fVar, DocumentRecord documentRecord) {
                AppMethodBeat.i(60538);
                AppMethodBeat.i(60535);
                // id 0 lets nullif(?, 0) hand out a new row id
                fVar.bindLong(1, 0L);
                String str = documentRecord.getDocId();
                // A null docId is bound as SQL NULL, which keeps the parameter positions fixed.
                if (str == null) {
                    fVar.bindNull(2);
                } else {
                    fVar.bindString(2, str);
                }
                AppMethodBeat.o(60535);
                AppMethodBeat.o(60538);
            }

            @Override
            public String createQuery() {
                // OR REPLACE means that a row clashing with a uniqueness constraint replaces the
                // old row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `unique_docid` (`id`,`docId`) VALUES (nullif(?, 0),?)";
            }
        };
        this.deletionAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Keeps the i rows with the highest ids. The rows are sorted by id descending,
                // LIMIT -1 means no limit, and OFFSET ? skips the first i, so the rest are
                // deleted. For example, ids 1 to 10 with i=3 keep 10, 9 and 8 and delete 1 to 7,
                // while i=0 deletes every row.
                return "DELETE FROM unique_docid WHERE id IN (SELECT id FROM unique_docid ORDER BY id DESC LIMIT -1 OFFSET ?)";
            }
        };
        AppMethodBeat.o(60540);
    }

    @Override // push.document.DocumentStore
    public Object deleteDocument(final int i, Continuation<? super Unit> continuation) {
        AppMethodBeat.i(60550);
        // The true argument runs the callable as a transactional write. The returned Object is the
        // suspend result, which is Unit once finished.
        Object execute = CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                AppMethodBeat.i(60558);
                AppMethodBeat.i(60554);
                SupportSQLiteStatement stmt = UniqueDocIdDaoImpl.this.deletionAdapter.acquire();
                long j = i;
                stmt.bindLong(1, j);
                // The parameter is bound before the transaction opens. setTransactionSuccessful
                // runs only if the delete returns, so a throw ends the transaction without
                // committing it.
                UniqueDocIdDaoImpl.this.database.beginTransaction();
                Unit unitValue;
                try {
                    stmt.executeUpdateDelete();
                    UniqueDocIdDaoImpl.this.database.setTransactionSuccessful();
                    unitValue = Unit.INSTANCE;
                } finally {
                    // endTransaction() sits in finally so that it runs even when the delete throws.
                    UniqueDocIdDaoImpl.this.database.endTransaction();
                    // hand the shared statement back for reuse
                    UniqueDocIdDaoImpl.this.deletionAdapter.release(stmt);
                    AppMethodBeat.o(60554);
                }
                AppMethodBeat.o(60558);
                return unitValue;
            }
        }, continuation);
        AppMethodBeat.o(60550);
        return execute;
    }

    @Override // push.document.DocumentStore
    public Object queryDocSize(String str, Continuation<? super Long> continuation) {
        AppMethodBeat.i(60552);
        // The query is acquired and bound on the calling thread and released inside the callable's
        // finally. It must not be reused after that.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM unique_docid WHERE docId=?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // The false argument runs this read-only count without a transaction.
        Object execute = CoroutinesRoom.execute(this.database, false, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                Long l;
                AppMethodBeat.i(60546);
                AppMethodBeat.i(60542);
                Cursor cursor = DBUtil.query(UniqueDocIdDaoImpl.this.database, query, false, null);
                try {
                    // count(*) with no GROUP BY returns exactly one row, so the null branch is
                    // only a fallback. For example, two matching rows give 2L.
                    if (!cursor.moveToFirst() || cursor.isNull(0)) {
                        l = null;
                    } else {
                        l = Long.valueOf(cursor.getLong(0));
                    }
                } finally {
                    // Closing the cursor and returning the query to Room's pool happen even if
                    // reading throws.
                    cursor.close();
                    query.release();
                    AppMethodBeat.o(60542);
                }
                AppMethodBeat.o(60546);
                return l;
            }
        }, continuation);
        AppMethodBeat.o(60552);
        return execute;
    }

    @Override // push.document.DocumentStore
    public Object saveDocument(final DocumentRecord documentRecord, Continuation<? super Unit> continuation) {
        AppMethodBeat.i(60545);
        Object execute = CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                AppMethodBeat.i(60548);
                AppMethodBeat.i(60543);
                // The insert and the commit share one transaction. If the insert throws,
                // setTransactionSuccessful is skipped and the write is not committed.
                UniqueDocIdDaoImpl.this.database.beginTransaction();
                Unit unitValue;
                try {
                    UniqueDocIdDaoImpl.this.__insertionAdapterOfDocumentRecord.insert(documentRecord);
                    UniqueDocIdDaoImpl.this.database.setTransactionSuccessful();
                    unitValue = Unit.INSTANCE;
                } finally {
                    // endTransaction() sits in finally so that it runs even when the insert throws.
                    UniqueDocIdDaoImpl.this.database.endTransaction();
                    AppMethodBeat.o(60543);
                }
                AppMethodBeat.o(60548);
                return unitValue;
            }
        }, continuation);
        AppMethodBeat.o(60545);
        return execute;
    }
}
