/*
 * Adds one to clickCount on every row with the given adId, inside a transaction, using the DAO's
 * shared update statement. OpeningPageDaoImpl.incrementClickCount runs it as a suspend call
 * through CoroutinesRoom.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class IncrementClickCountCallable implements Callable {
    public final long adId;
    public final OpeningPageDaoImpl dao;

    public IncrementClickCountCallable(OpeningPageDaoImpl openingPageDaoImpl, long adId) {
        this.dao = openingPageDaoImpl;
        this.adId = adId;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(25199);
        AppMethodBeat.i(25196);
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.incrementClickCountStatement.acquire();
        // The statement is bound before the transaction opens. adId fills the only placeholder, so
        // rows with other adIds are untouched, and several rows that share one adId each gain one.
        statement.bindLong(1, this.adId);
        this.dao.database.beginTransaction();
        kotlin.Unit result;
        try {
            // The changed-row count is dropped. Unit is returned whether or not a row matched.
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            result = kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement sharedStatement = this.dao.incrementClickCountStatement;
            sharedStatement.release(statement);
            AppMethodBeat.o(25196);
        }
        AppMethodBeat.o(25199);
        return result;
    }
}
