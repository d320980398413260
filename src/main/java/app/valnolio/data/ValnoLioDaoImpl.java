package app.valnolio.data;

import android.database.Cursor;

import room.coroutines.b;
import room.coroutines.d;
import room.coroutines.e;
import room.coroutines.i;
import room.coroutines.k;
import room.coroutines.m;
import c1.x.a.f.f_2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import k1.q;

import unnamed.z0;

/**
 * All operations work on table ValnoLioHistory. Each write calls c() first and l() after the
 * statement succeeds, and always calls g() in finally.
 */
public final class ValnoLioDaoImpl implements ValnoLioDao {
    public final d<ValnoLio> __deletionAdapterOfValnoLio2;
    public final e<ValnoLio> __insertionAdapterOfValnoLio2;
    public final m __preparedStmtOfDeleteAll2;
    public final m __preparedStmtOfDeleteOld2;
    public final m __preparedStmtOfUpdateInsertTime2;
    public final i __db;

    public ValnoLioDaoImpl(i roomDatabase) {
        AppMethodBeat.i(24099);
        this.__db = roomDatabase;
        this.__insertionAdapterOfValnoLio2 = new e(roomDatabase) {
            @Override
            public String b() {
                // OR REPLACE means inserting a shot whose id already exists overwrites that row,
                // insertTime included, and adds no second row.
                return "INSERT OR REPLACE INTO `ValnoLioHistory` (`id`,`playUrl`,`title`,`demoVideo`,`cover`,`localPath`,`orderNumber`,`valnoLioType`,`duration`,`insertTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, Object obj) {
                AppMethodBeat.i(24067);
                ValnoLio valnoLio = (ValnoLio) obj;
                AppMethodBeat.i(24064);
                // Bind indices 1..10 must follow the column order in the SQL above. Adding a
                // column means updating both the SQL and the indices.
                statement.b.bindLong(1, (long) valnoLio.getId());
                // Null strings are bound as SQL NULL, so these columns may hold NULL and getAll
                // may read them back as null.
                if (valnoLio.getPlayUrl() == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, valnoLio.getPlayUrl());
                }
                if (valnoLio.getTitle() == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, valnoLio.getTitle());
                }
                if (valnoLio.getDemoVideo() == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, valnoLio.getDemoVideo());
                }
                if (valnoLio.getCover() == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, valnoLio.getCover());
                }
                if (valnoLio.getLocalPath() == null) {
                    statement.b.bindNull(6);
                } else {
                    statement.b.bindString(6, valnoLio.getLocalPath());
                }
                // int and long fields are all bound as long.
                long orderNumber = valnoLio.getOrderNumber();
                statement.b.bindLong(7, orderNumber);
                long valnoLioType = valnoLio.getValnoLioType();
                statement.b.bindLong(8, valnoLioType);
                long duration = valnoLio.duration;
                statement.b.bindLong(9, duration);
                long insertTime = valnoLio.insertTime;
                statement.b.bindLong(10, insertTime);
                AppMethodBeat.o(24064);
                AppMethodBeat.o(24067);
            }
        };
        this.__deletionAdapterOfValnoLio2 = new d(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM `ValnoLioHistory` WHERE `id` = ?";
            }

            @Override
            public void d(f_2 statement, Object obj) {
                AppMethodBeat.i(24080);
                ValnoLio valnoLio = (ValnoLio) obj;
                AppMethodBeat.i(24078);
                statement.b.bindLong(1, (long) valnoLio.getId());
                AppMethodBeat.o(24078);
                AppMethodBeat.o(24080);
            }
        };
        this.__preparedStmtOfDeleteOld2 = new m(roomDatabase) {
            @Override
            public String b() {
                // LIMIT -1 means no limit, so the subquery skips the newest ? rows and selects
                // every row after them. Example: 25 rows with limit 20 deletes the 5 oldest. Limit
                // 0 or a negative limit deletes every row. Rows tied on insertTime at the boundary
                // are kept or deleted in no fixed order.
                return "DELETE FROM ValnoLioHistory WHERE id IN (SELECT id FROM ValnoLioHistory ORDER BY insertTime DESC LIMIT -1 OFFSET ?)";
            }
        };
        this.__preparedStmtOfDeleteAll2 = new m(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM ValnoLioHistory";
            }
        };
        this.__preparedStmtOfUpdateInsertTime2 = new m(roomDatabase) {
            @Override
            public String b() {
                return "UPDATE ValnoLioHistory SET insertTime=? WHERE id=?";
            }
        };
        AppMethodBeat.o(24099);
    }

    @Override // app.valnolio.data.ValnoLioDao
    public Object insert(final ValnoLio valnoLio, k1.t.d<? super q> continuation) {
        AppMethodBeat.i(24103);
        Object result = b.a(this.__db, true, new Callable<q>() {
            @Override
            public q call() throws Exception {
                AppMethodBeat.i(24121);
                AppMethodBeat.i(24117);
                ValnoLioDaoImpl.this.__db.c();
                q unit;
                try {
                    ValnoLioDaoImpl.this.__insertionAdapterOfValnoLio2.f(valnoLio);
                    ValnoLioDaoImpl.this.__db.l();
                    unit = q.a;
                } finally {
                    ValnoLioDaoImpl.this.__db.g();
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
    public Object delete(final ValnoLio valnoLio, k1.t.d<? super q> continuation) {
        AppMethodBeat.i(24109);
        Object result = b.a(this.__db, true, new Callable<q>() {
            @Override
            public q call() throws Exception {
                AppMethodBeat.i(24140);
                AppMethodBeat.i(24136);
                ValnoLioDaoImpl.this.__db.c();
                q unit;
                try {
                    ValnoLioDaoImpl.this.__deletionAdapterOfValnoLio2.e(valnoLio);
                    ValnoLioDaoImpl.this.__db.l();
                    unit = q.a;
                } finally {
                    ValnoLioDaoImpl.this.__db.g();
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
    public Object deleteBeyondLimit(final int limit, k1.t.d<? super q> continuation) {
        AppMethodBeat.i(24114);
        Object result = b.a(this.__db, true, new Callable<q>() {
            @Override
            public q call() throws Exception {
                AppMethodBeat.i(24102);
                AppMethodBeat.i(24098);
                f_2 statement = ValnoLioDaoImpl.this.__preparedStmtOfDeleteOld2.a();
                // The limit fills the only placeholder, the OFFSET. It is bound before c().
                statement.b.bindLong(1, (long) limit);
                ValnoLioDaoImpl.this.__db.c();
                q unit;
                try {
                    statement.b();
                    ValnoLioDaoImpl.this.__db.l();
                    unit = q.a;
                } finally {
                    ValnoLioDaoImpl.this.__db.g();
                    m sharedStatement = ValnoLioDaoImpl.this.__preparedStmtOfDeleteOld2;
                    // The shared flag is reset only when the statement handed out is the cached
                    // instance c.
                    if (statement == sharedStatement.c) {
                        sharedStatement.a.set(false);
                    }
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
    public Object count(k1.t.d<? super Integer> continuation) {
        AppMethodBeat.i(24118);
        Object result = b.a(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                AppMethodBeat.i(24088);
                AppMethodBeat.i(24086);
                f_2 statement = ValnoLioDaoImpl.this.__preparedStmtOfDeleteAll2.a();
                ValnoLioDaoImpl.this.__db.c();
                Integer rows;
                try {
                    rows = Integer.valueOf(statement.b());
                    ValnoLioDaoImpl.this.__db.l();
                } catch (Throwable th) {
                    ValnoLioDaoImpl.this.__db.g();
                    ValnoLioDaoImpl.this.__preparedStmtOfDeleteAll2.c(statement);
                    AppMethodBeat.o(24086);
                    throw th;
                }
                ValnoLioDaoImpl.this.__db.g();
                m sharedStatement = ValnoLioDaoImpl.this.__preparedStmtOfDeleteAll2;
                if (statement == sharedStatement.c) {
                    sharedStatement.a.set(false);
                }
                AppMethodBeat.o(24086);
                AppMethodBeat.o(24088);
                return rows;
            }
        }, continuation);
        AppMethodBeat.o(24118);
        return result;
    }

    @Override // app.valnolio.data.ValnoLioDao
    public Object updateInsertTime(final int id, final long insertTime, k1.t.d<? super q> continuation) {
        AppMethodBeat.i(24120);
        Object result = b.a(this.__db, true, new Callable<q>() {
            @Override
            public q call() throws Exception {
                AppMethodBeat.i(24111);
                AppMethodBeat.i(24108);
                f_2 statement = ValnoLioDaoImpl.this.__preparedStmtOfUpdateInsertTime2.a();
                // Bind order follows the SQL: insertTime is index 1 and id is index 2. Swapping
                // them updates the row whose id equals the time value, or no row at all.
                long time = insertTime;
                statement.b.bindLong(1, time);
                long shotId = (long) id;
                statement.b.bindLong(2, shotId);
                ValnoLioDaoImpl.this.__db.c();
                q unit;
                try {
                    statement.b();
                    ValnoLioDaoImpl.this.__db.l();
                    unit = q.a;
                } finally {
                    ValnoLioDaoImpl.this.__db.g();
                    m sharedStatement = ValnoLioDaoImpl.this.__preparedStmtOfUpdateInsertTime2;
                    if (statement == sharedStatement.c) {
                        sharedStatement.a.set(false);
                    }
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
    public Object getAll(k1.t.d<? super List<ValnoLio>> continuation) {
        AppMethodBeat.i(24124);
        // Newest first, the same order deleteBeyondLimit uses to decide which rows to keep.
        final k query = k.d("SELECT * FROM ValnoLioHistory ORDER BY insertTime DESC", 0);
        Object result = b.a(this.__db, false, new Callable<List<ValnoLio>>() {
            @Override
            public List<ValnoLio> call() throws Exception {
                AppMethodBeat.i(24052);
                AppMethodBeat.i(24049);
                Cursor cursor = c1.v.q.b.b(ValnoLioDaoImpl.this.__db, query, false, null);
                ArrayList<ValnoLio> list;
                try {
                    // Column indices are resolved once before the loop, not again for each row.
                    int idIndex = z0.V0(cursor, "id");
                    int playUrlIndex = z0.V0(cursor, "playUrl");
                    int titleIndex = z0.V0(cursor, "title");
                    int demoVideoIndex = z0.V0(cursor, "demoVideo");
                    int coverIndex = z0.V0(cursor, "cover");
                    int localPathIndex = z0.V0(cursor, "localPath");
                    int orderNumberIndex = z0.V0(cursor, "orderNumber");
                    int valnoLioTypeIndex = z0.V0(cursor, "valnoLioType");
                    int durationIndex = z0.V0(cursor, "duration");
                    int insertTimeIndex = z0.V0(cursor, "insertTime");
                    // Presized to the cursor's row count, so the list does not grow while reading.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Every stored field is overwritten from the cursor below. Fields with no
                        // column, such as selected, keep the values the constructor gives.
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
                    // The cursor and the query are released even if reading throws. The list is
                    // returned only when every row was read.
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
