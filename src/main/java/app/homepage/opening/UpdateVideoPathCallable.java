/*
 * Stores a new videoPath on every row with the given adId in one transaction and returns the
 * changed-row count. OpeningPageDaoImpl.updateVideoPathSync wraps it in a Completable, so
 * subscribers never see that count. The DAO's shared update statement is borrowed for the call and
 * given back in finally, after the transaction ends.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class UpdateVideoPathCallable implements Callable {
    public final String videoPath;
    public final long adId;
    public final OpeningPageDaoImpl dao;

    public UpdateVideoPathCallable(OpeningPageDaoImpl openingPageDaoImpl, String videoPath, long adId) {
        this.dao = openingPageDaoImpl;
        this.videoPath = videoPath;
        this.adId = adId;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(25101);
        AppMethodBeat.i(25096);
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.updateVideoPathStatement.acquire();
        // Binding happens before beginTransaction. A null videoPath becomes SQL NULL, and adId
        // fills the second placeholder.
        String str = this.videoPath;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        statement.bindLong(2, this.adId);
        this.dao.database.beginTransaction();
        Integer result;
        try {
            // Rows with other adIds are untouched. When none match, the result is 0 and the empty
            // transaction still commits.
            result = Integer.valueOf(statement.executeUpdateDelete());
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement sharedStatement = this.dao.updateVideoPathStatement;
            // release() frees only the statement that is the one held in the shared field.
            // Any other instance leaves it untouched.
            sharedStatement.release(statement);
            AppMethodBeat.o(25096);
        }
        AppMethodBeat.o(25101);
        return result;
    }
}
