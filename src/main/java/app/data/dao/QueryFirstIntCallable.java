/*
 * Reads one Integer from the first column of the first row of a prepared query run on
 * VideoGuideDao_Impl's database. An empty result, or a NULL in that column, gives null; one row
 * holding 3 gives 3. The cursor is closed and the query released in finally.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class QueryFirstIntCallable implements Callable {
    public final VideoGuideDao_Impl dao;
    public final RoomSQLiteQuery query;

    public QueryFirstIntCallable(VideoGuideDao_Impl videoGuideDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = videoGuideDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24641);
        AppMethodBeat.i(24637);
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        Integer obj;
        try {
            obj = cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            this.query.release();
            AppMethodBeat.o(24637);
        }
        AppMethodBeat.o(24641);
        return obj;
    }
}
