/*
 * Holds the Room database together with two reusable statements for the LikeCache table: an
 * insertion adapter that writes id, sId and createTime, and a shared delete statement keyed by
 * sId. The like task and query callables in this package do their work through these public
 * fields.
 */
package app.data.dao;

import app.main.videoflow.entity.LikeCache;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LikeCacheDaoImpl implements app.solvirex.LikeDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<LikeCache> insertionAdapter;
    public final androidx.room.SharedSQLiteStatement deleteStatement;

    public LikeCacheDaoImpl(androidx.room.RoomDatabase roomDatabase) {
        AppMethodBeat.i(34548);
        this.database = roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
                AppMethodBeat.i(34509);
                LikeCache actionRecord = (LikeCache) obj;
                AppMethodBeat.i(34505);
                // Parameters follow the column order of the INSERT text below, and a null sId is
                // stored as SQL NULL.
                statement.bindLong(1, actionRecord.id);
                String sId = actionRecord.sId;
                if (sId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, sId);
                }
                statement.bindLong(3, actionRecord.createTime);
                AppMethodBeat.o(34505);
                AppMethodBeat.o(34509);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL and keeps any other id, so 0 becomes
                // NULL and 42 stays 42. OR REPLACE makes a row that clashes on a unique key
                // overwrite the existing row.
                return "INSERT OR REPLACE INTO `LikeCache` (`id`,`sId`,`createTime`) VALUES (nullif(?, 0),?,?)";
            }
        };
        new AtomicBoolean(false);
        this.deleteStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM LikeCache WHERE sId = ?";
            }
        };
        AppMethodBeat.o(34548);
    }

}
