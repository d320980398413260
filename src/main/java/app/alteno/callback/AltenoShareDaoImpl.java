/*
 * Builds, over a single RoomDatabase, the three prepared statements for the AltenoShare table and
 * exposes them as public fields for the callables in this package to run. The insertion adapter
 * writes whole entities, the deletion adapter removes a row by docId and userId, and the shared
 * update statement rewrites imgPath by docId. Each callable begins and ends its transaction on the
 * same database field. updateImg is the only method here that runs work itself, and it executes
 * the update synchronously.
 */
package app.alteno.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicBoolean;

import app.alteno.data.AltenoShareEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds the insert, delete and imgPath-update statements for AltenoShare, all built on the one
 * database passed in.
 */
public final class AltenoShareDaoImpl implements AltenoCallback, alteno.dao.AltenoShareDao {
    /**
     * The callables begin and end their transactions on this database, so the statements below are
     * built against it too.
     */
    public final RoomDatabase database;
    /**
     * Run by DeleteAllCallable for a whole list inside one transaction.
     */
    public final EntityInsertionAdapter<AltenoShareEntity> insertionAdapter;
    /**
     * Run by InsertAllCallable, which binds and executes it once per entity.
     */
    public final EntityDeletionOrUpdateAdapter<AltenoShareEntity> deletionAdapter;
    public final SharedSQLiteStatement updateImgPathStatement;

    public AltenoShareDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(34400);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<AltenoShareEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE removes a row that conflicts on a unique key and writes the new one,
                // so saving an entity again overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `AltenoShare` (`docId`,`img`,`alteno`,`imgPath`,`time`,`userId`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement fVar, AltenoShareEntity obj) {
                AppMethodBeat.i(34430);
                AltenoShareEntity altenoShareEntity = obj;
                AppMethodBeat.i(34426);
                // Placeholder order must match the column list above: 1 docId, 2 img, 3 alteno, 4
                // imgPath, 5 time, 6 userId. Null strings bind as SQL NULL.
                if (altenoShareEntity.getDocId() == null) {
                    fVar.bindNull(1);
                } else {
                    fVar.bindString(1, altenoShareEntity.getDocId());
                }
                if (altenoShareEntity.getImg() == null) {
                    fVar.bindNull(2);
                } else {
                    fVar.bindString(2, altenoShareEntity.getImg());
                }
                // alteno and time are primitives, so they bind with no null check.
                fVar.bindDouble(3, altenoShareEntity.getAlteno());
                String str = altenoShareEntity.imgPath;
                if (str == null) {
                    fVar.bindNull(4);
                } else {
                    fVar.bindString(4, str);
                }
                fVar.bindLong(5, altenoShareEntity.time);
                String str2 = altenoShareEntity.userId;
                if (str2 == null) {
                    fVar.bindNull(6);
                } else {
                    fVar.bindString(6, str2);
                }
                AppMethodBeat.o(34426);
                AppMethodBeat.o(34430);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AltenoShareEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // Both keys must match, and SQL treats a comparison with NULL as unknown, so an
                // entity whose docId or userId is null binds NULL and deletes no row.
                return "DELETE FROM `AltenoShare` WHERE `docId` = ? AND `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement fVar, AltenoShareEntity obj) {
                AppMethodBeat.i(34453);
                AltenoShareEntity altenoShareEntity = obj;
                AppMethodBeat.i(34451);
                if (altenoShareEntity.getDocId() == null) {
                    fVar.bindNull(1);
                } else {
                    fVar.bindString(1, altenoShareEntity.getDocId());
                }
                String str = altenoShareEntity.userId;
                if (str == null) {
                    fVar.bindNull(2);
                } else {
                    fVar.bindString(2, str);
                }
                AppMethodBeat.o(34451);
                AppMethodBeat.o(34453);
            }
        };
        this.updateImgPathStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Only docId is matched here, unlike the delete above, so one call changes that
                // docId's rows under every userId.
                return "UPDATE AltenoShare SET imgPath=? WHERE docId=?";
            }
        };
        AppMethodBeat.o(34400);
    }

    /** Sets imgPath on every row of docId, on the calling thread. */
    public void updateImg(String imgPath, String docId) {
        // call() declares Exception, so runtime exceptions are rethrown unchanged and checked ones
        // are wrapped, which lets callers use this method without a throws clause.
        try {
            new UpdateImgPathCallable(this, imgPath, docId).call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
