/*
 * Builds three statement holders on one RoomDatabase: an upsert of all six AltenoShare columns, a
 * delete keyed on docId and userId, and an imgPath update keyed on docId alone. The insertion,
 * deletion and update Callables in this package each read database and one holder from this
 * object. The query Callable reads only database. Each Callable opens its own transaction and
 * binds or passes entities, while the holders only supply SQL and bind values. Trace markers with
 * matching ids wrap the constructor and each bind.
 */
package alteno.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicBoolean;

import alteno.model.AltenoShareEntity;

/**
 * holds the database and three statement holders, all built on the same roomDatabase, for the
 * AltenoShare table.
 */
public final class AltenoShareDaoImpl implements AltenoShareDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<AltenoShareEntity> deletionAdapter;
    public final EntityInsertionAdapter<AltenoShareEntity> insertionAdapter;
    public final SharedSQLiteStatement updateAdapter;

    public class ShareInsertionAdapter extends EntityInsertionAdapter<AltenoShareEntity> {
        public ShareInsertionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // INSERT OR REPLACE turns a row that conflicts on a unique key into a replacement
            // rather than a failure. Placeholders 1 to 6 follow the column list, and bind fills
            // them in that order.
            return "INSERT OR REPLACE INTO `AltenoShare` (`docId`,`img`,`alteno`,`imgPath`,`time`,`userId`) VALUES (?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, AltenoShareEntity item) {
            AppMethodBeat.i(24181);
            AltenoShareEntity entity = item;
            AppMethodBeat.i(24179);
            // docId and img come through getters and the other three through public fields; a null
            // string binds SQL NULL.
            if (entity.getDocId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getDocId());
            }
            if (entity.getImg() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.getImg());
            }
            // alteno and time are primitives, so they are always bound as values, never NULL.
            statement.bindDouble(3, entity.getAlteno());
            if (entity.imgPath == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.imgPath);
            }
            statement.bindLong(5, entity.time);
            if (entity.userId == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, entity.userId);
            }
            AppMethodBeat.o(24179);
            AppMethodBeat.o(24181);
        }
    }

    public class ShareDeletionAdapter extends EntityDeletionOrUpdateAdapter<AltenoShareEntity> {
        public ShareDeletionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // Both keys must match, so an entity with the right docId but another userId deletes
            // nothing. A NULL in either key binds a comparison that is never true.
            return "DELETE FROM `AltenoShare` WHERE `docId` = ? AND `userId` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, AltenoShareEntity item) {
            AppMethodBeat.i(24204);
            AltenoShareEntity entity = item;
            AppMethodBeat.i(24202);
            if (entity.getDocId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getDocId());
            }
            if (entity.userId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.userId);
            }
            AppMethodBeat.o(24202);
            AppMethodBeat.o(24204);
        }
    }

    public class ImgPathUpdateStatement extends SharedSQLiteStatement {
        public ImgPathUpdateStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // Placeholder 1 is the new imgPath and 2 is the docId, the order AltenoImgPathUpdate
            // binds them.
            return "UPDATE AltenoShare SET imgPath=? WHERE docId=?";
        }
    }

    public AltenoShareDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(24165);
        this.database = roomDatabase;
        this.insertionAdapter = new ShareInsertionAdapter(roomDatabase);
        this.deletionAdapter = new ShareDeletionAdapter(roomDatabase);
        this.updateAdapter = new ImgPathUpdateStatement(roomDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        AppMethodBeat.o(24165);
    }
}
