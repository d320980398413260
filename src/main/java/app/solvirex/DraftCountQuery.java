/*
 * Callable that runs a bound Room query and returns the first column of the first row as an
 * Integer, or null when there is no row or that value is SQL NULL. call does not release the
 * query; finalize returns it to Room's pool when the object is collected.
 */
package app.solvirex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class DraftCountQuery implements Callable<Integer> {
    public final DraftDaoImpl dao;
    public final RoomSQLiteQuery query;

    public DraftCountQuery(DraftDaoImpl draftDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = draftDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Integer call() throws Exception {
        Integer num;
        AppMethodBeat.i(24866);
        AppMethodBeat.i(24602);
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // For the COUNT(*) queries built in DraftDaoImpl there is always one row, so a user
            // with no drafts gives 0, not null.
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                num = null;
            } else {
                num = Integer.valueOf(cursor.getInt(0));
            }
        } finally {
            cursor.close();
            AppMethodBeat.o(24602);
        }
        AppMethodBeat.o(24866);
        return num;
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(24863);
        this.query.release();
        AppMethodBeat.o(24863);
    }
}
