/*
 * Empties the RefreshCount table by running the DAO's shared delete statement inside a
 * transaction, and returns the number of rows removed.
 */
package app.report.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class ClearRefreshCountCallable implements Callable<Integer> {
    public final RefreshCountDao_Impl dao;

    public ClearRefreshCountCallable(RefreshCountDao_Impl refreshCountDao_Impl) {
        this.dao = refreshCountDao_Impl;
    }

    @Override
    public Integer call() throws Exception {
        AppMethodBeat.i(24804);
        AppMethodBeat.i(24801);
        SupportSQLiteStatement statement = this.dao.yajyan.acquire();
        this.dao.samvarta.beginTransaction();
        Integer deleted;
        try {
            deleted = statement.executeUpdateDelete();
            this.dao.samvarta.setTransactionSuccessful();
        } catch (Throwable e) {
            this.dao.samvarta.endTransaction();
            this.dao.yajyan.release(statement);
            AppMethodBeat.o(24801);
            throw e;
        }
        this.dao.samvarta.endTransaction();
        // Releasing hands the shared statement back for reuse by later calls.
        this.dao.yajyan.release(statement);
        AppMethodBeat.o(24801);
        AppMethodBeat.o(24804);
        return deleted;
    }
}
