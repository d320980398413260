/*
 * Deletes every VideoGuide row whose date differs from the given string, using the DAO's shared
 * statement inside a transaction. Earlier and later dates are both removed, not only earlier ones.
 */
package app.room.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class VideoGuideDeleteBeforeTask implements Callable<Unit> {
    public final String date;
    public final VideoGuideDaoImpl dao;
    public VideoGuideDeleteBeforeTask(VideoGuideDaoImpl dao, String date) {
        this.dao = dao;
        this.date = date;
    }
    public Unit call() throws Exception {
        AppMethodBeat.i(34870);
        AppMethodBeat.i(34866);
        SupportSQLiteStatement stmt = dao.deleteOtherDatesStatement.acquire();
        String str = date;
        // A null date binds NULL; `date != NULL` is never true, so nothing is deleted in that
        // case.
        if (str == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, str);
        }
        // Binding happens before the transaction starts; the statement is released in finally even
        // if the delete throws.
        dao.database.beginTransaction();
        Unit result;
        try {
            stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.deleteOtherDatesStatement.release(stmt);
            AppMethodBeat.o(34866);
        }
        AppMethodBeat.o(34870);
        return result;
    }
}
