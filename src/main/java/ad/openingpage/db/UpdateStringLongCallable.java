/*
 * Binds a key and a time to the dao's shared string-and-long update statement, runs it once and
 * returns its Integer result.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class UpdateStringLongCallable implements Callable {
    public final OpeningPageDaoImpl_Impl database;
    public final String key;
    public final long time;

    public UpdateStringLongCallable(OpeningPageDaoImpl_Impl openingPageDao, String str, long j) {
        this.database = openingPageDao;
        this.key = str;
        this.time = j;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(35364);
        AppMethodBeat.i(35362);
        l.x.a.f.f acquire = this.database.updateStringLongStatement.a();
        String str = this.key;
        // Binding order matters: position 1 takes the key, or NULL when the key is null, and
        // position 2 takes the time.
        if (str == null) {
            acquire.b.bindNull(1);
        } else {
            acquire.b.bindString(1, str);
        }
        acquire.b.bindLong(2, this.time);
        // Only a successful statement run reaches l, while g runs in finally either way.
        this.database.roomDb.c();
        Integer valueOf;
        try {
            valueOf = acquire.b();
            this.database.roomDb.l();
        } finally {
            this.database.roomDb.g();
            l.v.m_2 sharedSQLiteStatement = this.database.updateStringLongStatement;
            // The a flag is cleared only when acquire is the shared statement's held instance c.
            if (acquire == sharedSQLiteStatement.c) {
                sharedSQLiteStatement.a.set(false);
            }
            AppMethodBeat.o(35362);
        }
        AppMethodBeat.o(35364);
        return valueOf;
    }
}
