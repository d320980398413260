/*
 * Callable that runs a prepared query on the draft DAO's database and returns the first column of
 * the first row as an Integer. The query is released when the callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class DraftStatusQuery implements Callable {
    public final VideoDraftDaoImpl dao;
    public final l.v.k_2 query;

    public DraftStatusQuery(VideoDraftDaoImpl dao, l.v.k_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(34850);
        AppMethodBeat.i(34842);
        Cursor cursor = l.v.q.b.b(dao.database, query, false, null);
        Integer result;
        try {
            // Null comes back both for an empty result and for a NULL first value, so callers
            // cannot tell those two apart from the return value.
            result = cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            AppMethodBeat.o(34842);
        }
        AppMethodBeat.o(34850);
        return result;
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(34847);
        query.release();
        AppMethodBeat.o(34847);
    }
}
