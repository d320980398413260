/*
 * Reads and writes the shot history table ValnoLioHistory through Room. The constructor builds one
 * reusable adapter or shared statement per write. Each method wraps its work in a Callable and
 * hands it to CoroutinesRoom.execute, which runs it as a suspend call and resumes the Continuation
 * with the Callable's return value. Statements are acquired, bound, run and released inside that
 * Callable, and getAll reads rows back newest first. The insert binds ten columns in the same
 * order getAll reads them, so the column list, the placeholders and the cursor reads must change
 * together.
 */
package app.valnolio.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * All operations work on table ValnoLioHistory. Each write begins a transaction first and marks it
 * successful after the statement succeeds, and always ends it in finally.
 */
public final class ValnoLioDaoImpl implements ValnoLioDao {
    /**
     * Deletes by id alone; its bind supplies nothing else.
     */
    public final EntityDeletionOrUpdateAdapter<ValnoLio> __deletionAdapterOfValnoLio2;
    public final EntityInsertionAdapter<ValnoLio> __insertionAdapterOfValnoLio2;
    /**
     * Holds the unconditional DELETE FROM ValnoLioHistory statement, which count runs.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll2;
    /**
     * Trims old history; its OFFSET placeholder sets how many of the newest rows survive.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteOld2;
    public final SharedSQLiteStatement __preparedStmtOfUpdateInsertTime2;
    /**
     * Database that every adapter and statement is bound to; it also supplies the transaction
     * calls.
     */
    public final RoomDatabase __db;

    public ValnoLioDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(24099);
        this.__db = roomDatabase;
        // OR REPLACE: when a new row conflicts with an existing one on a unique key, the old row
        // is removed and the new one written, so the insert does not fail.
        this.__insertionAdapterOfValnoLio2 = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ValnoLioHistory` (`id`,`playUrl`,`title`,`demoVideo`,`cover`,`localPath`,`orderNumber`,`valnoLioType`,`duration`,`insertTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                AppMethodBeat.i(24067);
                ValnoLio valnoLio = (ValnoLio) obj;
                AppMethodBeat.i(24064);
                statement.bindLong(1, (long) valnoLio.getId());
                if (valnoLio.getPlayUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, valnoLio.getPlayUrl());
                }
                if (valnoLio.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, valnoLio.getTitle());
                }
                if (valnoLio.getDemoVideo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, valnoLio.getDemoVideo());
                }
                if (valnoLio.getCover() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, valnoLio.getCover());
                }
                if (valnoLio.getLocalPath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, valnoLio.getLocalPath());
                }
                long orderNumber = valnoLio.getOrderNumber();
                statement.bindLong(7, orderNumber);
                long valnoLioType = valnoLio.getValnoLioType();
                statement.bindLong(8, valnoLioType);
                long duration = valnoLio.duration;
                statement.bindLong(9, duration);
                // insertTime is the sort key for getAll and for the trimming statement, so it
                // decides which rows count as newest.
                long insertTime = valnoLio.insertTime;
                statement.bindLong(10, insertTime);
                AppMethodBeat.o(24064);
                AppMethodBeat.o(24067);
            }
        };
        this.__deletionAdapterOfValnoLio2 = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ValnoLioHistory` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                AppMethodBeat.i(24080);
                ValnoLio valnoLio = (ValnoLio) obj;
                AppMethodBeat.i(24078);
                statement.bindLong(1, (long) valnoLio.getId());
                AppMethodBeat.o(24078);
                AppMethodBeat.o(24080);
            }
        };
        this.__preparedStmtOfDeleteOld2 = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // SQLite treats LIMIT -1 as no limit, so the subquery skips the newest n rows by
                // insertTime and selects every older one. With 25 rows and n = 20, the 5 oldest
                // are deleted; with n = 0, all rows go. Rows that tie on insertTime at the cut can
                // fall on either side.
                return "DELETE FROM ValnoLioHistory WHERE id IN (SELECT id FROM ValnoLioHistory ORDER BY insertTime DESC LIMIT -1 OFFSET ?)";
            }
        };
        this.__preparedStmtOfDeleteAll2 = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM ValnoLioHistory";
            }
        };
        this.__preparedStmtOfUpdateInsertTime2 = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // An id with no matching row updates nothing and raises no error.
                return "UPDATE ValnoLioHistory SET insertTime=? WHERE id=?";
            }
        };
        AppMethodBeat.o(24099);
    }

    @Override // app.valnolio.data.ValnoLioDao
    public Object insert(final ValnoLio valnoLio, Continuation<? super Unit> continuation) {
        AppMethodBeat.i(24103);
        // The true flag makes Room run the call on its transaction executor. Inside, the
        // transaction is still opened explicitly, so the insert commits only if it returns
        // normally.
        Object result = CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppMethodBeat.i(24121);
                AppMethodBeat.i(24117);
                ValnoLioDaoImpl.this.__db.beginTransaction();
                Unit unit;
                try {
                    ValnoLioDaoImpl.this.__insertionAdapterOfValnoLio2.insert(valnoLio);
                    // Reached only when the insert did not throw. Without this call,
                    // endTransaction in finally rolls the insert back.
                    ValnoLioDaoImpl.this.__db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    ValnoLioDaoImpl.this.__db.endTransaction();
                    AppMethodBeat.o(24117);
                }
                AppMethodBeat.o(24121);
                return unit;
            }
        }, continuation);
        AppMethodBeat.o(24103);
        return result;
    }

    @Override // app.valnolio.data.ValnoLioDao
    public Object delete(final ValnoLio valnoLio, Continuation<? super Unit> continuation) {
        AppMethodBeat.i(24109);
        Object result = CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppMethodBeat.i(24140);
                AppMethodBeat.i(24136);
                ValnoLioDaoImpl.this.__db.beginTransaction();
                Unit unit;
                try {
                    // handle runs the DELETE with the bound id; a shot not in the table deletes
                    // nothing and does not throw.
                    ValnoLioDaoImpl.this.__deletionAdapterOfValnoLio2.handle(valnoLio);
                    ValnoLioDaoImpl.this.__db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    ValnoLioDaoImpl.this.__db.endTransaction();
                    AppMethodBeat.o(24136);
                }
                AppMethodBeat.o(24140);
                return unit;
            }
        }, continuation);
        AppMethodBeat.o(24109);
        return result;
    }

    @Override // app.valnolio.data.ValnoLioDao
    public Object deleteBeyondLimit(final int limit, Continuation<? super Unit> continuation) {
        AppMethodBeat.i(24114);
        Object result = CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppMethodBeat.i(24102);
                AppMethodBeat.i(24098);
                // acquire returns the cached statement, or a new one while the cached one is in
                // use, so every path must release what it got.
                SupportSQLiteStatement statement = ValnoLioDaoImpl.this.__preparedStmtOfDeleteOld2.acquire();
                // The limit fills the only placeholder, the OFFSET. It is bound before the transaction begins.
                statement.bindLong(1, (long) limit);
                ValnoLioDaoImpl.this.__db.beginTransaction();
                Unit unit;
                try {
                    // The trim runs inside the transaction, so a failure leaves the table as it
                    // was.
                    statement.executeUpdateDelete();
                    ValnoLioDaoImpl.this.__db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    ValnoLioDaoImpl.this.__db.endTransaction();
                    // Hands the shared statement back; only the cached instance frees its lock.
                    ValnoLioDaoImpl.this.__preparedStmtOfDeleteOld2.release(statement);
                    AppMethodBeat.o(24098);
                }
                AppMethodBeat.o(24102);
                return unit;
            }
        }, continuation);
        AppMethodBeat.o(24114);
        return result;
    }

    @Override // app.valnolio.data.ValnoLioDao
    public Object count(Continuation<? super Integer> continuation) {
        AppMethodBeat.i(24118);
        Object result = CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                AppMethodBeat.i(24088);
                AppMethodBeat.i(24086);
                // Runs the delete-all statement, so the returned number is how many rows were
                // removed, and the table is empty afterwards.
                SupportSQLiteStatement statement = ValnoLioDaoImpl.this.__preparedStmtOfDeleteAll2.acquire();
                ValnoLioDaoImpl.this.__db.beginTransaction();
                Integer rows;
                try {
                    rows = Integer.valueOf(statement.executeUpdateDelete());
                    ValnoLioDaoImpl.this.__db.setTransactionSuccessful();
                } catch (Throwable th) {
                    ValnoLioDaoImpl.this.__db.endTransaction();
                    ValnoLioDaoImpl.this.__preparedStmtOfDeleteAll2.release(statement);
                    AppMethodBeat.o(24086);
                    throw th;
                }
                ValnoLioDaoImpl.this.__db.endTransaction();
                ValnoLioDaoImpl.this.__preparedStmtOfDeleteAll2.release(statement);
                AppMethodBeat.o(24086);
                AppMethodBeat.o(24088);
                return rows;
            }
        }, continuation);
        AppMethodBeat.o(24118);
        return result;
    }

    @Override // app.valnolio.data.ValnoLioDao
    public Object updateInsertTime(final int id, final long insertTime, Continuation<? super Unit> continuation) {
        AppMethodBeat.i(24120);
        Object result = CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                AppMethodBeat.i(24111);
                AppMethodBeat.i(24108);
                SupportSQLiteStatement statement = ValnoLioDaoImpl.this.__preparedStmtOfUpdateInsertTime2.acquire();
                long time = insertTime;
                // Binding order matches the placeholders: insertTime fills SET, id fills WHERE.
                // Both are bound before the transaction opens.
                statement.bindLong(1, time);
                long shotId = (long) id;
                statement.bindLong(2, shotId);
                ValnoLioDaoImpl.this.__db.beginTransaction();
                Unit unit;
                try {
                    statement.executeUpdateDelete();
                    ValnoLioDaoImpl.this.__db.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    ValnoLioDaoImpl.this.__db.endTransaction();
                    // Hands the shared statement back; only the cached instance frees its lock.
                    ValnoLioDaoImpl.this.__preparedStmtOfUpdateInsertTime2.release(statement);
                    AppMethodBeat.o(24108);
                }
                AppMethodBeat.o(24111);
                return unit;
            }
        }, continuation);
        AppMethodBeat.o(24120);
        return result;
    }

    @Override // app.valnolio.data.ValnoLioDao
    public Object getAll(Continuation<? super List<ValnoLio>> continuation) {
        AppMethodBeat.i(24124);
        // Acquired outside the Callable with no arguments. It is released in finally after the
        // cursor closes, so it returns to Room's pool even when reading fails.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ValnoLioHistory ORDER BY insertTime DESC", 0);
        // false: a plain read that does not go through the transaction executor.
        Object result = CoroutinesRoom.execute(this.__db, false, new Callable<List<ValnoLio>>() {
            @Override
            public List<ValnoLio> call() throws Exception {
                AppMethodBeat.i(24052);
                AppMethodBeat.i(24049);
                // false asks for no copied cursor, and null passes no cancellation signal.
                Cursor cursor = DBUtil.query(ValnoLioDaoImpl.this.__db, query, false, null);
                ArrayList<ValnoLio> list;
                try {
                    // Column positions are looked up once by name before the loop; a missing
                    // column throws before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int playUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playUrl");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int demoVideoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "demoVideo");
                    int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
                    int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
                    int orderNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderNumber");
                    int valnoLioTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "valnoLioType");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insertTime");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each row starts from a default ValnoLio and then gets the ten stored
                        // columns, so fields outside those columns keep the values given here.
                        ValnoLio valnoLio = new ValnoLio(0, null, null, null, null, null, 0, 0, 0L, 0L, 0, null, false, 8191);
                        valnoLio.setId(cursor.getInt(idIndex));
                        valnoLio.setPlayUrl(cursor.getString(playUrlIndex));
                        valnoLio.setTitle(cursor.getString(titleIndex));
                        valnoLio.setDemoVideo(cursor.getString(demoVideoIndex));
                        valnoLio.setCover(cursor.getString(coverIndex));
                        valnoLio.setLocalPath(cursor.getString(localPathIndex));
                        valnoLio.setOrderNumber(cursor.getInt(orderNumberIndex));
                        valnoLio.setValnoLioType(cursor.getInt(valnoLioTypeIndex));
                        valnoLio.duration = cursor.getLong(durationIndex);
                        valnoLio.insertTime = cursor.getLong(insertTimeIndex);
                        list.add(valnoLio);
                    }
                } finally {
                    cursor.close();
                    query.release();
                    AppMethodBeat.o(24049);
                }
                AppMethodBeat.o(24052);
                return list;
            }
        }, continuation);
        AppMethodBeat.o(24124);
        return result;
    }
}
