/*
 * Stores a new imagePath on every row with the given adId in one transaction and returns the
 * number of rows changed. OpeningPageDaoImpl.updateImagePathSync wraps it in a Completable, which
 * drops that count. The DAO's shared update statement is borrowed for the call and given back in
 * finally.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class UpdateImagePathCallable implements Callable {
    public final String imagePath;
    public final long adId;
    public final OpeningPageDaoImpl dao;

    public UpdateImagePathCallable(OpeningPageDaoImpl openingPageDaoImpl, String imagePath, long adId) {
        this.dao = openingPageDaoImpl;
        this.imagePath = imagePath;
        this.adId = adId;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(25209);
        AppMethodBeat.i(25204);
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.updateImagePathStatement.acquire();
        // A null path is written as SQL NULL, so a later query returns null for imagePath rather
        // than "". adId then fills the WHERE placeholder.
        String str = this.imagePath;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        statement.bindLong(2, this.adId);
        this.dao.database.beginTransaction();
        Integer result;
        try {
            // This is 0 when no row has this adId, and the transaction still commits with nothing
            // changed.
            result = Integer.valueOf(statement.executeUpdateDelete());
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement sharedStatement = this.dao.updateImagePathStatement;
            // release() frees only the statement that is the one held in the shared field.
            // Any other instance leaves it untouched.
            sharedStatement.release(statement);
            AppMethodBeat.o(25204);
        }
        AppMethodBeat.o(25209);
        return result;
    }
}
