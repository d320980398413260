/*
 * Writes the held list through the dao's INSERT OR REPLACE adapter inside one transaction and
 * returns Unit. If the insert of any row throws, setTransactionSuccessful is skipped, so
 * endTransaction rolls back the whole batch and the exception propagates.
 */
package app.alteno.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteAllCallable implements Callable {
    public final List entities;
    public final AltenoShareDaoImpl dao;

    public DeleteAllCallable(AltenoShareDaoImpl altenoShareDaoImpl, List list) {
        this.dao = altenoShareDaoImpl;
        this.entities = list;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(34455);
        AppMethodBeat.i(34452);
        this.dao.database.beginTransaction();
        Unit result;
        try {
            this.dao.insertionAdapter.insert(this.entities);
            this.dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            // Runs on both paths, so the transaction is closed on this thread whether or not the
            // insert succeeded.
            this.dao.database.endTransaction();
            AppMethodBeat.o(34452);
        }
        AppMethodBeat.o(34455);
        return result;
    }
}
