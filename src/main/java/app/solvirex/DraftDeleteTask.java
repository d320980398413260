/*
 * Deletes the drafts matching one id through the DAO's shared delete statement, inside a
 * transaction, and returns the affected row count as an Integer, which is 0 when no row matches.
 */
package app.solvirex;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class DraftDeleteTask implements Callable {
    public final long val$id;
    public final DraftDaoImpl val$this$0;

    public DraftDeleteTask(DraftDaoImpl draftDaoImpl, long id) {
        this.val$this$0 = draftDaoImpl;
        this.val$id = id;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        AppMethodBeat.i(24570);
        AppMethodBeat.i(24565);
        // The id is bound to the statement's first placeholder before the transaction opens, and
        // executeUpdateDelete then reports how many rows were removed.
        SupportSQLiteStatement acquire = this.val$this$0.deleteStatement.acquire();
        long id = this.val$id;
        acquire.bindLong(1, id);
        // If executing throws, setTransactionSuccessful is skipped, so endTransaction in the
        // finally block rolls the delete back.
        this.val$this$0.database.beginTransaction();
        Integer valueOf;
        try {
            valueOf = acquire.executeUpdateDelete();
            this.val$this$0.database.setTransactionSuccessful();
        } finally {
            this.val$this$0.database.endTransaction();
            // Hand the cached statement back so it can be reused
            SharedSQLiteStatement sharedStatement = this.val$this$0.deleteStatement;
            sharedStatement.release(acquire);
            AppMethodBeat.o(24565);
        }
        AppMethodBeat.o(24570);
        return valueOf;
    }
}
