/*
 * Runs a prepared RecommendFriend query on RecommendFriendDaoImpl's database and builds one
 * RecommendFriend from the first row, or returns null when there is none. The six column indexes
 * are looked up by name before the first row is read. finally closes the cursor and releases the
 * query even when building the object throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.friend.model.RecommendFriend;
import com.tencent.matrix.trace.core.AppMethodBeat;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

public class QueryRecommendFriendCallable implements Callable {
    public final RecommendFriendDaoImpl dao;
    public final RoomSQLiteQuery query;

    public QueryRecommendFriendCallable(RecommendFriendDaoImpl recommendFriendDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = recommendFriendDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        RecommendFriend recommendFriend = null;
        AppMethodBeat.i(24773);
        AppMethodBeat.i(24770);
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int friendTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friendType");
            int followedStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followedStatus");
            int friendLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friendLabel");
            int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insertTime");
            // Only the first row is read and any later rows are ignored, so a query matching two
            // rows still yields one object, taken from whichever row the cursor returns first.
            if (cursor.moveToFirst()) {
                recommendFriend = new RecommendFriend(cursor.getString(userIdIndex), cursor.getString(ownerIdIndex), cursor.getInt(friendTypeIndex), cursor.getInt(followedStatusIndex), cursor.getString(friendLabelIndex), cursor.getLong(insertTimeIndex));
            }
        } finally {
            cursor.close();
            this.query.release();
            AppMethodBeat.o(24770);
        }
        AppMethodBeat.o(24773);
        return recommendFriend;
    }
}
