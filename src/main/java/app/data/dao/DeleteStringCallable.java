/*
 * Runs VideoGuideDao_Impl's shared __preparedStmtOfDeleteOldData once, with key as its only
 * parameter, inside a transaction on that DAO's database, and returns Unit.INSTANCE. The statement
 * is acquired and bound before the transaction begins. On both the success path and the catch
 * path, the transaction is ended before the statement is released.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tencent.matrix.trace.core.AppMethodBeat;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteStringCallable implements Callable {
    public final VideoGuideDao_Impl dao;
    public final String key;

    public DeleteStringCallable(VideoGuideDao_Impl videoGuideDao_Impl, String str) {
        this.dao = videoGuideDao_Impl;
        this.key = str;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24644);
        VideoGuideDao_Impl videoGuideDao_Impl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = videoGuideDao_Impl.__preparedStmtOfDeleteOldData;
        RoomDatabase roomDatabase = videoGuideDao_Impl.database;
        AppMethodBeat.i(24639);
        SupportSQLiteStatement sQLiteStatement = sharedSQLiteStatement.acquire();
        String key = this.key;
        // A null key is bound as SQL NULL through bindNull, because Android's bindString rejects a
        // null value with IllegalArgumentException.
        if (key == null) {
            sQLiteStatement.bindNull(1);
        } else {
            sQLiteStatement.bindString(1, key);
        }
        roomDatabase.beginTransaction();
        Unit unit;
        try {
            sQLiteStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } catch (Throwable th) {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(sQLiteStatement);
            AppMethodBeat.o(24639);
            throw th;
        }
        roomDatabase.endTransaction();
        // hand the shared statement back for reuse
        sharedSQLiteStatement.release(sQLiteStatement);
        AppMethodBeat.o(24639);
        AppMethodBeat.o(24644);
        return unit;
    }
}
