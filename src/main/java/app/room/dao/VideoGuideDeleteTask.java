/*
 * Deletes the VideoGuide rows matching both userId and channel, using the DAO's shared delete
 * statement inside a transaction, and returns Unit so the work fits Callable.
 */
package app.room.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class VideoGuideDeleteTask implements Callable<Unit> {
    public final String userId;
    public final String channel;
    public final VideoGuideDaoImpl dao;
    public VideoGuideDeleteTask(VideoGuideDaoImpl dao, String userId, String channel) {
        this.dao = dao;
        this.userId = userId;
        this.channel = channel;
    }
    public Unit call() throws Exception {
        AppMethodBeat.i(34857);
        AppMethodBeat.i(34853);
        // Acquired from the shared statement and released in finally, so it is available for the
        // next caller even after a failure.
        SupportSQLiteStatement stmt = dao.deleteStatement.acquire();
        String str = userId;
        // A null userId or channel binds NULL. Since `= NULL` is never true in SQL, no row is
        // deleted then.
        if (str == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, str);
        }
        String str2 = channel;
        if (str2 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, str2);
        }
        // The delete runs in its own transaction and commits only after setTransactionSuccessful.
        // Deleting a user/channel pair with no rows is not an error.
        dao.database.beginTransaction();
        Unit result;
        try {
            stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.deleteStatement.release(stmt);
            AppMethodBeat.o(34853);
        }
        AppMethodBeat.o(34857);
        return result;
    }
}
