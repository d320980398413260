/*
 * Runs GameHistoryDao_Impl's shared deleteOldStatement once, with id bound as its only parameter,
 * inside a transaction on that DAO's database, and returns Unit.INSTANCE. The finally block ends
 * the transaction and hands the statement back whether or not the execution throws.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tencent.matrix.trace.core.AppMethodBeat;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteByLongCallable implements Callable {
    public final int id;
    public final GameHistoryDao_Impl dao;

    public DeleteByLongCallable(GameHistoryDao_Impl gameHistoryDao_Impl, int i) {
        this.dao = gameHistoryDao_Impl;
        this.id = i;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24751);
        GameHistoryDao_Impl gameHistoryDao_Impl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = gameHistoryDao_Impl.deleteOldStatement;
        RoomDatabase roomDatabase = gameHistoryDao_Impl.database;
        AppMethodBeat.i(24747);
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        // The int id widens to a long for bindLong, so a value such as -1 is bound unchanged as
        // -1.
        statement.bindLong(1, this.id);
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
            AppMethodBeat.o(24747);
        }
        AppMethodBeat.o(24751);
        return unit;
    }
}
