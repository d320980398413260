/*
 * Reads every row of a bound Room query into RefreshItem objects when called. Columns are found by
 * name, so the query must return refreshKey and refreshCount, and the cursor is closed and the
 * query released whether mapping succeeds or throws.
 */
package app.report.refresh;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;

public class RefreshItemLoader implements Callable<List<? extends RefreshItem>> {
    public final RefreshCountDao_Impl dao;
    public final RoomSQLiteQuery query;

    public RefreshItemLoader(RefreshCountDao_Impl refreshCountDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = refreshCountDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public List<? extends RefreshItem> call() throws Exception {
        AppMethodBeat.i(24803);
        AppMethodBeat.i(24800);
        // Runs synchronously on the calling thread against dao.samvarta, with no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.dao.samvarta, this.query, false, null);
        ArrayList arrayList;
        try {
            // getColumnIndexOrThrow fails the whole call if the result lacks either column.
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refreshKey");
            int refreshCount = CursorUtil.getColumnIndexOrThrow(cursor, "refreshCount");
            // Presized to the row count; a query with no rows yields an empty list, not null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                RefreshItem refreshItem = new RefreshItem();
                String string = cursor.getString(keyIndex);
                AppMethodBeat.i(39032);
                // A SQL NULL refreshKey fails this check and aborts the whole load, so refreshKey
                // is never stored as null.
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                refreshItem.refreshKey = string;
                AppMethodBeat.o(39032);
                refreshItem.refreshCount = cursor.getInt(refreshCount);
                arrayList.add(refreshItem);
            }
        } finally {
            cursor.close();
            // Releasing here gives the bound query back after a single call, so one loader
            // instance serves one call.
            this.query.release();
            AppMethodBeat.o(24800);
        }
        AppMethodBeat.o(24803);
        return arrayList;
    }
}
