package alteno.dao;

import c1.x.a.f.f_2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class AltenoImgPathUpdate implements Callable {
    public final AltenoShareDaoImpl dao;
    public final String docId;
    public final String imgPath;

    /**
     * arguments come as imgPath then docId, the same order as the two placeholders.
     */
    public AltenoImgPathUpdate(AltenoShareDaoImpl dao, String imgPath, String docId) {
        this.dao = dao;
        this.imgPath = imgPath;
        this.docId = docId;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24178);
        AppMethodBeat.i(24175);
        f_2 statement = this.dao.updateAdapter.a();
        String imgPath = this.imgPath;
        // a null imgPath binds NULL and clears the column; a null docId binds NULL, and docId=NULL
        // matches no row in SQL.
        if (imgPath == null) {
            statement.b.bindNull(1);
        } else {
            statement.b.bindString(1, imgPath);
        }
        String docId = this.docId;
        if (docId == null) {
            statement.b.bindNull(2);
        } else {
            statement.b.bindString(2, docId);
        }
        this.dao.database.c();
        q unit;
        try {
            statement.b();
            this.dao.database.l();
            unit = q.a;
        } finally {
            this.dao.database.g();
            // c(statement) runs after g() in finally, so the statement is returned even when
            // statement.b() throws.
            this.dao.updateAdapter.c(statement);
            AppMethodBeat.o(24175);
        }
        AppMethodBeat.o(24178);
        return unit;
    }
}
