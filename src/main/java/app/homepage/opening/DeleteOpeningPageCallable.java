/*
 * Deletes one opening page inside a database transaction and returns how many rows the delete
 * removed. OpeningPageDaoImpl.delete wraps it in a Completable, which drops that count.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class DeleteOpeningPageCallable implements Callable {
    public final OpeningPage openingPage;
    public final OpeningPageDaoImpl dao;

    public DeleteOpeningPageCallable(OpeningPageDaoImpl openingPageDaoImpl, OpeningPage openingPage) {
        this.dao = openingPageDaoImpl;
        this.openingPage = openingPage;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(25151);
        AppMethodBeat.i(25145);
        this.dao.database.beginTransaction();
        Integer result;
        try {
            // handle binds only openingPage.id, so the page's other fields play no part. A page
            // whose id matches no row gives 0.
            int deleted = this.dao.deletionAdapter.handle(this.openingPage) + 0;
            // Reached only when handle returned. If handle threw, endTransaction in finally rolls
            // the delete back.
            this.dao.database.setTransactionSuccessful();
            result = Integer.valueOf(deleted);
        } finally {
            this.dao.database.endTransaction();
            AppMethodBeat.o(25145);
        }
        AppMethodBeat.o(25151);
        return result;
    }
}
