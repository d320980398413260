package app.alteno.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.concurrent.Callable;

import app.room.coroutines.d;
import androidx.sqlite.db.SupportSQLiteStatement;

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
        this.dao.database.c();
        Unit result;
        try {
            d deletionAdapter = this.dao.deletionAdapter;
            Iterable items = this.entities;
            // One statement serves the whole loop and is handed back in finally, even if an
            // execution throws midway.
            SupportSQLiteStatement statement = deletionAdapter.a();
            try {
                // Bind and execute the shared statement once per entity
                for (Object item : items) {
                    deletionAdapter.d(statement, item);
                    statement.executeUpdateDelete();
                }
            } finally {
                deletionAdapter.c(statement);
            }
            // Reached only when every delete succeeded. The outer finally runs g() either way.
            this.dao.database.l();
            result = Unit.INSTANCE;
        } finally {
            this.dao.database.g();
            AppMethodBeat.o(34441);
        }
        AppMethodBeat.o(34443);
        return result;
    }
}
