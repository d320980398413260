/*
 * Writes one BackupVideo through the DAO's insert-or-replace adapter inside a transaction, and
 * returns Unit so the work fits Callable.
 */
package app.room.dao;

import app.official.message.BackupVideo;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class BackupVideoInsertTask implements Callable<Unit> {
    public final BackupVideo video;
    public final BackupVideoDaoImpl dao;
    public BackupVideoInsertTask(BackupVideoDaoImpl dao, BackupVideo video) {
        this.dao = dao;
        this.video = video;
    }
    public Unit call() throws Exception {
        AppMethodBeat.i(34859);
        AppMethodBeat.i(34855);
        dao.database.beginTransaction();
        Unit result;
        try {
            dao.insertionAdapter.insert(video);
            // The change commits only if it is marked successful before endTransaction. If the
            // insert throws, the finally block ends the transaction unmarked and the write is
            // rolled back.
            dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            AppMethodBeat.o(34855);
        }
        AppMethodBeat.o(34859);
        return result;
    }
}
