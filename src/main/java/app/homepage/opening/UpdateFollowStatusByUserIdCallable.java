/*
 * Sets followStatus on every row whose userId equals the given one, inside a transaction, and
 * returns how many rows changed. OpeningPageDaoImpl.updateFollowStatus runs it as a suspend call.
 * It borrows the DAO's shared update statement and gives it back in finally, after the transaction
 * ends.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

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
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.updateFollowStatusStatement.acquire();
        // followStatus fills the first placeholder and userId the second, matching SET
        // followStatus=? WHERE userId=?. A null userId binds NULL, which equals nothing in SQL, so
        // the result is then 0.
        statement.bindLong(1, (long) this.followStatus);
        String str = this.userId;
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        this.dao.database.beginTransaction();
        Integer result;
        try {
            result = Integer.valueOf(statement.executeUpdateDelete());
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement sharedStatement = this.dao.updateFollowStatusStatement;
            // release() frees only the instance held in the shared field.
            sharedStatement.release(statement);
            AppMethodBeat.o(25189);
        }
        AppMethodBeat.o(25192);
        return result;
    }
}
