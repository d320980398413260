package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

/**
 * Sets followStatus on every row whose userId equals the given one. Here the status binds first
 * and the key second, unlike the adId updates.
 */
public class UpdateFollowStatusByUserIdCallable implements Callable {
    public final int followStatus;
    public final String userId;
    public final OpeningPageDaoImpl dao;

    public UpdateFollowStatusByUserIdCallable(OpeningPageDaoImpl openingPageDaoImpl, int followStatus, String userId) {
        this.dao = openingPageDaoImpl;
        this.followStatus = followStatus;
        this.userId = userId;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(25192);
        AppMethodBeat.i(25189);
        c1.x.a.f.f_2 statement = this.dao.updateFollowStatusStatement.a();
        statement.b.bindLong(1, (long) this.followStatus);
        String str = this.userId;
        // A null userId binds as NULL, and "userId = NULL" is never true in SQL, so no row changes
        // and the result is 0.
        if (str == null) {
            statement.b.bindNull(2);
        } else {
            statement.b.bindString(2, str);
        }
        this.dao.database.c();
        Integer result;
        try {
            result = Integer.valueOf(statement.b());
            this.dao.database.l();
        } finally {
            this.dao.database.g();
            // hand the shared statement back for reuse
            c1.v.m sharedStatement = this.dao.updateFollowStatusStatement;
            // Only the instance held in the shared field sets its a back to false.
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
            AppMethodBeat.o(25189);
        }
        AppMethodBeat.o(25192);
        return result;
    }
}
