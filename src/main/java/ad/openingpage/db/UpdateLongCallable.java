/*
 * Runs the dao's shared single-long update statement with one id, inside the database's c, l and g
 * sequence. It returns the fixed t.q_2.a value rather than a row count.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class UpdateLongCallable implements Callable {
    public final OpeningPageDaoImpl_Impl database;
    public final long id;

    public UpdateLongCallable(OpeningPageDaoImpl_Impl openingPageDao, long j) {
        this.database = openingPageDao;
        this.id = j;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(35357);
        AppMethodBeat.i(35353);
        l.x.a.f.f acquire = this.database.updateLongStatement.a();
        acquire.b.bindLong(1, this.id);
        this.database.roomDb.c();
        t.q_2 unit;
        try {
            acquire.b();
            this.database.roomDb.l();
            unit = t.q_2.a;
        } finally {
            this.database.roomDb.g();
            l.v.m_2 sharedSQLiteStatement = this.database.updateLongStatement;
            // This follows the same reset rule as the other update callables: a goes false only
            // when acquire is the statement's held instance c.
            if (acquire == sharedSQLiteStatement.c) {
                sharedSQLiteStatement.a.set(false);
            }
            AppMethodBeat.o(35353);
        }
        AppMethodBeat.o(35357);
        return unit;
    }
}
