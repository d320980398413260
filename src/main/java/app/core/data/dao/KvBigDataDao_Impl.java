/*
 * Runs one prepared UPDATE that sets showCard on the VideoGuide rows of a user and page. The
 * statement is compiled once per DAO and borrowed for each call, then returned.
 */
package app.core.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * KvBigDataDao for VideoDatabase. The follow-guide card flag lives in the VideoGuide rows of the
 * user and page, so marking it shown sets showCard on those rows.
 */
public final class KvBigDataDao_Impl implements KvBigDataDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement setShownStatement;

    public KvBigDataDao_Impl(RoomDatabase database) {
        this.database = database;
        // SharedSQLiteStatement keeps one compiled statement for reuse, so every acquire must be
        // matched by a release.
        this.setShownStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE VideoGuide SET showCard = 1 WHERE (userId = ? AND channel = ?)";
            }
        };
    }

    @Override
    public void setUpdateCardStatus(String userId, String pageKey) {
        // Room rejects this blocking write while a suspending transaction is active on the calling
        // thread.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = setShownStatement.acquire();
        // A null argument binds SQL NULL, and "= NULL" is never true in SQL, so a null user or
        // page updates no row.
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        if (pageKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, pageKey);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            setShownStatement.release(statement);
        }
    }
}
