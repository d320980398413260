package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;
import com.tencent.matrix.trace.core.AppMethodBeat;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs the game history dao's deleteOldStatement with the int id widened to a long at placeholder
 * 1.
 */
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
        FrameworkSQLiteStatement statement = sharedSQLiteStatement.a();
        statement.b.bindLong(1, this.id);
        roomDatabase.c();
        Unit unit;
        try {
            statement.b();
            roomDatabase.l();
            unit = Unit.INSTANCE;
        } finally {
            roomDatabase.g();
            // hand the shared statement back for reuse
            if (statement == sharedSQLiteStatement.c) {
                sharedSQLiteStatement.a.set(false);
            }
            AppMethodBeat.o(24747);
        }
        AppMethodBeat.o(24751);
        return unit;
    }
}
