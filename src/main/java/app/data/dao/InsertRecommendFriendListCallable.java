/*
 * Writes a list of RecommendFriend rows through RecommendFriendDaoImpl's insertAdapter in one
 * transaction and returns Unit.INSTANCE. The list is raw, so each element is cast only when the
 * adapter binds it. If any element fails, setTransactionSuccessful is never reached, and
 * endTransaction rolls back the rows already written from the same list.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import com.tencent.matrix.trace.core.AppMethodBeat;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public class InsertRecommendFriendListCallable implements Callable {
    public final RecommendFriendDaoImpl dao;
    public final List friends;

    public InsertRecommendFriendListCallable(RecommendFriendDaoImpl recommendFriendDaoImpl, List list) {
        this.dao = recommendFriendDaoImpl;
        this.friends = list;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24656);
        AppMethodBeat.i(24651);
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        Unit unit;
        try {
            this.dao.insertAdapter.insert(this.friends);
            roomDatabase.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            AppMethodBeat.o(24651);
        }
        AppMethodBeat.o(24656);
        return unit;
    }
}
