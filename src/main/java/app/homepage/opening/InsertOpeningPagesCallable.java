/*
 * Writes a list of opening pages in one transaction through the DAO's INSERT OR REPLACE adapter
 * and returns their row ids. OpeningPageDaoImpl.save exposes this as a Maybe. Success is marked
 * only after the whole list is inserted, so if any page fails, none of them are kept.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class InsertOpeningPagesCallable implements Callable {
    public final List openingPages;
    public final OpeningPageDaoImpl dao;

    public InsertOpeningPagesCallable(OpeningPageDaoImpl openingPageDaoImpl, List list) {
        this.dao = openingPageDaoImpl;
        this.openingPages = list;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(25207);
        AppMethodBeat.i(25202);
        this.dao.database.beginTransaction();
        ArrayList rowIds;
        try {
            androidx.room.EntityInsertionAdapter adapter = this.dao.insertionAdapter;
            Collection entities = this.openingPages;
            // One row id per page, in input order; the adapter acquires and releases its
            // statement even when a bind or insert throws.
            rowIds = new ArrayList(adapter.insertAndReturnIdsList(entities));
            // An empty list commits an empty transaction and yields an empty id list.
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
            AppMethodBeat.o(25202);
        }
        AppMethodBeat.o(25207);
        return rowIds;
    }
}
