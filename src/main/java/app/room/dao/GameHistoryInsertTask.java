/*
 * Inserts or replaces one GameHistory row through the DAO's adapter inside a transaction, and
 * returns Unit so the work fits Callable.
 */
package app.room.dao;

import app.cache.model.GameEntity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class GameHistoryInsertTask implements Callable<Unit> {
    public final GameEntity game;
    public final GameHistoryDaoImpl dao;
    public GameHistoryInsertTask(GameHistoryDaoImpl dao, GameEntity game) {
        this.dao = dao;
        this.game = game;
    }
    public Unit call() throws Exception {
        AppMethodBeat.i(34910);
        AppMethodBeat.i(34908);
        dao.database.beginTransaction();
        Unit result;
        try {
            dao.insertionAdapter.insert(game);
            // The insert commits only if it is marked successful before endTransaction; a throw
            // from insert skips this line and the finally block rolls the insert back.
            dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            AppMethodBeat.o(34908);
        }
        AppMethodBeat.o(34910);
        return result;
    }
}
