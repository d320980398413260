/*
 * Callable that queries the like DAO's database and gives back the first column of the first row
 * as an Integer, or null when there is no row or the value is NULL.
 */
package app.data.dao;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class LikeStatusQuery implements Callable {
    public final LikeCacheDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public LikeStatusQuery(LikeCacheDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(34557);
        AppMethodBeat.i(34549);
        Cursor cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null);
        Integer result;
        try {
            // Only the first row is read, so any further rows the query returns are ignored. The
            // query object is released in finalize, not here.
            result = cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            AppMethodBeat.o(34549);
        }
        AppMethodBeat.o(34557);
        return result;
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(34553);
        query.release();
        AppMethodBeat.o(34553);
    }
}
