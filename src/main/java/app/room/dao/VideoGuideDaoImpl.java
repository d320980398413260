/*
 * Sets up Room access to the VideoGuide table. It holds an insert-or-replace adapter and three
 * shared statements: mark a user/channel row as shown, delete a user/channel row, and delete rows
 * whose date differs from a given one. The task classes use these through the public fields, and
 * each task runs its write in a transaction on the same database. Each shared statement is
 * acquired, bound, executed and released by one task at a time.
 */
package app.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import app.data.dao.VideoGuideDao;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.official.message.GuideEntity;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class VideoGuideDaoImpl implements VideoGuideDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<GuideEntity> insertionAdapter;
    /**
     * Used by VideoGuideSetShownTask; binds userId, then channel.
     */
    public final SharedSQLiteStatement setShownStatement;
    /**
     * Used by VideoGuideDeleteTask; binds userId, then channel.
     */
    public final SharedSQLiteStatement deleteStatement;
    /**
     * Used by VideoGuideDeleteBeforeTask; binds one date string.
     */
    public final SharedSQLiteStatement deleteOtherDatesStatement;

    public class InsertionAdapter extends EntityInsertionAdapter<GuideEntity> {
        public InsertionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        /**
         * Binds docId, userId, channel and date to placeholders 1 to 4; a null string becomes SQL
         * NULL. showCard goes to 5 as an integer.
         */
        public void bindGuideEntity(SupportSQLiteStatement supportSQLiteStatement, GuideEntity guideEntity) {
            AppMethodBeat.i(34955);
            String str = guideEntity.docId;
            if (str == null) {
                supportSQLiteStatement.bindNull(1);
            } else {
                supportSQLiteStatement.bindString(1, str);
            }
            String str2 = guideEntity.userId;
            if (str2 == null) {
                supportSQLiteStatement.bindNull(2);
            } else {
                supportSQLiteStatement.bindString(2, str2);
            }
            String str3 = guideEntity.channel;
            if (str3 == null) {
                supportSQLiteStatement.bindNull(3);
            } else {
                supportSQLiteStatement.bindString(3, str3);
            }
            String str4 = guideEntity.date;
            if (str4 == null) {
                supportSQLiteStatement.bindNull(4);
            } else {
                supportSQLiteStatement.bindString(4, str4);
            }
            supportSQLiteStatement.bindLong(5, guideEntity.showCard);
            AppMethodBeat.o(34955);
        }

        @Override
        public void bind(SupportSQLiteStatement supportSQLiteStatement, GuideEntity guideEntity) {
            AppMethodBeat.i(34960);
            bindGuideEntity(supportSQLiteStatement, guideEntity);
            AppMethodBeat.o(34960);
        }

        @Override
        public String createQuery() {
            // With OR REPLACE, a row that conflicts on a unique or primary-key constraint is
            // replaced instead of making the insert fail.
            return "INSERT OR REPLACE INTO `VideoGuide` (`docId`,`userId`,`channel`,`date`,`showCard`) VALUES (?,?,?,?,?)";
        }
    }

    public class SetShownStatement extends SharedSQLiteStatement {
        public SetShownStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // Sets showCard to 1 on every row matching both values. Rows already at 1 are
            // rewritten unchanged, and a NULL parameter matches nothing.
            return "UPDATE VideoGuide SET showCard = 1 WHERE (userId = ? AND channel = ?)";
        }
    }

    public class DeleteStatement extends SharedSQLiteStatement {
        public DeleteStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // Requires both userId and channel to match. A row stored with a NULL userId or
            // channel is never removed by this statement.
            return "DELETE FROM VideoGuide WHERE (userId = ? AND channel = ?)";
        }
    }

    public class DeleteOtherDatesStatement extends SharedSQLiteStatement {
        public DeleteOtherDatesStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // Removes rows with any other date, whether earlier or later. For example, with '2'
            // bound, rows dated '1' and '3' go and rows dated '2' stay. Rows whose date is NULL
            // are kept, because `NULL != ?` is not true.
            return "DELETE FROM VideoGuide WHERE date != ?";
        }
    }

    public VideoGuideDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(34934);
        this.database = roomDatabase;
        this.insertionAdapter = new InsertionAdapter(roomDatabase);
        this.setShownStatement = new SetShownStatement(roomDatabase);
        this.deleteStatement = new DeleteStatement(roomDatabase);
        this.deleteOtherDatesStatement = new DeleteOtherDatesStatement(roomDatabase);
        AppMethodBeat.o(34934);
    }
}
