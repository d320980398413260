/*
 * Writes one RefreshCountEntity through dao.insertionAdapter, whose SQL is an insert-or-replace,
 * and returns the long from g boxed as a Long.
 */
package app.brivator.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class RefreshCountInsertCallable implements Callable {
    public final RefreshCountDaoImpl dao;
    public final RefreshCountEntity entity;

    public RefreshCountInsertCallable(RefreshCountDaoImpl dao, RefreshCountEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(35003);
        AppMethodBeat.i(35000);
        dao.database.c();
        Long rowId;
        try {
            long id = dao.insertionAdapter.g(entity);
            dao.database.l();
            // rowId is set only after both calls succeed; if either throws, the finally block
            // still runs dao.database.g() and the exception propagates with no value returned.
            rowId = id;
        } finally {
            dao.database.g();
            AppMethodBeat.o(35000);
        }
        AppMethodBeat.o(35003);
        return rowId;
    }
}
