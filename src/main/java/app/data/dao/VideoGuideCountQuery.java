/*
 * Runs a Room query and returns the first column of its first row as an Integer.
 */
package app.data.dao;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class VideoGuideCountQuery implements Callable {
    public final VideoGuideDao_Impl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public VideoGuideCountQuery(VideoGuideDao_Impl videoGuideDao_Impl, androidx.room.RoomSQLiteQuery query) {
        this.dao = videoGuideDao_Impl;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        Integer num;
        AppMethodBeat.i(24705);
        AppMethodBeat.i(24702);
        androidx.room.RoomDatabase database = this.dao.database;
        androidx.room.RoomSQLiteQuery query = this.query;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // No row, or a NULL in that column, yields null rather than 0, so callers must handle
            // null. Any further rows and columns are ignored.
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                num = null;
            } else {
                num = Integer.valueOf(cursor.getInt(0));
            }
        } finally {
            // Closing the cursor and releasing the query run in finally, on success and on failure
            // alike.
            cursor.close();
            this.query.release();
            AppMethodBeat.o(24702);
        }
        AppMethodBeat.o(24705);
        return num;
    }
}
