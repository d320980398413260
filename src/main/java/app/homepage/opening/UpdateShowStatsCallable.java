package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

/**
 * Records one show. lastShowTime is overwritten and showCount is raised by one inside SQL, so the
 * new count builds on the stored row, not on any in-memory page.
 */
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
        c1.x.a.f.f_2 statement = this.dao.updateShowStatsStatement.a();
        statement.b.bindLong(1, this.lastShowTime);
        statement.b.bindLong(2, this.adId);
        this.dao.database.c();
        k1.q result;
        try {
            // The changed-row count is discarded. Callers get k1.q.a even when no row has this
            // adId.
            statement.b();
            this.dao.database.l();
            result = k1.q.a;
        } finally {
            this.dao.database.g();
            // hand the shared statement back for reuse
            c1.v.m sharedStatement = this.dao.updateShowStatsStatement;
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
            AppMethodBeat.o(25076);
        }
        AppMethodBeat.o(25081);
        return result;
    }
}
