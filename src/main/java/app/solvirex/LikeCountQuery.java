/*
 * Callable that reads a single Integer from a bound query on LikeCacheDao's database: the first
 * column of the first row, or null if there is no row or the value is NULL. The query is kept
 * bound after call and released only in finalize.
 */
package app.solvirex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class LikeCountQuery implements Callable<Integer> {
    public final LikeCacheDao dao;
    public final RoomSQLiteQuery query;

    public LikeCountQuery(LikeCacheDao likeCacheDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = likeCacheDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Integer call() throws Exception {
        Integer num;
        AppMethodBeat.i(24338);
        AppMethodBeat.i(24331);
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // A COUNT(*) query always returns one non-NULL row, so only other queries can make
            // this return null.
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                num = null;
            } else {
                num = Integer.valueOf(cursor.getInt(0));
            }
        } finally {
            cursor.close();
            AppMethodBeat.o(24331);
        }
        AppMethodBeat.o(24338);
        return num;
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(24335);
        this.query.release();
        AppMethodBeat.o(24335);
    }
}
