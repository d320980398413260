package alteno.dao;

import room.coroutines.d;
import room.coroutines.e;
import room.coroutines.i;
import room.coroutines.m;
import c1.x.a.f.f_2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicBoolean;

import alteno.model.AltenoShareEntity;

/**
 * holds the database and three statement holders, all built on the same roomDatabase, for the
 * AltenoShare table.
 */
public final class AltenoShareDaoImpl implements AltenoShareDao {
    public final i database;
    public final d<AltenoShareEntity> deletionAdapter;
    public final e<AltenoShareEntity> insertionAdapter;
    public final m updateAdapter;

    public class ShareInsertionAdapter extends e<AltenoShareEntity> {
        public ShareInsertionAdapter(i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // INSERT OR REPLACE deletes a row that clashes on a unique key and writes the new one,
            // so inserting an existing entity overwrites all six columns.
            return "INSERT OR REPLACE INTO `AltenoShare` (`docId`,`img`,`alteno`,`imgPath`,`time`,`userId`) VALUES (?,?,?,?,?,?)";
        }

        @Override
        public void d(f_2 statement, AltenoShareEntity item) {
            AppMethodBeat.i(24181);
            AltenoShareEntity entity = item;
            AppMethodBeat.i(24179);
            if (entity.getDocId() == null) {
                statement.b.bindNull(1);
            } else {
                statement.b.bindString(1, entity.getDocId());
            }
            if (entity.getImg() == null) {
                statement.b.bindNull(2);
            } else {
                statement.b.bindString(2, entity.getImg());
            }
            statement.b.bindDouble(3, entity.getAlteno());
            if (entity.imgPath == null) {
                statement.b.bindNull(4);
            } else {
                statement.b.bindString(4, entity.imgPath);
            }
            statement.b.bindLong(5, entity.time);
            if (entity.userId == null) {
                statement.b.bindNull(6);
            } else {
                statement.b.bindString(6, entity.userId);
            }
            AppMethodBeat.o(24179);
            AppMethodBeat.o(24181);
        }
    }

    public class ShareDeletionAdapter extends d<AltenoShareEntity> {
        public ShareDeletionAdapter(i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // a delete matches docId and userId together, so rows for the same docId under other
            // users stay.
            return "DELETE FROM `AltenoShare` WHERE `docId` = ? AND `userId` = ?";
        }

        @Override
        public void d(f_2 statement, AltenoShareEntity item) {
            AppMethodBeat.i(24204);
            AltenoShareEntity entity = item;
            AppMethodBeat.i(24202);
            if (entity.getDocId() == null) {
                statement.b.bindNull(1);
            } else {
                statement.b.bindString(1, entity.getDocId());
            }
            if (entity.userId == null) {
                statement.b.bindNull(2);
            } else {
                statement.b.bindString(2, entity.userId);
            }
            AppMethodBeat.o(24202);
            AppMethodBeat.o(24204);
        }
    }

    public class ImgPathUpdateStatement extends m {
        public ImgPathUpdateStatement(i roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // the update matches docId only, so every row with that docId gets the new imgPath
            // whatever its userId; placeholder 1 is imgPath, 2 is docId.
            return "UPDATE AltenoShare SET imgPath=? WHERE docId=?";
        }
    }

    public AltenoShareDaoImpl(i roomDatabase) {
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
