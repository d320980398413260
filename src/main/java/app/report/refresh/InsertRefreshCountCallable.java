/*
 * Writes one RefreshItem through the DAO's insertion adapter inside a transaction and returns the
 * new row id.
 */
package app.report.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class InsertRefreshCountCallable implements Callable<Long> {
    public final RefreshCountDao_Impl dao;
    public final RefreshItem entity;

    public InsertRefreshCountCallable(RefreshCountDao_Impl refreshCountDao_Impl, RefreshItem refreshItem) {
        this.dao = refreshCountDao_Impl;
        this.entity = refreshItem;
    }

    @Override
    public Long call() throws Exception {
        AppMethodBeat.i(24802);
        AppMethodBeat.i(24798);
        this.dao.samvarta.beginTransaction();
        Long rowId;
        try {
            // Because the adapter's query is INSERT OR REPLACE, a row that conflicts on a unique
            // key is replaced.
            long insertedId = this.dao.xarkar.insertAndReturnId(this.entity);
            this.dao.samvarta.setTransactionSuccessful();
            rowId = insertedId;
        } finally {
            this.dao.samvarta.endTransaction();
            AppMethodBeat.o(24798);
        }
        AppMethodBeat.o(24802);
        return rowId;
    }
}
