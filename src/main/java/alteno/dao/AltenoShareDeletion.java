package alteno.dao;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import room.coroutines.d;
import c1.x.a.f.f_2;
import kotlin.Unit;

public class AltenoShareDeletion implements Callable {
    public final AltenoShareDaoImpl dao;
    public final List entities;

    public AltenoShareDeletion(AltenoShareDaoImpl dao, List list) {
        this.dao = dao;
        this.entities = list;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24193);
        AppMethodBeat.i(24191);
        this.dao.database.c();
        q unit;
        try {
            d adapter = this.dao.deletionAdapter;
            List list = this.entities;
            // one statement from a() is reused for every entity; d rebinds docId and userId before
            // each statement.b().
            f_2 statement = adapter.a();
            try {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    adapter.d(statement, iterator.next());
                    statement.b();
                }
            } finally {
                // c(statement) sits in finally so the statement is handed back even if a bind or
                // execute throws.
                adapter.c(statement);
            }
            // l() runs only after every delete; an empty list reaches it with nothing executed.
            this.dao.database.l();
            unit = q.a;
        } finally {
            this.dao.database.g();
            AppMethodBeat.o(24191);
        }
        AppMethodBeat.o(24193);
        return unit;
    }
}
