/*
 * Callable that runs a Room query on the like DAO's database and returns the first column of the
 * first row as an Integer. It returns null when there is no row or when that value is NULL.
 */
package app.data.dao;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class LikeCountQuery implements Callable {
    public final LikeCacheDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public LikeCountQuery(LikeCacheDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(34514);
        AppMethodBeat.i(34508);
        // Passing false and null asks DBUtil.query for no cursor copy and no cancellation signal.
        // The query itself is released later, in finalize.
        Cursor cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null);
        Integer result;
        try {
            result = cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            AppMethodBeat.o(34508);
        }
        AppMethodBeat.o(34514);
        return result;
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(34512);
        query.release();
        AppMethodBeat.o(34512);
    }
}
