/*
 * Callable that runs a Room query on the like DAO's database and collects the first column of
 * every row as a string, in cursor order. The query is released when the callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LikeIdListQuery implements Callable {
    public final LikeCacheDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public LikeIdListQuery(LikeCacheDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(34577);
        query.release();
        AppMethodBeat.o(34577);
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(34583);
        AppMethodBeat.i(34573);
        Cursor cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null);
        ArrayList arrayList;
        try {
            // The list is presized to the row count. With no rows the loop never runs and an empty
            // list is returned.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            AppMethodBeat.o(34573);
        }
        AppMethodBeat.o(34583);
        return arrayList;
    }
}
