/*
 * Sets followStatus on every OpeningPage row whose userId appears in a list, as a Callable over a
 * shared OpeningPageDaoImpl. The IN clause is built at call time, the status is bound first and
 * the ids after it, and the statement runs between dao.database.c() and g(), with l() reached only
 * when execution does not throw.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.concurrent.Callable;

public class FollowStatusUpdate implements Callable<Integer> {
  public final List<String> userIds;

  public final int followStatus;

  public final OpeningPageDaoImpl dao;

  public FollowStatusUpdate(OpeningPageDaoImpl dao, List<String> userIds, int followStatus) {
    this.dao = dao;
    this.userIds = userIds;
    this.followStatus = followStatus;
  }

  @Override
  public Integer call() throws Exception {
    AppMethodBeat.i(35368);
    AppMethodBeat.i(35366);
    final StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("UPDATE OpeningPage SET followStatus=");
    stringBuilder.append("?");
    stringBuilder.append(" WHERE userId IN (");
    // one placeholder per user id
    l.v.q.c.a(stringBuilder, userIds.size());
    stringBuilder.append(")");
    String _sql = stringBuilder.toString();
    final l.x.a.f.f _stmt = dao.database.d(_sql);
    int _argCounter;
    _argCounter = 1;
    _stmt.b.bindLong(_argCounter, (long) followStatus);
    _argCounter = 2;
    // Ids take placeholders 2 onward in list order, so ids a, b, c get 2, 3, 4. A null id is bound
    // as NULL, which no row matches under IN.
    for (String _item : userIds) {
      if(_item == null) {
        _stmt.b.bindNull(_argCounter);
      } else {
        _stmt.b.bindString(_argCounter, _item);
      }
      _argCounter++;
    }
    dao.database.c();
    final Integer _result;
    try {
      _result = _stmt.b();
      dao.database.l();
    } finally {
      dao.database.g();
      AppMethodBeat.o(35366);
    }
    AppMethodBeat.o(35368);
    return _result;
  }
}
