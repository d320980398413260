package app.solvirex;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

/**
 * Deletes the LikeCache rows whose sId matches.
 */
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
        FrameworkSQLiteStatement statement = this.dao.deleteStatement.a();
        String str = this.sId;
        // A null sId binds NULL, and sId = NULL matches no row, so nothing is deleted.
        if (str == null) {
            statement.b.bindNull(1);
        } else {
            statement.b.bindString(1, str);
        }
        this.dao.database.c();
        try {
            statement.b();
            this.dao.database.l();
        } catch (Throwable th) {
            this.dao.database.g();
            this.dao.deleteStatement.c(statement);
            AppMethodBeat.o(26389);
            throw th;
        }
        this.dao.database.g();
        // Hand the shared statement back for reuse.
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteStatement;
        if (statement == sharedSQLiteStatement.c) {
            sharedSQLiteStatement.a.set(false);
        }
        AppMethodBeat.o(26389);
        AppMethodBeat.o(26394);
        return null;
    }
}
