/*
 * Deletes one RecommendFriend through RecommendFriendDaoImpl's deleteAdapter inside a transaction
 * on the DAO's database and returns Unit.INSTANCE. The adapter matches the row by ownerId and
 * userId, so a friend whose pair matches no row leaves the table unchanged. The transaction is
 * ended in finally even when the delete throws.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import com.tencent.matrix.trace.core.AppMethodBeat;
import app.friend.model.RecommendFriend;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteRecommendFriendCallable implements Callable {
    public final RecommendFriendDaoImpl dao;
    public final RecommendFriend friend;

    public DeleteRecommendFriendCallable(RecommendFriendDaoImpl recommendFriendDaoImpl, RecommendFriend recommendFriend) {
        this.dao = recommendFriendDaoImpl;
        this.friend = recommendFriend;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24697);
        AppMethodBeat.i(24695);
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        Unit unit;
        try {
            this.dao.deleteAdapter.handle(this.friend);
            roomDatabase.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            AppMethodBeat.o(24695);
        }
        AppMethodBeat.o(24697);
        return unit;
    }
}
