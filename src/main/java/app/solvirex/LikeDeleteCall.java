/*
 * Callable that deletes the LikeCache rows for one sId inside a transaction, using the DAO's
 * shared delete statement, and returns null as its Void result.
 */
package app.solvirex;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class LikeDeleteCall implements Callable<Void> {
    public final LikeCacheDao dao;
    public final String sId;

    public LikeDeleteCall(LikeCacheDao likeCacheDao, String str) {
        this.dao = likeCacheDao;
        this.sId = str;
    }

    @Override
    public Void call() throws Exception {
        AppMethodBeat.i(26394);
        AppMethodBeat.i(26389);
        SupportSQLiteStatement statement = this.dao.deleteStatement.acquire();
        String str = this.sId;
        // A null sId binds NULL, which no row equals, so nothing is deleted.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
        } catch (Throwable th) {
            this.dao.database.endTransaction();
            this.dao.deleteStatement.release(statement);
            AppMethodBeat.o(26389);
            throw th;
        }
        // The transaction is ended before the statement is released, so the statement stays
        // acquired until the delete is committed.
        this.dao.database.endTransaction();
        // Hand the shared statement back for reuse.
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteStatement;
        sharedSQLiteStatement.release(statement);
        AppMethodBeat.o(26389);
        AppMethodBeat.o(26394);
        return null;
    }
}
