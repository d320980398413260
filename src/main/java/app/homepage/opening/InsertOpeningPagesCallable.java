package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the pages in list order and returns, per page and at the same position, the value
 * statement.a() gave for it.
 */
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
        // All inserts share one c()/g() bracket. l() runs only after every page went through.
        this.dao.database.c();
        ArrayList rowIds;
        try {
            c1.v.e adapter = this.dao.insertionAdapter;
            Collection entities = this.openingPages;
            c1.x.a.f.f_2 statement = adapter.a();
            try {
                rowIds = new ArrayList(entities.size());
                int i = 0;
                for (Object entity : entities) {
                    adapter.d(statement, entity);
                    // Index i always equals the current size, so this appends in input order.
                    rowIds.add(i, Long.valueOf(statement.a()));
                    i++;
                }
            } finally {
                // The statement is handed back to the adapter even when a bind or insert throws.
                adapter.c(statement);
            }
            this.dao.database.l();
        } finally {
            this.dao.database.g();
            AppMethodBeat.o(25202);
        }
        AppMethodBeat.o(25207);
        return rowIds;
    }
}
