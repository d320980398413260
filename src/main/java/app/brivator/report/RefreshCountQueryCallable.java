/*
 * Runs the caller's query against dao.database and maps each row to a RefreshCountEntity,
 * returning the entities in cursor order; a query with no rows gives an empty list. The
 * refreshCount column lands in the entity's count field, matching how the insert adapter binds it.
 */
package app.brivator.report;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class RefreshCountQueryCallable implements Callable {
    public final RefreshCountDaoImpl dao;
    public final l.v.k_2 query;

    public RefreshCountQueryCallable(RefreshCountDaoImpl dao, l.v.k_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(35002);
        AppMethodBeat.i(34999);
        Cursor cursor = l.v.q.b.b(dao.database, query, false, null);
        ArrayList<RefreshCountEntity> _result;
        try {
            int columnIndexOrThrow = unnamed.i.T0(cursor, "refreshKey");
            int columnIndexOrThrow2 = unnamed.i.T0(cursor, "refreshCount");
            // The list is presized to the row count so it need not grow during the loop.
            _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                RefreshCountEntity _item = new RefreshCountEntity();
                String refreshKey = cursor.getString(columnIndexOrThrow);
                AppMethodBeat.i(48031);
                t.w.c.k_2.e(refreshKey, "<set-?>");
                _item.refreshKey = refreshKey;
                AppMethodBeat.o(48031);
                int refreshCount = cursor.getInt(columnIndexOrThrow2);
                _item.count = refreshCount;
                _result.add(_item);
            }
        } finally {
            cursor.close();
            query.release();
            AppMethodBeat.o(34999);
        }
        AppMethodBeat.o(35002);
        return _result;
    }
}
