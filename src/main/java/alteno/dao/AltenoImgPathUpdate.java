/*
 * Runs a single UPDATE that sets imgPath on every AltenoShare row whose docId matches. It uses the
 * DAO's shared statement inside one transaction and returns Unit.
 */
package alteno.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class AltenoImgPathUpdate implements Callable {
    public final AltenoShareDaoImpl dao;
    public final String docId;
    public final String imgPath;

    public AltenoImgPathUpdate(AltenoShareDaoImpl dao, String imgPath, String docId) {
        this.dao = dao;
        this.imgPath = imgPath;
        this.docId = docId;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24178);
        AppMethodBeat.i(24175);
        // The shared statement is borrowed here and must be handed back in the finally block so
        // the DAO can reuse it.
        SupportSQLiteStatement statement = this.dao.updateAdapter.acquire();
        String imgPath = this.imgPath;
        if (imgPath == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, imgPath);
        }
        String docId = this.docId;
        // Only docId filters the rows, so the update reaches rows of every userId. A null docId
        // binds NULL, and docId=NULL matches no row in SQL.
        if (docId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, docId);
        }
        this.dao.database.beginTransaction();
        Unit unit;
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.updateAdapter.release(statement);
            AppMethodBeat.o(24175);
        }
        AppMethodBeat.o(24178);
        return unit;
    }
}
