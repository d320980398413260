/*
 * Stores UploadTopicEntity records, each holding topicKey, count and time, in the UploadTopic
 * table through Room, and offers three suspend operations: read all rows, delete rows at or before
 * a time, and insert or replace one row. Each operation wraps its work in a Callable and hands it
 * with the continuation to CoroutinesRoom.execute, which runs it and resumes the caller with the
 * callable's result. The insert adapter and the delete statement are built once in the constructor
 * and shared, while the read query is acquired per call and released by its callable.
 */
package app.data.dao;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.message.model.UploadTopicEntity;
import kotlin.coroutines.Continuation;

public final class UploadTopicDao implements RecentItemDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<UploadTopicEntity> insertAdapter;
    public final androidx.room.SharedSQLiteStatement deleteStatement;

    public static final class InsertAdapter extends androidx.room.EntityInsertionAdapter {
        public InsertAdapter(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // With OR REPLACE, a new row that clashes with a unique key of UploadTopic takes the
            // old row's place whole, so count and time come from the new entity and are not added
            // to the stored ones.
            return "INSERT OR REPLACE INTO `UploadTopic` (`topicKey`,`count`,`time`) VALUES (?,?,?)";
        }

        @Override
        public void bind(androidx.sqlite.db.SupportSQLiteStatement statementWrapper, Object obj) {
            AppMethodBeat.i(24664);
            UploadTopicEntity uploadTopicEntity = (UploadTopicEntity) obj;
            AppMethodBeat.i(24660);
            // topicKey may be null and is then bound as NULL; count and time are primitives bound
            // directly.
            if (uploadTopicEntity.topicKey == null) {
                statementWrapper.bindNull(1);
            } else {
                statementWrapper.bindString(1, uploadTopicEntity.topicKey);
            }
            statementWrapper.bindLong(2, uploadTopicEntity.count);
            statementWrapper.bindLong(3, uploadTopicEntity.time);
            AppMethodBeat.o(24660);
            AppMethodBeat.o(24664);
        }
    }

    public static final class DeleteStatement extends androidx.room.SharedSQLiteStatement {
        public DeleteStatement(androidx.room.RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM UploadTopic WHERE time<=?";
        }
    }

    public final class GetAllCallable implements Callable {
        public final androidx.room.RoomSQLiteQuery roomQuery;

        public GetAllCallable(androidx.room.RoomSQLiteQuery roomQuery) {
            this.roomQuery = roomQuery;
        }

        @Override
        public Object call() throws Exception {
            AppMethodBeat.i(24658);
            AppMethodBeat.i(24654);
            // Columns are then looked up by name, so SELECT * works whatever the table's column
            // order, and a missing column makes getColumnIndexOrThrow throw
            // IllegalArgumentException.
            Cursor query = androidx.room.util.DBUtil.query(UploadTopicDao.this.database, this.roomQuery, false, null);
            ArrayList arrayList;
            try {
                int topicKeyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "topicKey");
                int countIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "count");
                int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "time");
                // Sized from the row count; an empty table gives an empty list.
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(new UploadTopicEntity(query.getString(topicKeyIndex), query.getInt(countIndex), query.getLong(timeIndex)));
                }
            } finally {
                query.close();
                // The query object acquired in getItems is released here, so each GetAllCallable
                // can run only once.
                this.roomQuery.release();
                AppMethodBeat.o(24654);
            }
            AppMethodBeat.o(24658);
            return arrayList;
        }
    }

    public final class DeleteCallable implements Callable {
        public final long time;

        public DeleteCallable(long time) {
            this.time = time;
        }

        @Override
        public Object call() throws Exception {
            AppMethodBeat.i(24673);
            AppMethodBeat.i(24669);
            androidx.sqlite.db.SupportSQLiteStatement acquire = UploadTopicDao.this.deleteStatement.acquire();
            // The comparison is inclusive: with stored times 100, 200 and 300 and time 200, two
            // rows are removed and 2 is returned.
            acquire.bindLong(1, this.time);
            UploadTopicDao.this.database.beginTransaction();
            Integer deletedRows;
            try {
                deletedRows = Integer.valueOf(acquire.executeUpdateDelete());
                UploadTopicDao.this.database.setTransactionSuccessful();
            } finally {
                // If the success mark was not set, ending the transaction rolls it back; the
                // shared statement is released either way.
                UploadTopicDao.this.database.endTransaction();
                // hand the shared statement back
                androidx.room.SharedSQLiteStatement sharedSQLiteStatement = UploadTopicDao.this.deleteStatement;
                sharedSQLiteStatement.release(acquire);
                AppMethodBeat.o(24669);
            }
            AppMethodBeat.o(24673);
            return deletedRows;
        }
    }

    public final class InsertCallable implements Callable {
        public final UploadTopicEntity entity;

        public InsertCallable(UploadTopicEntity entity) {
            this.entity = entity;
        }

        @Override
        public Object call() throws Exception {
            AppMethodBeat.i(24670);
            AppMethodBeat.i(24667);
            UploadTopicDao.this.database.beginTransaction();
            kotlin.Unit unit;
            try {
                UploadTopicDao.this.insertAdapter.insert(this.entity);
                UploadTopicDao.this.database.setTransactionSuccessful();
                // kotlin.Unit is the value the suspend caller of insertItem resumes with.
                unit = kotlin.Unit.INSTANCE;
            } finally {
                UploadTopicDao.this.database.endTransaction();
                AppMethodBeat.o(24667);
            }
            AppMethodBeat.o(24670);
            return unit;
        }
    }

    public UploadTopicDao(androidx.room.RoomDatabase roomDatabase) {
        AppMethodBeat.i(24706);
        this.database = roomDatabase;
        this.insertAdapter = new InsertAdapter(roomDatabase);
        this.deleteStatement = new DeleteStatement(roomDatabase);
        AppMethodBeat.o(24706);
    }

    @Override // app.data.dao.RecentItemDao
    public Object getItems(Continuation<? super List<UploadTopicEntity>> continuation) {
        AppMethodBeat.i(24717);
        // Takes no arguments; the callable owns this query object and releases it after reading.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM UploadTopic", 0);
        // The second argument is false for this read and true for the two writes below, which
        // tells Room whether to run the callable as part of a transaction.
        Object execute = androidx.room.CoroutinesRoom.execute(this.database, false, new GetAllCallable(query), continuation);
        AppMethodBeat.o(24717);
        return execute;
    }

    /**
     * Deletes every row whose time is at or before the argument and resumes with the number
     * deleted.
     */
    @Override // app.data.dao.RecentItemDao
    public Object getCountById(long time, Continuation<? super Integer> continuation) {
        AppMethodBeat.i(24714);
        Object execute = androidx.room.CoroutinesRoom.execute(this.database, true, new DeleteCallable(time), continuation);
        AppMethodBeat.o(24714);
        return execute;
    }

    /**
     * Resumes with kotlin.Unit once the row is written inside its own transaction.
     */
    @Override // app.data.dao.RecentItemDao
    public Object insertItem(UploadTopicEntity uploadTopicEntity, Continuation<? super kotlin.Unit> continuation) {
        AppMethodBeat.i(24711);
        Object execute = androidx.room.CoroutinesRoom.execute(this.database, true, new InsertCallable(uploadTopicEntity), continuation);
        AppMethodBeat.o(24711);
        return execute;
    }
}
