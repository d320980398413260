/*
 * Runs the dao's shared int-and-string update statement once with an id and a key, and returns the
 * statement's Integer result.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class UpdateIntStringCallable implements Callable {
    public final OpeningPageDaoImpl_Impl database;
    public final int id;
    public final String key;

    public UpdateIntStringCallable(OpeningPageDaoImpl_Impl openingPageDao, int i, String str) {
        this.database = openingPageDao;
        this.id = i;
        this.key = str;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(35345);
        AppMethodBeat.i(35342);
        l.x.a.f.f acquire = this.database.updateIntStringStatement.a();
        acquire.b.bindLong(1, (long) this.id);
        String str = this.key;
        // A null key is bound as NULL at position 2 instead of being passed to bindString.
        if (str == null) {
            acquire.b.bindNull(2);
        } else {
            acquire.b.bindString(2, str);
        }
        // c runs before the try, l runs only after the statement returns, and g runs in finally on
        // every path.
        this.database.roomDb.c();
        Integer valueOf;
        try {
            valueOf = acquire.b();
            this.database.roomDb.l();
        } finally {
            this.database.roomDb.g();
            l.v.m_2 sharedSQLiteStatement = this.database.updateIntStringStatement;
            // The a flag is set back to false only when the acquired statement is the shared one's
            // held instance c. Any other statement leaves the flag alone.
            if (acquire == sharedSQLiteStatement.c) {
                sharedSQLiteStatement.a.set(false);
            }
            AppMethodBeat.o(35342);
        }
        AppMethodBeat.o(35345);
        return valueOf;
    }
}
