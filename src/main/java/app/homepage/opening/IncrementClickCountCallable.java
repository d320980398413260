package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

/**
 * Adds one to clickCount in SQL for every row with this adId. Two calls add two, with no read of
 * the old value here.
 */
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
        c1.x.a.f.f_2 statement = this.dao.incrementClickCountStatement.a();
        statement.b.bindLong(1, this.adId);
        this.dao.database.c();
        k1.q result;
        try {
            // The changed-row count is dropped. k1.q.a is returned whether or not a row matched.
            statement.b();
            this.dao.database.l();
            result = k1.q.a;
        } finally {
            this.dao.database.g();
            // hand the shared statement back for reuse
            c1.v.m sharedStatement = this.dao.incrementClickCountStatement;
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
            AppMethodBeat.o(25196);
        }
        AppMethodBeat.o(25199);
        return result;
    }
}
