/*
 * Same logic as VideoGuideCountQuery: it runs the given query on the video-guide database and
 * returns the first column of the first row as an Integer, or null if there is no row or the value
 * is NULL. The query is released in finally and cannot be reused.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class VideoGuideCountQueryAlt implements Callable<Integer> {
    public final RoomSQLiteQuery query;
    public final VideoGuideDaoImpl dao;
    public VideoGuideCountQueryAlt(VideoGuideDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
    public Integer call() throws Exception {
        AppMethodBeat.i(34869);
        AppMethodBeat.i(34865);
        Integer num = null;
        Cursor c = DBUtil.query(dao.database, query, false, null);
        try {
            // No row means moveToFirst is false and the result stays null.
            if (c.moveToFirst()) {
                // A NULL cell gives null, not 0; a value of 5 gives Integer 5.
                if (!c.isNull(0)) {
                    num = Integer.valueOf(c.getInt(0));
                }
            }
        } finally {
            // Closing and releasing in finally keep the cursor and the pooled query from leaking
            // when reading fails.
            c.close();
            query.release();
            AppMethodBeat.o(34865);
        }
        AppMethodBeat.o(34869);
        return num;
    }
}
