package app.alteno.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import app.room.coroutines.m_2;
import l.x.a.f.f;

import t.q_2;

/**
 * Sets imgPath on all rows with the given docId. A null imgPath stores NULL, and a null docId
 * matches no row.
 */
public class UpdateImgPathCallable implements Callable {
    public final String imgPath;
    public final String docId;
    public final AltenoShareDaoImpl dao;

    public UpdateImgPathCallable(AltenoShareDaoImpl altenoShareDaoImpl, String str, String str2) {
        this.dao = altenoShareDaoImpl;
        this.imgPath = str;
        this.docId = str2;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(34428);
        AppMethodBeat.i(34423);
        f statement = this.dao.updateImgPathStatement.a();
        String str = this.imgPath;
        if (str == null) {
            statement.b.bindNull(1);
        } else {
            statement.b.bindString(1, str);
        }
        String str2 = this.docId;
        if (str2 == null) {
            statement.b.bindNull(2);
        } else {
            statement.b.bindString(2, str2);
        }
        this.dao.database.c();
        q_2 result;
        try {
            statement.b();
            this.dao.database.l();
            result = q_2.a;
        } catch (Throwable th) {
            this.dao.database.g();
            this.dao.updateImgPathStatement.c(statement);
            AppMethodBeat.o(34423);
            throw th;
        }
        // The success path also runs g() first, but gives the statement back inline rather than
        // through c(statement).
        this.dao.database.g();
        m_2 updateStatement = this.dao.updateImgPathStatement;
        // Unlock the shared statement so it can be reused
        if (statement == updateStatement.c) {
            updateStatement.a.set(false);
        }
        AppMethodBeat.o(34423);
        AppMethodBeat.o(34428);
        return result;
    }
}
