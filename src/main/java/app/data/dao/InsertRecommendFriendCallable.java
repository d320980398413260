/*
 * Writes one RecommendFriend through RecommendFriendDaoImpl's insertAdapter inside a transaction
 * on the DAO's database and returns Unit.INSTANCE. The adapter's INSERT OR REPLACE replaces any
 * row that clashes with the new one on a constraint rather than failing. endTransaction in finally
 * runs whether or not the insert throws.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import com.tencent.matrix.trace.core.AppMethodBeat;
import app.friend.model.RecommendFriend;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class InsertRecommendFriendCallable implements Callable {
    public final RecommendFriendDaoImpl dao;
    public final RecommendFriend friend;

    public InsertRecommendFriendCallable(RecommendFriendDaoImpl recommendFriendDaoImpl, RecommendFriend recommendFriend) {
        this.dao = recommendFriendDaoImpl;
        this.friend = recommendFriend;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24617);
        AppMethodBeat.i(24615);
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        Unit unit;
        try {
            this.dao.insertAdapter.insert(this.friend);
            roomDatabase.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            AppMethodBeat.o(24615);
        }
        AppMethodBeat.o(24617);
        return unit;
    }
}
