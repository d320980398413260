/*
 * Binds imgPath and docId into the dao's shared update statement, executes it inside a transaction
 * and returns Unit. Both the success path and the catch path end the transaction and release the
 * statement. A null imgPath stores NULL, while a null docId binds NULL into docId=? and so matches
 * no row.
 */
package app.alteno.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public class UpdateImgPathCallable implements Callable {
    public final String imgPath;
    public final String docId;
    public final AltenoShareDaoImpl dao;

    public UpdateImgPathCallable(AltenoShareDaoImpl altenoShareDaoImpl, String imgPath, String docId) {
        this.dao = altenoShareDaoImpl;
        this.imgPath = imgPath;
        this.docId = docId;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(34428);
        AppMethodBeat.i(34423);
        // acquire hands out the one shared compiled statement, which stays reserved for this
        // caller until the release below.
        SupportSQLiteStatement statement = this.dao.updateImgPathStatement.acquire();
        String imgPath = this.imgPath;
        if (imgPath == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, imgPath);
        }
        String docId = this.docId;
        if (docId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, docId);
        }
        this.dao.database.beginTransaction();
        Unit result;
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            this.dao.database.endTransaction();
            this.dao.updateImgPathStatement.release(statement);
            AppMethodBeat.o(34423);
            throw th;
        }
        this.dao.database.endTransaction();
        SharedSQLiteStatement updateStatement = this.dao.updateImgPathStatement;
        // Unlock the shared statement so it can be reused
        updateStatement.release(statement);
        AppMethodBeat.o(34423);
        AppMethodBeat.o(34428);
        return result;
    }
}
