/*
 * Runs a query on the GameHistory DAO's database and copies each result column into a new
 * GameEntity. The stored cdnAccData JSON is parsed back into a CdnAccData object. The query passed
 * in is consumed: it is released to Room's pool in finally.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.cache.model.GameEntity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.repository.data.CdnAccData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.util4.JsonUtils;

/**
 * Maps every result row to a GameEntity. An empty result gives an empty list.
 */
public class GameHistoryListQuery implements Callable<List<GameEntity>> {
    public final RoomSQLiteQuery query;
    public final GameHistoryDaoImpl dao;
    public GameHistoryListQuery(GameHistoryDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
    public List<GameEntity> call() throws Exception {
        AppMethodBeat.i(34904);
        AppMethodBeat.i(34900);
        // false means the cursor is not copied into memory first, and null passes no cancellation
        // signal.
        Cursor c = DBUtil.query(dao.database, query, false, null);
        List<GameEntity> result;
        try {
            // All nine indexes are resolved before the loop, so a result missing any of these
            // columns throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(c, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(c, "name");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(c, "url");
            int channelIndex = CursorUtil.getColumnIndexOrThrow(c, "channel");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(c, "type");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(c, "image");
            int gifOrVideoIndex = CursorUtil.getColumnIndexOrThrow(c, "gifOrVideo");
            int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "insertTime");
            int cdnAccDataIndex = CursorUtil.getColumnIndexOrThrow(c, "cdnAccData");
            // Sized from the row count; an empty result skips the loop and returns the empty list.
            result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                GameEntity game = new GameEntity();
                game.setId(c.getString(idIndex));
                game.setName(c.getString(nameIndex));
                game.setUrl(c.getString(urlIndex));
                // channel and insertTime are plain fields set directly, while the other values go
                // through setters.
                game.channel = c.getInt(channelIndex);
                game.setType(c.getInt(typeIndex));
                game.setImage(c.getString(imageIndex));
                game.setGifOrVideo(c.getString(gifOrVideoIndex));
                game.insertTime = c.getLong(insertTimeIndex);
                String cdnJson = c.getString(cdnAccDataIndex);
                AppMethodBeat.i(60052);
                // Parses the text written by the insertion adapter's JsonUtils.toJson. A row whose
                // JSON is malformed fails here, and call() exits through the finally block.
                CdnAccData cdnAccData = JsonUtils.fromJson(cdnJson, CdnAccData.class);
                AppMethodBeat.o(60052);
                game.setCdnAccData(cdnAccData);
                result.add(game);
            }
        } finally {
            // Runs on success and on failure, so the cursor never stays open and the pooled query
            // is always returned.
            c.close();
            query.release();
            AppMethodBeat.o(34900);
        }
        AppMethodBeat.o(34904);
        return result;
    }
}
