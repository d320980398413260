/*
 * Runs a Room query on the video-guide DAO's database and returns the first column of the first
 * row as an Integer. The result is null when there is no row or that value is NULL. The query is
 * released in finally, so each instance can be called only once.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class VideoGuideCountQuery implements Callable<Integer> {
    public final RoomSQLiteQuery query;
    public final VideoGuideDaoImpl dao;
    public VideoGuideCountQuery(VideoGuideDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
    public Integer call() throws Exception {
        AppMethodBeat.i(34917);
        AppMethodBeat.i(34914);
        Integer num = null;
        Cursor c = DBUtil.query(dao.database, query, false, null);
        try {
            // An empty result makes moveToFirst return false and leaves num null.
            if (c.moveToFirst()) {
                // The isNull check separates SQL NULL from 0. For example, a first value of 3
                // returns 3, and a NULL returns null rather than 0.
                if (!c.isNull(0)) {
                    num = Integer.valueOf(c.getInt(0));
                }
            }
        } finally {
            // Runs on every path, so the cursor is closed and the pooled query returned even if
            // reading throws.
            c.close();
            query.release();
            AppMethodBeat.o(34914);
        }
        AppMethodBeat.o(34917);
        return num;
    }
}
