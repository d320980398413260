/*
 * Trims the RecommendFriend table to its newest offset rows for
 * RecommendFriendDaoImpl.deleteRecommendFriendLimit. call binds offset into the DAO's
 * deleteOldStatement, whose OFFSET skips that many rows ordered by insertTime descending, runs it
 * in a transaction and returns Unit.INSTANCE.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tencent.matrix.trace.core.AppMethodBeat;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteRecommendFriendLimitCallable implements Callable {
    public final RecommendFriendDaoImpl dao;
    public final int offset;

    public DeleteRecommendFriendLimitCallable(RecommendFriendDaoImpl recommendFriendDaoImpl, int i) {
        this.dao = recommendFriendDaoImpl;
        this.offset = i;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24682);
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteOldStatement;
        RoomDatabase roomDatabase = this.dao.database;
        AppMethodBeat.i(24680);
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        // offset fills the subquery's OFFSET. With 12 rows and offset 10, the two oldest by
        // insertTime are deleted; an offset of 12 or more deletes nothing.
        statement.bindLong(1, this.offset);
        roomDatabase.beginTransaction();
        Unit unit;
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            // hand the shared statement back for reuse
            sharedSQLiteStatement.release(statement);
            AppMethodBeat.o(24680);
        }
        AppMethodBeat.o(24682);
        return unit;
    }
}
