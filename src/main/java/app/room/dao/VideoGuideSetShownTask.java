/*
 * Sets showCard to 1 on the VideoGuide rows matching both userId and channel, using the DAO's
 * shared update statement inside a transaction, and returns Unit so the work fits Callable.
 */
package app.room.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class VideoGuideSetShownTask implements Callable<Unit> {
    public final String userId;
    public final String channel;
    public final VideoGuideDaoImpl dao;
    public VideoGuideSetShownTask(VideoGuideDaoImpl dao, String userId, String channel) {
        this.dao = dao;
        this.userId = userId;
        this.channel = channel;
    }
    public Unit call() throws Exception {
        AppMethodBeat.i(34933);
        AppMethodBeat.i(34929);
        // Acquired from the shared statement and released in finally, so a failed update does not
        // keep it from the next caller.
        SupportSQLiteStatement stmt = dao.setShownStatement.acquire();
        String str = userId;
        // A null userId or channel binds NULL. Because `= NULL` is never true in SQL, the update
        // then changes no row.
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
        dao.database.beginTransaction();
        Unit result;
        try {
            // Updating a pair that has no row, or a row already at 1, is not an error; the
            // transaction still commits.
            stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.setShownStatement.release(stmt);
            AppMethodBeat.o(34929);
        }
        AppMethodBeat.o(34933);
        return result;
    }
}
