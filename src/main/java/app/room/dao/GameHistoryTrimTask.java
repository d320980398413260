/*
 * Keeps only the newest `limit` GameHistory rows, ordered by insertTime, by running the DAO's
 * shared trim statement inside a transaction.
 */
package app.room.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class GameHistoryTrimTask implements Callable<Unit> {
    public final int limit;
    public final GameHistoryDaoImpl dao;
    public GameHistoryTrimTask(GameHistoryDaoImpl dao, int limit) {
        this.dao = dao;
        this.limit = limit;
    }
    public Unit call() throws Exception {
        AppMethodBeat.i(34956);
        AppMethodBeat.i(34951);
        // The shared statement is acquired here and released in finally, so it is free for later
        // callers even if the delete fails.
        SupportSQLiteStatement stmt = dao.trimStatement.acquire();
        // Rows past the newest `limit` entries are deleted.
        stmt.bindLong(1, limit);
        // With limit 20 and 25 rows, the 5 oldest are removed. If several rows share an insertTime
        // at the cutoff, which of them survives is not fixed by the ORDER BY.
        dao.database.beginTransaction();
        Unit result;
        try {
            stmt.executeUpdateDelete();
            // The delete commits only if it is marked successful before endTransaction.
            dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.trimStatement.release(stmt);
            AppMethodBeat.o(34951);
        }
        AppMethodBeat.o(34956);
        return result;
    }
}
