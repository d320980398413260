/*
 * Writes one GuideEntity through the DAO's insert-or-replace adapter inside a transaction, and
 * returns Unit so the work fits Callable.
 */
package app.room.dao;

import app.official.message.GuideEntity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class VideoGuideInsertTask implements Callable<Unit> {
    public final GuideEntity guide;
    public final VideoGuideDaoImpl dao;
    public VideoGuideInsertTask(VideoGuideDaoImpl dao, GuideEntity guide) {
        this.dao = dao;
        this.guide = guide;
    }
    public Unit call() throws Exception {
        AppMethodBeat.i(34897);
        AppMethodBeat.i(34895);
        dao.database.beginTransaction();
        Unit result;
        try {
            dao.insertionAdapter.insert(guide);
            // The write commits only if it is marked successful before endTransaction; a throw
            // from insert skips this line and the finally block rolls it back.
            dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            AppMethodBeat.o(34895);
        }
        AppMethodBeat.o(34897);
        return result;
    }
}
