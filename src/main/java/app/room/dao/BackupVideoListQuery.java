/*
 * Reads every row of the query result into a new BackupVideo list, copying docId, videoDataJson
 * and filePath. The RoomSQLiteQuery passed in is consumed: it is released back to Room's pool when
 * call() finishes, whether or not mapping succeeds.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.official.message.BackupVideo;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BackupVideoListQuery implements Callable<List<BackupVideo>> {
    public final RoomSQLiteQuery query;
    public final BackupVideoDaoImpl dao;
    public BackupVideoListQuery(BackupVideoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
    public List<BackupVideo> call() throws Exception {
        AppMethodBeat.i(34861);
        AppMethodBeat.i(34856);
        // false means the cursor is not copied into memory first, and null passes no cancellation
        // signal.
        Cursor c = DBUtil.query(dao.database, query, false, null);
        List<BackupVideo> result;
        try {
            // The three column indexes are resolved once, before the loop. A missing column throws
            // here instead of later reading index -1 for every row.
            int docIdIndex = CursorUtil.getColumnIndexOrThrow(c, "docId");
            int videoDataJsonIndex = CursorUtil.getColumnIndexOrThrow(c, "videoDataJson");
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(c, "filePath");
            // Sized from the row count, so an empty result gives an empty list and no growth
            // happens while filling it.
            result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                BackupVideo video = new BackupVideo();
                String docId = c.getString(docIdIndex);
                AppMethodBeat.i(47653);
                video.docId = docId;
                AppMethodBeat.o(47653);
                video.videoDataJson = c.getString(videoDataJsonIndex);
                video.filePath = c.getString(filePathIndex);
                result.add(video);
            }
        } finally {
            // Closing the cursor and releasing the query happen in finally, so both run even when
            // a row fails to map.
            c.close();
            query.release();
            AppMethodBeat.o(34856);
        }
        AppMethodBeat.o(34861);
        return result;
    }
}
