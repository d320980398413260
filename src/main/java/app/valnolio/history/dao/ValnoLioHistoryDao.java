/*
 * Stores and reads history entries of ValnoLio objects in the ValnoLioHistory table, and suspends
 * the caller on each call through CoroutinesRoom.execute. The constructor builds one insertion
 * adapter, one deletion adapter and three shared SQL statements, and all of them are tied to the
 * same database. Every method except getAll wraps its work in the same database sequence: c()
 * before the try, l() only after the work succeeds, and g() in the finally. getAll instead maps
 * the rows of a cursor to new ValnoLio objects, newest insertTime first. Methods that use a shared
 * statement bind its parameters before calling c().
 */
package app.valnolio.history.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import unnamed.CursorHelper;

/**
 * Room DAO for the ValnoLioHistory table. Every mutation runs through CoroutinesRoom.execute
 * with the write flag true; only getAll passes false.
 */
public final class ValnoLioHistoryDao implements ValnoLioDao {
    /**
     * Shared by every adapter, statement and callable below; each call to execute runs against
     * this instance.
     */
    public final RoomDatabase database;
    /**
     * Writes whole entities, so its SQL and its binder must list the same ten columns in the same
     * order.
     */
    public final EntityInsertionAdapter<ValnoLio> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<ValnoLio> deletionAdapter;
    /**
     * Parameterised by the number of newest rows to keep; see deleteOldest.
     */
    public final SharedSQLiteStatement trimStatement;
    public final SharedSQLiteStatement clearStatement;
    public final SharedSQLiteStatement updateStatement;

    public ValnoLioHistoryDao(RoomDatabase database) {
        AppMethodBeat.i(34340);
        this.database = database;
        // INSERT OR REPLACE means inserting an entity whose id already exists replaces the old row
        // instead of failing.
        this.insertionAdapter = new EntityInsertionAdapter<ValnoLio>(database) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `ValnoLioHistory` (`id`,`playUrl`,`title`,`demoVideo`,`cover`,`localPath`,`orderNumber`,`valnoLioType`,`duration`,`insertTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(FrameworkSQLiteStatement statement, ValnoLio entity) {
                AppMethodBeat.i(34325);
                AppMethodBeat.i(34322);
                // Positions 1 to 10 follow the column list in the SQL above; reordering one
                // without the other would write values into the wrong columns.
                statement.b.bindLong(1, (long) entity.getId());
                // The five string columns are nullable, so a null getter result is bound as SQL
                // NULL rather than passed to bindString.
                if (entity.getPlayUrl() == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, entity.getPlayUrl());
                }

                if (entity.getTitle() == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, entity.getTitle());
                }

                if (entity.getDemoVideo() == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, entity.getDemoVideo());
                }

                if (entity.getCover() == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, entity.getCover());
                }

                if (entity.getLocalPath() == null) {
                    statement.b.bindNull(6);
                } else {
                    statement.b.bindString(6, entity.getLocalPath());
                }

                // orderNumber and valnoLioType are ints widened to long; duration and insertTime
                // are read straight from the public fields.
                statement.b.bindLong(7, (long) entity.getOrderNumber());
                statement.b.bindLong(8, (long) entity.getValnoLioType());
                statement.b.bindLong(9, entity.duration);
                statement.b.bindLong(10, entity.insertTime);
                AppMethodBeat.o(34322);
                AppMethodBeat.o(34325);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ValnoLio>(database) {
            @Override
            public String b() {
                // Matches on id alone, so the other fields of the entity passed in do not affect
                // which row is deleted.
                return "DELETE FROM `ValnoLioHistory` WHERE `id` = ?";
            }

            // Binds only the id, the single parameter of the DELETE above.
            @Override
            public void d(FrameworkSQLiteStatement statement, ValnoLio entity) {
                AppMethodBeat.i(34324);
                AppMethodBeat.i(34320);
                statement.b.bindLong(1, (long) entity.getId());
                AppMethodBeat.o(34320);
                AppMethodBeat.o(34324);
            }
        };
        this.trimStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // In SQLite, LIMIT -1 means no limit, so the subquery skips the newest offset rows
                // by insertTime and selects every older one. With 25 rows and offset 20, the 5
                // oldest are deleted; with 20 or fewer rows nothing is deleted.
                return "DELETE FROM ValnoLioHistory WHERE id IN (SELECT id FROM ValnoLioHistory ORDER BY insertTime DESC LIMIT -1 OFFSET ?)";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                return "DELETE FROM ValnoLioHistory";
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String b() {
                // Parameter 1 is the new insertTime and parameter 2 is the id, which is the order
                // updateInsertTime binds them in.
                return "UPDATE ValnoLioHistory SET insertTime=? WHERE id=?";
            }
        };
        AppMethodBeat.o(34340);
    }

    @Override
    public Object insert(ValnoLio valnoLio, Continuation<? super Unit> continuation) {
        AppMethodBeat.i(34342);
        Object result = CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppMethodBeat.i(34350);
                AppMethodBeat.i(34347);
                // g() sits in the finally so it runs even when the adapter throws, while l() is
                // skipped on that path because the exception leaves the try first.
                ValnoLioHistoryDao.this.database.c();

                Unit unit;
                try {
                    ValnoLioHistoryDao.this.insertionAdapter.f(valnoLio);
                    ValnoLioHistoryDao.this.database.l();
                    unit = Unit.INSTANCE;
                } finally {
                    ValnoLioHistoryDao.this.database.g();
                    AppMethodBeat.o(34347);
                }

                AppMethodBeat.o(34350);
                return unit;
            }
        }, continuation);
        AppMethodBeat.o(34342);
        return result;
    }

    @Override
    public Object delete(ValnoLio valnoLio, Continuation<? super Unit> continuation) {
        AppMethodBeat.i(34349);
        Object result = CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppMethodBeat.i(34372);
                AppMethodBeat.i(34368);
                ValnoLioHistoryDao.this.database.c();

                Unit unit;
                try {
                    ValnoLioHistoryDao.this.deletionAdapter.e(valnoLio);
                    ValnoLioHistoryDao.this.database.l();
                    unit = Unit.INSTANCE;
                } finally {
                    ValnoLioHistoryDao.this.database.g();
                    AppMethodBeat.o(34368);
                }

                AppMethodBeat.o(34372);
                return unit;
            }
        }, continuation);
        AppMethodBeat.o(34349);
        return result;
    }

    @Override
    public Object deleteOldest(int offset, Continuation<? super Unit> continuation) {
        AppMethodBeat.i(34355);
        Object result = CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppMethodBeat.i(34337);
                AppMethodBeat.i(34333);
                FrameworkSQLiteStatement statement = ValnoLioHistoryDao.this.trimStatement.a();
                // The parameter is bound before c() is called, so the statement is fully prepared
                // before the database sequence begins.
                statement.b.bindLong(1, (long) offset);
                ValnoLioHistoryDao.this.database.c();

                Unit unit;
                try {
                    statement.b();
                    ValnoLioHistoryDao.this.database.l();
                    unit = Unit.INSTANCE;
                } finally {
                    // Runs whether or not the DELETE threw, so the trim statement's cached copy is
                    // handed back on both paths.
                    ValnoLioHistoryDao.this.database.g();
                    // Release the shared statement if it is the cached one
                    SharedSQLiteStatement trim = ValnoLioHistoryDao.this.trimStatement;
                    if (statement == trim.c) {
                        trim.a.set(false);
                    }
                    AppMethodBeat.o(34333);
                }

                AppMethodBeat.o(34337);
                return unit;
            }
        }, continuation);
        AppMethodBeat.o(34355);
        return result;
    }

    @Override
    public Object clearAll(Continuation<? super Integer> continuation) {
        AppMethodBeat.i(34357);
        Object result = CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                AppMethodBeat.i(34329);
                AppMethodBeat.i(34327);
                // No parameters to bind, as the DELETE has no placeholder.
                FrameworkSQLiteStatement statement = ValnoLioHistoryDao.this.clearStatement.a();
                ValnoLioHistoryDao.this.database.c();

                Integer count;
                try {
                    count = statement.b();
                    ValnoLioHistoryDao.this.database.l();
                } catch (Throwable throwable) {
                    ValnoLioHistoryDao.this.database.g();
                    ValnoLioHistoryDao.this.clearStatement.c(statement);
                    AppMethodBeat.o(34327);
                    throw throwable;
                }
                // Reached only when b() and l() both returned, so count is always assigned here.
                ValnoLioHistoryDao.this.database.g();
                // Release the shared statement if it is the cached one
                SharedSQLiteStatement clear = ValnoLioHistoryDao.this.clearStatement;
                if (statement == clear.c) {
                    clear.a.set(false);
                }
                AppMethodBeat.o(34327);

                AppMethodBeat.o(34329);
                return count;
            }
        }, continuation);
        AppMethodBeat.o(34357);
        return result;
    }

    @Override
    public Object updateInsertTime(int valnoLioId, long insertTime, Continuation<? super Unit> continuation) {
        AppMethodBeat.i(34360);
        Object result = CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppMethodBeat.i(34345);
                AppMethodBeat.i(34343);
                FrameworkSQLiteStatement statement = ValnoLioHistoryDao.this.updateStatement.a();
                // The binding order, time then id, must match the placeholders in the UPDATE text.
                statement.b.bindLong(1, insertTime);
                statement.b.bindLong(2, (long) valnoLioId);
                ValnoLioHistoryDao.this.database.c();

                Unit unit;
                try {
                    statement.b();
                    ValnoLioHistoryDao.this.database.l();
                    unit = Unit.INSTANCE;
                } finally {
                    ValnoLioHistoryDao.this.database.g();
                    // Release the shared statement if it is the cached one
                    SharedSQLiteStatement update = ValnoLioHistoryDao.this.updateStatement;
                    if (statement == update.c) {
                        update.a.set(false);
                    }
                    AppMethodBeat.o(34343);
                }

                AppMethodBeat.o(34345);
                return unit;
            }
        }, continuation);
        AppMethodBeat.o(34360);
        return result;
    }

    @Override
    public Object getAll(Continuation<? super List<ValnoLio>> continuation) {
        AppMethodBeat.i(34369);
        // The query is built once per getAll call, outside the callable, with 0 bound arguments
        // because the SQL has no placeholders.
        RoomSQLiteQuery statement = RoomSQLiteQuery.d("SELECT * FROM ValnoLioHistory ORDER BY insertTime DESC", 0);
        Object result = CoroutinesRoom.execute(this.database, false, new Callable<List<ValnoLio>>() {
            @Override
            public List<ValnoLio> call() throws Exception {
                AppMethodBeat.i(34316);
                AppMethodBeat.i(34313);
                Cursor cursor = DBUtil.b(ValnoLioHistoryDao.this.database, statement, false, null);

                List<ValnoLio> shots;
                try {
                    // Column positions are resolved once by name before the loop, so the per-row
                    // reads below do not depend on the order of the table's columns.
                    int idIndex = CursorHelper.getColumnIndex(cursor, "id");
                    int playUrlIndex = CursorHelper.getColumnIndex(cursor, "playUrl");
                    int titleIndex = CursorHelper.getColumnIndex(cursor, "title");
                    int demoVideoIndex = CursorHelper.getColumnIndex(cursor, "demoVideo");
                    int coverIndex = CursorHelper.getColumnIndex(cursor, "cover");
                    int localPathIndex = CursorHelper.getColumnIndex(cursor, "localPath");
                    int orderNumberIndex = CursorHelper.getColumnIndex(cursor, "orderNumber");
                    int valnoLioTypeIndex = CursorHelper.getColumnIndex(cursor, "valnoLioType");
                    int durationIndex = CursorHelper.getColumnIndex(cursor, "duration");
                    int insertTimeIndex = CursorHelper.getColumnIndex(cursor, "insertTime");
                    // Pre-sized to the cursor's row count; an empty table yields an empty list
                    // rather than null.
                    ArrayList<ValnoLio> list = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        // Built with placeholder values and then filled from the row; constructor
                        // arguments with no matching column keep the values given here.
                        ValnoLio shot = new ValnoLio(0, null, null, null, null, null, 0, 0, 0L, 0L, 0, null, false, 8191);
                        shot.setId(cursor.getInt(idIndex));
                        shot.setPlayUrl(cursor.getString(playUrlIndex));
                        shot.setTitle(cursor.getString(titleIndex));
                        shot.setDemoVideo(cursor.getString(demoVideoIndex));
                        shot.setCover(cursor.getString(coverIndex));
                        shot.setLocalPath(cursor.getString(localPathIndex));
                        shot.setOrderNumber(cursor.getInt(orderNumberIndex));
                        shot.setValnoLioType(cursor.getInt(valnoLioTypeIndex));
                        // duration and insertTime are read as longs into public fields, mirroring
                        // how the insertion binder writes them.
                        shot.duration = cursor.getLong(durationIndex);
                        shot.insertTime = cursor.getLong(insertTimeIndex);
                        list.add(shot);
                    }

                    shots = list;
                } finally {
                    // Closing the cursor and releasing the query in the finally frees both even
                    // when a column lookup or a row mapping throws.
                    cursor.close();
                    statement.release();
                    AppMethodBeat.o(34313);
                }

                AppMethodBeat.o(34316);
                return shots;
            }
        }, continuation);
        AppMethodBeat.o(34369);
        return result;
    }
}
