/*
 * Room statements for the LikeCache table: an insertion adapter that writes one LikeCache row and
 * a shared statement that deletes rows by sId. LikeInsertCall and LikeDeleteCall run these inside
 * transactions, and the query Callables of this package read through its database field.
 */
package app.solvirex;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.main.videoflow.entity.LikeCache;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LikeCacheDao implements LikeDao {
    public final SharedSQLiteStatement deleteStatement;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LikeCache> insertionAdapter;

    public class LikeInsertionAdapter extends EntityInsertionAdapter<LikeCache> {
        public LikeInsertionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // nullif(?, 0) makes an id of 0 go in as NULL for the database to fill; a nonzero id
            // replaces any row it conflicts with.
            return "INSERT OR REPLACE INTO `LikeCache` (`id`,`sId`,`createTime`) VALUES (nullif(?, 0),?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, LikeCache likeCache) {
            AppMethodBeat.i(24281);
            LikeCache entity = likeCache;
            AppMethodBeat.i(24280);
            // Placeholders 1 to 3 follow id, sId, createTime in createQuery; a null sId is bound
            // as NULL.
            statement.bindLong(1, entity.id);
            String str = entity.sId;
            if (str == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, str);
            }
            statement.bindLong(3, entity.createTime);
            AppMethodBeat.o(24280);
            AppMethodBeat.o(24281);
        }
    }

    public LikeCacheDao(RoomDatabase roomDatabase) {
        AppMethodBeat.i(24344);
        this.database = roomDatabase;
        this.insertionAdapter = new LikeInsertionAdapter(roomDatabase);
        new AtomicBoolean(false);
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Deletes every row with the given sId, not just one; a NULL sId matches none.
                return "DELETE FROM LikeCache WHERE sId = ?";
            }
        };
        AppMethodBeat.o(24344);
    }
}
