/*
 * Callable that returns the first column of every row of a bound query as a list of strings, read
 * through LikeCacheDao's database. The list is presized to the row count and is empty, not null,
 * when nothing matches; the cursor closes on every path, and the query is given back only in
 * finalize.
 */
package app.solvirex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class IdListQuery implements Callable<List<String>> {
    public final LikeCacheDao dao;
    public final RoomSQLiteQuery query;

    public IdListQuery(LikeCacheDao likeCacheDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = likeCacheDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public List<String> call() throws Exception {
        AppMethodBeat.i(24403);
        AppMethodBeat.i(24395);
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        ArrayList arrayList;
        try {
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, so the query's first selected column must be the string
                // wanted.
                arrayList.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            AppMethodBeat.o(24395);
        }
        AppMethodBeat.o(24403);
        return arrayList;
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(24399);
        this.query.release();
        AppMethodBeat.o(24399);
    }
}
