/*
 * Deletes a list of AltenoShareEntity rows, each matched on docId and userId, within one
 * transaction and returns Unit.
 */
package alteno.dao;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
        // All deletes share this transaction, so if any one throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the deletes already run. An empty list commits
        // with nothing changed.
        this.dao.database.beginTransaction();
        Unit unit;
        try {
            // The row count handleMultiple returns is not kept.
            EntityDeletionOrUpdateAdapter adapter = this.dao.deletionAdapter;
            // One shared statement is bound and run once per entity, and handed back even if a
            // delete throws.
            adapter.handleMultiple(this.entities);
            this.dao.database.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            AppMethodBeat.o(24191);
        }
        AppMethodBeat.o(24193);
        return unit;
    }
}
