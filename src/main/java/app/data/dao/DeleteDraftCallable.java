/*
 * Runs the statement taken from the DAO's draftDeleteAdapter with draftId bound to its first
 * parameter and returns the statement's Integer result. The database calls run in a fixed order:
 * c() before execution, then l() only once execution returns, then g().
 */
package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import app.room.coroutines.m_2;
import l.x.a.f.f;

public class DeleteDraftCallable implements Callable<Integer> {
    public final VideoDraftDaoImpl dao;

    public final long draftId;

    public DeleteDraftCallable(VideoDraftDaoImpl dao, long draftId) {
        this.dao = dao;
        this.draftId = draftId;
    }

    @Override
    public Integer call() throws Exception {
        AppMethodBeat.i(34777);
        AppMethodBeat.i(34771);
        f statement = this.dao.draftDeleteAdapter.a();
        long id = this.draftId;
        statement.b.bindLong(1, id);
        this.dao.database.c();
        Integer result;
        try {
            result = statement.b();
            this.dao.database.l();
        } finally {
            // This block runs even when execution throws, so g() and the statement hand-back
            // always follow c(), while l() is skipped on failure.
            this.dao.database.g();
            m_2 adapter = this.dao.draftDeleteAdapter;
            // Hand the shared statement back so it can be acquired again
            if (statement == adapter.c) {
                adapter.a.set(false);
            }
            AppMethodBeat.o(34771);
        }
        AppMethodBeat.o(34777);
        return result;
    }
}
