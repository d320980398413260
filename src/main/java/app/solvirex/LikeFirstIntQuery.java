/*
 * Callable that returns the first column of the first row of a bound LikeCache query as an
 * Integer, or null when no row comes back or that value is NULL. Nothing in call releases the
 * query; finalize does that once the object is collected.
 */
package app.solvirex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class LikeFirstIntQuery implements Callable<Integer> {
    public final LikeCacheDao dao;
    public final RoomSQLiteQuery query;

    public LikeFirstIntQuery(LikeCacheDao likeCacheDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = likeCacheDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Integer call() throws Exception {
        Integer num;
        AppMethodBeat.i(24288);
        AppMethodBeat.i(24285);
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // An empty result and a NULL value both yield null, which Maybe.fromCallable turns
            // into completion without a value.
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                num = null;
            } else {
                num = Integer.valueOf(cursor.getInt(0));
            }
        } finally {
            cursor.close();
            AppMethodBeat.o(24285);
        }
        AppMethodBeat.o(24288);
        return num;
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(24287);
        this.query.release();
        AppMethodBeat.o(24287);
    }
}
