package app.alteno.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;

import kotlin.Unit;

/**
 * Runs the docId-and-userId DELETE once per given entity. An empty list executes nothing.
 */
public class InsertAllCallable implements Callable {
    public final List entities;
    public final AltenoShareDaoImpl dao;

    public InsertAllCallable(AltenoShareDaoImpl altenoShareDaoImpl, List list) {
        this.dao = altenoShareDaoImpl;
        this.entities = list;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(34443);
        AppMethodBeat.i(34441);
        this.dao.database.beginTransaction();
        Unit result;
        try {
            EntityDeletionOrUpdateAdapter deletionAdapter = this.dao.deletionAdapter;
            Iterable items = this.entities;
            // One statement serves the whole loop and is handed back even if an execution throws
            // midway: handleMultiple binds and executes it once per entity.
            deletionAdapter.handleMultiple(items);
            // Reached only when every delete succeeded. The outer finally runs g() either way.
            this.dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            AppMethodBeat.o(34441);
        }
        AppMethodBeat.o(34443);
        return result;
    }
}
