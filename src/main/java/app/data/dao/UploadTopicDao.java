package app.data.dao;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.message.model.UploadTopicEntity;
import unnamed.z0;

/**
 * Keeps the UploadTopic table, where each row is a topicKey with a count and a time. The read
 * passes false to c1.v.b.a and both writes pass true, so new methods should follow the same split.
 */
public final class UploadTopicDao implements RecentItemDao {
    public final c1.v.i database;
    public final c1.v.e<UploadTopicEntity> insertAdapter;
    public final c1.v.m deleteStatement;

    public static final class InsertAdapter extends c1.v.e {
        public InsertAdapter(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // A row that clashes with an existing one on a unique key replaces it instead of
            // failing the insert.
            return "INSERT OR REPLACE INTO `UploadTopic` (`topicKey`,`count`,`time`) VALUES (?,?,?)";
        }

        @Override
        public void d(c1.x.a.f.f_2 statementWrapper, Object obj) {
            // Each AppMethodBeat.i number is matched by an o with the same number on the way out,
            // innermost first.
            AppMethodBeat.i(24664);
            UploadTopicEntity uploadTopicEntity = (UploadTopicEntity) obj;
            AppMethodBeat.i(24660);
            if (uploadTopicEntity.topicKey == null) {
                statementWrapper.b.bindNull(1);
            } else {
                statementWrapper.b.bindString(1, uploadTopicEntity.topicKey);
            }
            statementWrapper.b.bindLong(2, uploadTopicEntity.count);
            statementWrapper.b.bindLong(3, uploadTopicEntity.time);
            AppMethodBeat.o(24660);
            AppMethodBeat.o(24664);
        }
    }

    public static final class DeleteStatement extends c1.v.m {
        public DeleteStatement(c1.v.i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // The cutoff is inclusive: with 1000 bound, rows at 999 and 1000 are removed and a row
            // at 1001 stays.
            return "DELETE FROM UploadTopic WHERE time<=?";
        }
    }

    /**
     * Owns the single query that getAll builds and releases it in call(), so an instance serves
     * exactly one call.
     */
    public final class GetAllCallable implements Callable {
        public final c1.v.k roomQuery;

        public GetAllCallable(c1.v.k roomQuery) {
            this.roomQuery = roomQuery;
        }

        @Override
        public Object call() throws Exception {
            AppMethodBeat.i(24658);
            AppMethodBeat.i(24654);
            Cursor query = c1.v.q.b.b(UploadTopicDao.this.database, this.roomQuery, false, null);
            ArrayList arrayList;
            try {
                int topicKeyIndex = z0.V0(query, "topicKey");
                int countIndex = z0.V0(query, "count");
                int timeIndex = z0.V0(query, "time");
                // Sized from the cursor's row count so the list never grows while filling.
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(new UploadTopicEntity(query.getString(topicKeyIndex), query.getInt(countIndex), query.getLong(timeIndex)));
                }
            } finally {
                query.close();
                this.roomQuery.release();
                AppMethodBeat.o(24654);
            }
            AppMethodBeat.o(24658);
            // An empty table gives an empty list, not null.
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
            c1.x.a.f.f_2 acquire = UploadTopicDao.this.deleteStatement.a();
            acquire.b.bindLong(1, this.time);
            // Binding happens before c(). l() is reached only if the statement ran without
            // throwing, while g() runs on every path.
            UploadTopicDao.this.database.c();
            Integer deletedRows;
            try {
                deletedRows = Integer.valueOf(acquire.b());
                UploadTopicDao.this.database.l();
            } finally {
                UploadTopicDao.this.database.g();
                // hand the shared statement back
                c1.v.m sharedSQLiteStatement = UploadTopicDao.this.deleteStatement;
                // Only the instance identical to the shared statement clears its flag; any other
                // instance is left alone.
                if (acquire == sharedSQLiteStatement.c) {
                    sharedSQLiteStatement.a.set(false);
                }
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
            UploadTopicDao.this.database.c();
            kotlin.Unit unit;
            try {
                UploadTopicDao.this.insertAdapter.f(this.entity);
                // As in DeleteCallable, l() is skipped when the insert throws, and g() still runs.
                UploadTopicDao.this.database.l();
                unit = kotlin.Unit.INSTANCE;
            } finally {
                UploadTopicDao.this.database.g();
                AppMethodBeat.o(24667);
            }
            AppMethodBeat.o(24670);
            return unit;
        }
    }

    public UploadTopicDao(c1.v.i roomDatabase) {
        AppMethodBeat.i(24706);
        this.database = roomDatabase;
        this.insertAdapter = new InsertAdapter(roomDatabase);
        this.deleteStatement = new DeleteStatement(roomDatabase);
        AppMethodBeat.o(24706);
    }

    @Override // app.data.dao.RecentItemDao
    public Object getAll(k1.t.d<? super List<UploadTopicEntity>> continuation) {
        AppMethodBeat.i(24717);
        // A new query is built per call because GetAllCallable releases it when done. No arguments
        // are bound, so every row comes back.
        c1.v.k query = c1.v.k.d("SELECT * FROM UploadTopic", 0);
        Object execute = c1.v.b.a(this.database, false, new GetAllCallable(query), continuation);
        AppMethodBeat.o(24717);
        return execute;
    }

    @Override // app.data.dao.RecentItemDao
    public Object deleteBefore(long time, k1.t.d<? super Integer> continuation) {
        AppMethodBeat.i(24714);
        Object execute = c1.v.b.a(this.database, true, new DeleteCallable(time), continuation);
        AppMethodBeat.o(24714);
        return execute;
    }

    @Override // app.data.dao.RecentItemDao
    public Object insert(UploadTopicEntity uploadTopicEntity, k1.t.d<? super kotlin.Unit> continuation) {
        AppMethodBeat.i(24711);
        Object execute = c1.v.b.a(this.database, true, new InsertCallable(uploadTopicEntity), continuation);
        AppMethodBeat.o(24711);
        return execute;
    }
}
