/*
 * Callable that writes one draft entity through the DAO's insertion adapter and returns the long
 * that the adapter's g gives back, boxed as a Long.
 */
package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.VideoDraftEntity;

import java.util.concurrent.Callable;

public class DraftInsertTask implements Callable {
    public final VideoDraftDaoImpl dao;
    public final VideoDraftEntity entity;

    public DraftInsertTask(VideoDraftDaoImpl dao, VideoDraftEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(34501);
        AppMethodBeat.i(34500);
        dao.database.c();
        Long rowId;
        try {
            long id = dao.insertionAdapter.g(entity);
            // database.l() runs only if g(entity) returns normally, while database.g() in the
            // finally block runs on success and on failure alike.
            dao.database.l();
            rowId = id;
        } finally {
            dao.database.g();
            AppMethodBeat.o(34500);
        }
        AppMethodBeat.o(34501);
        return rowId;
    }
}
