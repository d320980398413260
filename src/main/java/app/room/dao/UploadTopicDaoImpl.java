/*
 * Stores UploadTopicEntity rows holding a topicKey, a count and a time, offering a full read, an
 * insert-or-replace write and a delete of rows at or before a given time. The constructor builds
 * the insert helper and the delete statement once; each public method builds a Callable around
 * them and passes it to l.v.b.a, with true for the two writes and false for the read. Writes run
 * their statement between the database's c() and g() calls, with l() only on success.
 */
package app.room.dao;

import android.database.Cursor;

import app.message.model.UploadTopicEntity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes UploadTopicEntity rows. Each method wraps its work in a Callable passed to l.v.b.a
 * together with the caller's completion, and returns whatever that call returns.
 */
public final class UploadTopicDaoImpl implements WebCacheDao {
    public final l.v.i __db;
    public final l.v.m_2 __preparedStmtOfDeleteOlder;
    public final l.v.e_2<UploadTopicEntity> __insertionAdapterOfUploadTopic;

    public UploadTopicDaoImpl(l.v.i __db) {
        AppMethodBeat.i(34915);
        this.__db = __db;
        // Placeholders follow topicKey, count, time; a null topicKey is stored as SQL NULL, while
        // count and time go straight to bindLong.
        this.__insertionAdapterOfUploadTopic = new l.v.e_2(__db) {
            @Override
            public String b() {
                // OR REPLACE lets an insert that clashes on a key overwrite the earlier row.
                return "INSERT OR REPLACE INTO `UploadTopic` (`topicKey`,`count`,`time`) VALUES (?,?,?)";
            }

            @Override
            public void d(l.x.a.f.f stmt, Object o) {
                AppMethodBeat.i(34885);
                UploadTopicEntity value = (UploadTopicEntity) o;
                AppMethodBeat.i(34879);
                if (value.topicKey == null) {
                    stmt.b.bindNull(1);
                } else {
                    stmt.b.bindString(1, value.topicKey);
                }
                stmt.b.bindLong(2, value.count);
                stmt.b.bindLong(3, value.time);
                AppMethodBeat.o(34879);
                AppMethodBeat.o(34885);
            }
        };
        this.__preparedStmtOfDeleteOlder = new l.v.m_2(__db) {
            @Override
            public String b() {
                // Removes every row whose time is less than or equal to the bound value.
                return "DELETE FROM UploadTopic WHERE time<=?";
            }
        };
        AppMethodBeat.o(34915);
    }

    @Override
    public Object getItems(t.t.d<? super List<UploadTopicEntity>> completion) {
        AppMethodBeat.i(34930);
        // The query has no placeholders, so nothing is bound before it runs, and it returns every
        // row in no guaranteed order.
        l.v.k_2 _statement = l.v.k_2.d("SELECT * FROM UploadTopic", 0);
        Object execute = l.v.b.a(this.__db, false, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() throws Exception {
                AppMethodBeat.i(34880);
                AppMethodBeat.i(34876);
                Cursor _cursor = l.v.q.b.b(UploadTopicDaoImpl.this.__db, _statement, false, null);
                ArrayList arrayList;
                try {
                    int _cursorIndexOfTopicKey = unnamed.i.T0(_cursor, "topicKey");
                    int _cursorIndexOfCount = unnamed.i.T0(_cursor, "count");
                    int _cursorIndexOfTime = unnamed.i.T0(_cursor, "time");
                    // The list is presized to the cursor's row count; an empty table yields an
                    // empty list, not null.
                    arrayList = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each row maps topicKey, count and time into the entity in that order,
                        // reading count as an int and time as a long.
                        arrayList.add(new UploadTopicEntity(_cursor.getString(_cursorIndexOfTopicKey), _cursor.getInt(_cursorIndexOfCount), _cursor.getLong(_cursorIndexOfTime)));
                    }
                } finally {
                    // Cursor and statement are both freed in the finally, so a failure while
                    // mapping still releases them.
                    _cursor.close();
                    _statement.release();
                    AppMethodBeat.o(34876);
                }
                AppMethodBeat.o(34880);
                return arrayList;
            }
        }, completion);
        AppMethodBeat.o(34930);
        return execute;
    }

    @Override
    public Object countSince(long time, t.t.d<? super Integer> completion) {
        AppMethodBeat.i(34925);
        Object execute = l.v.b.a(this.__db, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() throws Exception {
                AppMethodBeat.i(34890);
                AppMethodBeat.i(34887);
                l.x.a.f.f _stmt = UploadTopicDaoImpl.this.__preparedStmtOfDeleteOlder.a();
                _stmt.b.bindLong(1, time);
                UploadTopicDaoImpl.this.__db.c();
                Integer _result;
                try {
                    // The Integer from _stmt.b() is what call() returns; if b() throws, l() is
                    // skipped and only g() runs.
                    _result = _stmt.b();
                    UploadTopicDaoImpl.this.__db.l();
                } finally {
                    UploadTopicDaoImpl.this.__db.g();
                    // hands the shared statement back for reuse
                    l.v.m_2 statement = UploadTopicDaoImpl.this.__preparedStmtOfDeleteOlder;
                    // The flag is cleared only if the shared statement still holds the one taken
                    // at the top of this call.
                    if (_stmt == statement.c) {
                        statement.a.set(false);
                    }
                    AppMethodBeat.o(34887);
                }
                AppMethodBeat.o(34890);
                return _result;
            }
        }, completion);
        AppMethodBeat.o(34925);
        return execute;
    }

    @Override
    public Object insertItem(UploadTopicEntity item, t.t.d<? super t.q_2> completion) {
        AppMethodBeat.i(34922);
        Object execute = l.v.b.a(this.__db, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() throws Exception {
                AppMethodBeat.i(34882);
                AppMethodBeat.i(34877);
                UploadTopicDaoImpl.this.__db.c();
                t.q_2 result;
                try {
                    // f binds item through the insert helper; an exception skips l() and goes
                    // straight to g().
                    UploadTopicDaoImpl.this.__insertionAdapterOfUploadTopic.f(item);
                    UploadTopicDaoImpl.this.__db.l();
                    result = t.q_2.a;
                } finally {
                    UploadTopicDaoImpl.this.__db.g();
                    AppMethodBeat.o(34877);
                }
                AppMethodBeat.o(34882);
                return result;
            }
        }, completion);
        AppMethodBeat.o(34922);
        return execute;
    }
}
