/*
 * Upserts a list of AltenoShareEntity rows through the DAO's INSERT OR REPLACE adapter within one
 * transaction and returns Unit.
 */
package alteno.dao;

import java.util.List;
import java.util.concurrent.Callable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;

public class AltenoShareInsertion implements Callable {
    public final AltenoShareDaoImpl dao;
    public final List entities;

    public AltenoShareInsertion(AltenoShareDaoImpl dao, List list) {
        this.dao = dao;
        this.entities = list;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24201);
        AppMethodBeat.i(24199);
        // One transaction covers the whole list, so a failure on any entity rolls back every row
        // already written in this call.
        this.dao.database.beginTransaction();
        Unit unit;
        try {
            this.dao.insertionAdapter.insert(this.entities);
            this.dao.database.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            AppMethodBeat.o(24199);
        }
        AppMethodBeat.o(24201);
        return unit;
    }
}
