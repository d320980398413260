/*
 * Runs a caller-supplied prepared query against the dao's database and turns the first result row
 * into a RecommendFriend, or null when the result is empty. Any rows after the first are ignored,
 * and the cursor is closed and release() called on the query whether or not mapping throws.
 */
package app.room.dao;

import android.database.Cursor;

import app.base.friend.dialog.model.RecommendFriend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class RecommendFriendQuery implements Callable {
    public final l.v.k_2 statement;
    public final RecommendFriendDaoImpl dao;

    public RecommendFriendQuery(RecommendFriendDaoImpl recommendFriendDaoImpl, l.v.k_2 roomSQLiteQuery) {
        this.dao = recommendFriendDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        RecommendFriend recommendFriend;
        AppMethodBeat.i(34976);
        AppMethodBeat.i(34975);
        // The query arrives ready from the caller; nothing is bound to it here, so its SQL and
        // arguments must be set before call().
        Cursor query = l.v.q.b.b(this.dao.__db, this.statement, false, null);
        try {
            int columnIndexOrThrow = unnamed.i.T0(query, "userId");
            int columnIndexOrThrow2 = unnamed.i.T0(query, "ownerId");
            int columnIndexOrThrow3 = unnamed.i.T0(query, "friendType");
            int columnIndexOrThrow4 = unnamed.i.T0(query, "followedStatus");
            int columnIndexOrThrow5 = unnamed.i.T0(query, "friendLabel");
            int columnIndexOrThrow6 = unnamed.i.T0(query, "insertTime");
            if (query.moveToFirst()) {
                // Constructor arguments follow the table's column order userId, ownerId,
                // friendType, followedStatus, friendLabel, insertTime, with friendType and
                // followedStatus read by getInt and insertTime by getLong.
                recommendFriend = new RecommendFriend(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6));
            } else {
                recommendFriend = null;
            }
        } finally {
            query.close();
            // release() shares the finally with close(), so a failure while mapping still reaches
            // both.
            this.statement.release();
            AppMethodBeat.o(34975);
        }
        AppMethodBeat.o(34976);
        return recommendFriend;
    }
}
