/*
 * Records one showing of the pages with a given adId: a single UPDATE stores lastShowTime and adds
 * one to showCount inside a transaction. OpeningPageDaoImpl.updateShowStats runs it as a suspend
 * call. The DAO's shared statement is borrowed for the call and given back in finally.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class UpdateShowStatsCallable implements Callable {
    public final long lastShowTime;
    public final long adId;
    public final OpeningPageDaoImpl dao;

    public UpdateShowStatsCallable(OpeningPageDaoImpl openingPageDaoImpl, long lastShowTime, long adId) {
        this.dao = openingPageDaoImpl;
        this.lastShowTime = lastShowTime;
        this.adId = adId;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(25081);
        AppMethodBeat.i(25076);
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.updateShowStatsStatement.acquire();
        // lastShowTime fills the first placeholder as given, with no comparison against the stored
        // value. adId fills the second, so every row sharing that adId is updated together.
        statement.bindLong(1, this.lastShowTime);
        statement.bindLong(2, this.adId);
        this.dao.database.beginTransaction();
        kotlin.Unit result;
        try {
            // The changed-row count is discarded. Callers get Unit even when no row has this
            // adId.
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            result = kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement sharedStatement = this.dao.updateShowStatsStatement;
            sharedStatement.release(statement);
            AppMethodBeat.o(25076);
        }
        AppMethodBeat.o(25081);
        return result;
    }
}
