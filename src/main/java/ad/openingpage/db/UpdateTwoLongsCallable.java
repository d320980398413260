/*
 * Binds two long values, first and then second, to the dao's shared two-long update statement and
 * runs it once. It returns the fixed t.q_2.a value instead of the statement's result.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class UpdateTwoLongsCallable implements Callable {
    public final OpeningPageDaoImpl_Impl database;
    public final long first;
    public final long second;

    public UpdateTwoLongsCallable(OpeningPageDaoImpl_Impl openingPageDao, long j, long j2) {
        this.database = openingPageDao;
        this.first = j;
        this.second = j2;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(35262);
        AppMethodBeat.i(35258);
        l.x.a.f.f acquire = this.database.updateTwoLongsStatement.a();
        // Positions 1 and 2 receive first and second in that order, so swapping the constructor
        // arguments swaps the bindings.
        acquire.b.bindLong(1, this.first);
        acquire.b.bindLong(2, this.second);
        this.database.roomDb.c();
        t.q_2 unit;
        try {
            acquire.b();
            this.database.roomDb.l();
            unit = t.q_2.a;
        } finally {
            this.database.roomDb.g();
            l.v.m_2 sharedSQLiteStatement = this.database.updateTwoLongsStatement;
            // a is reset to false only for the held instance c. The AppMethodBeat pair for 35258
            // closes in finally, while the pair for 35262 closes only on a normal return.
            if (acquire == sharedSQLiteStatement.c) {
                sharedSQLiteStatement.a.set(false);
            }
            AppMethodBeat.o(35258);
        }
        AppMethodBeat.o(35262);
        return unit;
    }
}
