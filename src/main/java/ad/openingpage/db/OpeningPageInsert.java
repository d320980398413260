/*
 * Inserts a list of OpeningPage entities through the DAO's insertion adapter and returns one Long
 * per entity, in the order of the list. A single statement is taken from the adapter with a() and
 * reused, and d() rebinds all 23 columns for each entity before stmt.a() runs. The whole loop sits
 * between dao.database.c() and g(), and l() is reached only after every entity has been handled.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class OpeningPageInsert implements Callable<List<Long>> {
  public final List<OpeningPage> entities;

  public final OpeningPageDaoImpl dao;

  public OpeningPageInsert(OpeningPageDaoImpl dao, List<OpeningPage> entities) {
    this.dao = dao;
    this.entities = entities;
  }

  @Override
  public List<Long> call() throws Exception {
    AppMethodBeat.i(35360);
    AppMethodBeat.i(35356);
    dao.database.c();
    List<Long> _result;
    try {
      final l.v.e_2<OpeningPage> adapter = dao.insertionAdapter;
      final Collection<OpeningPage> items = entities;
      final l.x.a.f.f stmt = adapter.a();
      try {
        _result = new ArrayList<Long>(items.size());
        int index = 0;
        // bind and insert each entity, keeping the new row ids in order
        for (OpeningPage item : items) {
          adapter.d(stmt, item);
          _result.add(index, Long.valueOf(stmt.a()));
          index++;
        }
      } finally {
        // This runs even when binding or executing an entity throws, and it comes before the outer
        // g().
        adapter.c(stmt);
      }
      dao.database.l();
    } finally {
      dao.database.g();
      AppMethodBeat.o(35356);
    }
    AppMethodBeat.o(35360);
    return _result;
  }
}
