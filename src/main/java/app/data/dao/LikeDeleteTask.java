package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class LikeDeleteTask implements Callable {
    public final LikeCacheDaoImpl dao;
    public final String likeId;

    public LikeDeleteTask(LikeCacheDaoImpl dao, String likeId) {
        this.dao = dao;
        this.likeId = likeId;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(38419);
        AppMethodBeat.i(38416);
        l.x.a.f.f acquire = dao.deleteStatement.a();
        String str = likeId;
        // A null likeId binds NULL, so the delete matches no row.
        if (str == null) {
            acquire.b.bindNull(1);
        } else {
            acquire.b.bindString(1, str);
        }
        dao.database.c();
        try {
            acquire.b();
            dao.database.l();
        } catch (Throwable e) {
            dao.database.g();
            dao.deleteStatement.c(acquire);
            AppMethodBeat.o(38416);
            throw e;
        }
        dao.database.g();
        l.v.m_2 deleteStatement = dao.deleteStatement;
        // hand the cached statement back so it can be acquired again
        if (acquire == deleteStatement.c) {
            deleteStatement.a.set(false);
        }
        AppMethodBeat.o(38416);
        AppMethodBeat.o(38419);
        return null;
    }
}
