/*
 * Callable that writes one LikeCache entity through the DAO's INSERT OR REPLACE adapter inside a
 * transaction, then returns null.
 */
package app.data.dao;

import app.main.videoflow.entity.LikeCache;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class LikeInsertTask implements Callable {
    public final LikeCacheDaoImpl dao;
    public final LikeCache entity;

    public LikeInsertTask(LikeCacheDaoImpl dao, LikeCache entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(34984);
        AppMethodBeat.i(34983);
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(entity);
            // Reached only if the insert returns normally. Otherwise endTransaction runs in the
            // finally block without this mark, and the write is rolled back.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            AppMethodBeat.o(34983);
        }
        AppMethodBeat.o(34984);
        return null;
    }
}
