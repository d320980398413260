/*
 * Callable that deletes the LikeCache rows whose sId equals the given id, using the DAO's shared
 * delete statement inside a transaction. It returns null on success.
 */
package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class LikeDeleteTask implements Callable {
    public final LikeCacheDaoImpl dao;
    public final String likeId;

    public LikeDeleteTask(LikeCacheDaoImpl dao, String likeId) {
        this.dao = dao;
        this.likeId = likeId;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(38419);
        AppMethodBeat.i(38416);
        androidx.sqlite.db.SupportSQLiteStatement acquire = dao.deleteStatement.acquire();
        String str = likeId;
        // A null likeId is bound as NULL, and because sId = NULL is never true in SQL, that case
        // deletes nothing.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            dao.database.endTransaction();
            dao.deleteStatement.release(acquire);
            AppMethodBeat.o(38416);
            throw e;
        }
        dao.database.endTransaction();
        androidx.room.SharedSQLiteStatement deleteStatement = dao.deleteStatement;
        // hand the cached statement back so it can be acquired again
        deleteStatement.release(acquire);
        AppMethodBeat.o(38416);
        AppMethodBeat.o(38419);
        return null;
    }
}
