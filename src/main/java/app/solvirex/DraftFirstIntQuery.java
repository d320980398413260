/*
 * Callable that returns the first column of the first row of a bound query as an Integer, or null
 * when the query yields no row or a NULL value there. The cursor is closed on every path, but the
 * query is released only when finalize runs.
 */
package app.solvirex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class DraftFirstIntQuery implements Callable<Integer> {
    public final DraftDaoImpl dao;
    public final RoomSQLiteQuery query;

    public DraftFirstIntQuery(DraftDaoImpl draftDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = draftDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Integer call() throws Exception {
        Integer num;
        AppMethodBeat.i(24567);
        AppMethodBeat.i(24559);
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Both an empty result and a NULL first value give null, and through
            // Maybe.fromCallable a null result makes the Maybe complete without a value.
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                num = null;
            } else {
                num = Integer.valueOf(cursor.getInt(0));
            }
        } finally {
            cursor.close();
            AppMethodBeat.o(24559);
        }
        AppMethodBeat.o(24567);
        return num;
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(24563);
        this.query.release();
        AppMethodBeat.o(24563);
    }
}
