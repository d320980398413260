/*
 * Runs the dao's entity adapter on one entity and returns its int result as an Integer, placing
 * the work between the database's c and g calls.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class InsertEntityCallable implements Callable {
    public final OpeningPageDaoImpl_Impl database;
    public final OpeningPageEntity entity;

    public InsertEntityCallable(OpeningPageDaoImpl_Impl openingPageDao, OpeningPageEntity openingPageEntity) {
        this.database = openingPageDao;
        this.entity = openingPageEntity;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(35302);
        AppMethodBeat.i(35297);
        this.database.roomDb.c();
        Integer result;
        try {
            // l runs only when the adapter call returns without throwing. g runs in the finally
            // block on every path, so a thrown exception still reaches g before it propagates.
            int handle = this.database.entityAdapter.e(this.entity) + 0;
            this.database.roomDb.l();
            result = handle;
        } finally {
            this.database.roomDb.g();
            AppMethodBeat.o(35297);
        }
        AppMethodBeat.o(35302);
        return result;
    }
}
