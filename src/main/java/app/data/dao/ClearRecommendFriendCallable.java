/*
 * Empties the RecommendFriend table for RecommendFriendDaoImpl: call takes the DAO's shared
 * delete-all statement, runs it inside a transaction on the DAO's database and returns
 * Unit.INSTANCE. The statement is acquired before the transaction begins and released only after
 * the transaction ends, on both the normal path and the failing path.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tencent.matrix.trace.core.AppMethodBeat;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class ClearRecommendFriendCallable implements Callable {
    public final RecommendFriendDaoImpl dao;

    public ClearRecommendFriendCallable(RecommendFriendDaoImpl recommendFriendDaoImpl) {
        this.dao = recommendFriendDaoImpl;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24630);
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteAllStatement;
        RoomDatabase roomDatabase = this.dao.database;
        AppMethodBeat.i(24626);
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        roomDatabase.beginTransaction();
        Unit unit;
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } catch (Throwable th) {
            // On failure the transaction ends without being marked successful, so the delete is
            // rolled back; the statement is then released and the error rethrown.
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(statement);
            AppMethodBeat.o(24626);
            throw th;
        }
        roomDatabase.endTransaction();
        // hand the shared statement back for reuse
        sharedSQLiteStatement.release(statement);
        AppMethodBeat.o(24626);
        AppMethodBeat.o(24630);
        return unit;
    }
}
