/*
 * Sets followStatus on all rows whose userId is in a given list. It builds the IN clause to fit
 * the list, runs the update in one transaction and returns the changed-row count to
 * OpeningPageDaoImpl.updateFollowStatusForUsers.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.concurrent.Callable;

public class UpdateFollowStatusForUsersCallable implements Callable {
    public final int followStatus;
    public final List userIds;
    public final OpeningPageDaoImpl dao;

    public UpdateFollowStatusForUsersCallable(OpeningPageDaoImpl openingPageDaoImpl, List list, int i) {
        this.dao = openingPageDaoImpl;
        this.userIds = list;
        this.followStatus = i;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(25214);
        AppMethodBeat.i(25211);
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE OpeningPage SET followStatus=");
        builder.append("?");
        builder.append(" WHERE userId IN (");
        // one placeholder per user id
        androidx.room.util.StringUtil.appendPlaceholders(builder, this.userIds.size());
        builder.append(")");
        // Example: three ids give UPDATE OpeningPage SET followStatus=? WHERE userId IN (?,?,?).
        String sql = builder.toString();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.database.compileStatement(sql);
        statement.bindLong(1, (long) this.followStatus);
        // Ids bind from placeholder 2 upward because placeholder 1 holds followStatus. With three
        // ids they take 2, 3 and 4, and a duplicate id just matches the same rows again.
        int i = 2;
        for (String str : (List<String>) this.userIds) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        this.dao.database.beginTransaction();
        Integer result;
        try {
            result = Integer.valueOf(statement.executeUpdateDelete());
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
            AppMethodBeat.o(25211);
        }
        AppMethodBeat.o(25214);
        return result;
    }
}
