/*
 * Reads every row a prepared RoomSQLiteQuery returns into a list of GameEntity objects for
 * GameHistoryDao_Impl. call looks up the column indexes by name once, then copies each row's
 * columns into a new GameEntity, parsing the cdnAccData column from JSON with JsonUtils2 into a
 * CdnAccData. The cursor is closed and the query released in finally, putting the query back in
 * Room's pool, so a second call would run a released query.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.cache.model.GameEntity;
import app.content.JsonUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.repository.data.CdnAccData;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

public class QueryEntityListCallable implements Callable {
    public final GameHistoryDao_Impl dao;
    public final RoomSQLiteQuery query;

    public QueryEntityListCallable(GameHistoryDao_Impl gameHistoryDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = gameHistoryDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24693);
        GameHistoryDao_Impl gameHistoryDao_Impl = this.dao;
        RoomDatabase roomDatabase = gameHistoryDao_Impl.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        AppMethodBeat.i(24689);
        // No cancellation signal is passed, and false means the cursor is used directly rather
        // than being copied into memory first.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        ArrayList<GameEntity> arrayList;
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
            // result missing any of these nine columns fails before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int channelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int gifOrVideoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gifOrVideo");
            int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insertTime");
            int cdnAccDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdnAccData");
            // The list is sized to the row count, so zero rows give an empty list, never null.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                GameEntity gameEntity = new GameEntity();
                gameEntity.setId(cursor.getString(idIndex));
                gameEntity.setName(cursor.getString(nameIndex));
                gameEntity.setUrl(cursor.getString(urlIndex));
                gameEntity.channel = cursor.getInt(channelIndex);
                gameEntity.setType(cursor.getInt(typeIndex));
                gameEntity.setImage(cursor.getString(imageIndex));
                gameEntity.setGifOrVideo(cursor.getString(gifOrVideoIndex));
                gameEntity.insertTime = cursor.getLong(insertTimeIndex);
                String string = cursor.getString(cdnAccDataIndex);
                // The DAO's converter is only null-checked here. A null converter throws
                // NullPointerException and ends the read, after which finally still closes the
                // cursor.
                Objects.requireNonNull(gameHistoryDao_Impl.converter);
                AppMethodBeat.i(58701);
                CdnAccData cdnAccData = JsonUtils2.fromJson(string, CdnAccData.class);
                AppMethodBeat.o(58701);
                gameEntity.setCdnAccData(cdnAccData);
                arrayList.add(gameEntity);
            }
        } finally {
            cursor.close();
            this.query.release();
            AppMethodBeat.o(24689);
        }
        AppMethodBeat.o(24693);
        return arrayList;
    }
}
