/*
 * Deletes one BackupVideo row, matched by docId, inside a transaction on the DAO's database, and
 * returns Unit so the work fits Callable.
 */
package app.room.dao;

import app.official.message.BackupVideo;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class BackupVideoDeleteTask implements Callable<Unit> {
    public final BackupVideo video;
    public final BackupVideoDaoImpl dao;
    public BackupVideoDeleteTask(BackupVideoDaoImpl dao, BackupVideo video) {
        this.dao = dao;
        this.video = video;
    }
    public Unit call() throws Exception {
        AppMethodBeat.i(34845);
        AppMethodBeat.i(34841);
        dao.database.beginTransaction();
        Unit result;
        try {
            dao.deletionAdapter.handle(video);
            // The change commits only if it is marked successful before endTransaction. If handle
            // throws, the finally block ends the transaction unmarked and the delete is rolled
            // back.
            dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            AppMethodBeat.o(34841);
        }
        AppMethodBeat.o(34845);
        return result;
    }
}
