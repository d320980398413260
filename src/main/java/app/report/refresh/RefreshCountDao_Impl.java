/*
 * Holds the Room pieces for the RefreshCount table. samvarta is the database, xarkar is an
 * insertion adapter that writes refreshKey and refreshCount, and yajyan is a reusable statement
 * that deletes every row. The insert and clear callables borrow these fields and run their work in
 * transactions.
 */
package app.report.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RefreshCountDao_Impl implements RefreshCountDao {
    public final RoomDatabase samvarta;
    public final EntityInsertionAdapter<RefreshItem> xarkar;
    public final SharedSQLiteStatement yajyan;

    public RefreshCountDao_Impl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(24785);
        this.samvarta = roomDatabase;
        this.xarkar = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RefreshCount` (`refreshKey`,`refreshCount`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                AppMethodBeat.i(24812);
                RefreshItem refreshItem = (RefreshItem) entity;
                AppMethodBeat.i(24808);
                String refreshKey = refreshItem.refreshKey;
                // Bind positions follow the column order in the query: position 1 is refreshKey,
                // bound as SQL NULL when null, and position 2 is refreshCount as a long.
                if (refreshKey == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, refreshKey);
                }
                long refreshCount = refreshItem.refreshCount;
                statement.bindLong(2, refreshCount);
                AppMethodBeat.o(24808);
                AppMethodBeat.o(24812);
            }
        };
        // Shared, so repeated clears reuse one compiled statement; callers must release it after
        // each use.
        this.yajyan = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM RefreshCount";
            }
        };
        AppMethodBeat.o(24785);
    }
}
