/*
 * Clears the whole RefreshCount table through dao.deleteAdapter's statement and returns the
 * Integer that statement.b() yields.
 */
package app.brivator.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class RefreshCountDeleteCallable implements Callable {
    public final RefreshCountDaoImpl dao;

    public RefreshCountDeleteCallable(RefreshCountDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(35007);
        AppMethodBeat.i(35005);
        l.x.a.f.f statement = dao.deleteAdapter.a();
        dao.database.c();
        Integer _result;
        try {
            _result = statement.b();
            dao.database.l();
        } catch (Throwable e) {
            dao.database.g();
            dao.deleteAdapter.c(statement);
            AppMethodBeat.o(35005);
            throw e;
        }
        dao.database.g();
        // release the shared statement
        l.v.m_2 deleteAdapter = dao.deleteAdapter;
        // On success the check is done inline, and the flag changes only when statement is the
        // same object as deleteAdapter.c.
        if (statement == deleteAdapter.c) {
            deleteAdapter.a.set(false);
        }
        AppMethodBeat.o(35005);
        AppMethodBeat.o(35007);
        return _result;
    }

}
