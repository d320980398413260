/*
 * Room data access for the VideoDraft table. Inserts and deletes are wrapped in Callables, and the
 * list and count queries are bound here and handed to DraftListQuery or DraftCountQuery; each of
 * these returns a Maybe built with fromCallable, so its SQL runs only on subscription, while
 * clearUploadingStatus runs at once on the calling thread. The two SharedSQLiteStatement fields
 * are reused across calls through acquire and release, and the insertion adapter fixes the column
 * order that its bind must follow.
 */
package app.solvirex;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.VideoDraftEntity;

import androidx.room.RoomSQLiteQuery;
import io.reactivex.Maybe;
import java.util.List;

public final class DraftDaoImpl implements DraftDao {
    /**
     * Deletes one draft by id; compiled once and shared, so whoever acquires it must release it.
     */
    public final SharedSQLiteStatement deleteStatement;
    public final RoomDatabase database;
    /**
     * Used by DraftInsertCall to write a whole VideoDraftEntity and get back its row id.
     */
    public final EntityInsertionAdapter<VideoDraftEntity> insertionAdapter;
    /**
     * Zeroes uploading and uploadRemainingCount for every draft of one user.
     */
    public final SharedSQLiteStatement resetUploadingStatement;

    public class DraftInsertionAdapter extends EntityInsertionAdapter<VideoDraftEntity> {
        public DraftInsertionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, leaving the key for the database to fill,
            // while a nonzero id goes in as given and OR REPLACE overwrites any row it conflicts
            // with; e.g. id 0 adds a new draft, id 7 replaces draft 7.
            return "INSERT OR REPLACE INTO `VideoDraft` (`id`,`coverPath`,`videoSource`,`coverPosition`,`description`,`visibleStatus`,`saveToGallery`,`allowDuet`,`uploading`,`uploadRemainingCount`,`shareToPackage`,`baseDataJson`,`timeLineDataJson`,`dataVersion`,`userId`,`createTime`,`updateTime`,`shotType`,`atList`,`uploadOriginal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, VideoDraftEntity videoDraftEntity) {
            AppMethodBeat.i(24786);
            VideoDraftEntity entity = videoDraftEntity;
            AppMethodBeat.i(24782);
            statement.bindLong(1, entity.id);
            String coverPath = entity.coverPath;
            if (coverPath == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, coverPath);
            }
            statement.bindLong(3, entity.videoSource);
            statement.bindLong(4, entity.coverPosition);
            String description = entity.description;
            if (description == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, description);
            }
            statement.bindLong(6, entity.visibleStatus);
            statement.bindLong(7, entity.saveToGallery);
            statement.bindLong(8, entity.allowDuet);
            statement.bindLong(9, entity.uploading);
            statement.bindLong(10, entity.uploadRemainingCount);
            String shareToPackage = entity.shareToPackage;
            if (shareToPackage == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, shareToPackage);
            }
            String baseDataJson = entity.baseDataJson;
            if (baseDataJson == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, baseDataJson);
            }
            String timeLineDataJson = entity.timeLineDataJson;
            if (timeLineDataJson == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, timeLineDataJson);
            }
            statement.bindLong(14, entity.dataVersion);
            String userId = entity.userId;
            if (userId == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, userId);
            }
            statement.bindLong(16, entity.createTime);
            statement.bindLong(17, entity.updateTime);
            statement.bindLong(18, entity.shotType);
            String atList = entity.atList;
            if (atList == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, atList);
            }
            statement.bindLong(20, entity.uploadOriginal);
            AppMethodBeat.o(24782);
            AppMethodBeat.o(24786);
        }
    }

    /**
     * Only builds the statement holders; a shared statement's SQL is compiled when it is first
     * acquired.
     */
    public DraftDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(24351);
        this.database = roomDatabase;
        this.insertionAdapter = new DraftInsertionAdapter(roomDatabase);
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM VideoDraft WHERE id = ?";
            }
        };
        this.resetUploadingStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE VideoDraft SET uploading = 0, uploadRemainingCount = 0 WHERE userId = ?";
            }
        };
        AppMethodBeat.o(24351);
    }

    // The VideoDraftDao queries, run through the Callables of this package.

    @Override
    public Maybe<Long> add(VideoDraftEntity draft) {
        return Maybe.fromCallable(new DraftInsertCall(this, draft));
    }

    @Override
    public int clearUploadingStatus(String userId) {
        // Room rejects this blocking call inside a suspending transaction, and the assert fails
        // fast there.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = resetUploadingStatement.acquire();
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        database.beginTransaction();
        try {
            // Returns the number of drafts changed; a null userId binds NULL, which equals nothing
            // in SQL, so 0 rows change.
            int rows = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return rows;
        } finally {
            // The transaction ends before the statement is released on both paths; a throw before
            // setTransactionSuccessful rolls the update back.
            database.endTransaction();
            resetUploadingStatement.release(statement);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Maybe<Integer> deleteDraftById(long draftId) {
        // fromCallable defers the DraftDeleteTask call until subscription; the cast gives it the
        // Callable<Integer> type the Maybe needs.
        return Maybe.fromCallable((java.util.concurrent.Callable<Integer>) new DraftDeleteTask(this, draftId));
    }

    @Override
    public Maybe<List<VideoDraftEntity>> getAllByUserId(String userId) {
        // The argument count passed to acquire must match the placeholders, here one; drafts come
        // back newest updateTime first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoDraft WHERE userId = ? ORDER BY updateTime DESC", 1);
        bindUser(query, 1, userId);
        // DraftListQuery maps the rows and releases the query in its finalize, not here.
        return Maybe.fromCallable(new DraftListQuery(this, query));
    }

    @Override
    public Maybe<List<VideoDraftEntity>> getAllByUserId(String userId, int uploading) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoDraft WHERE userId = ? AND uploading = ? ORDER BY updateTime DESC", 2);
        bindUser(query, 1, userId);
        // uploading is matched exactly, e.g. 1 returns only drafts whose uploading column is 1.
        query.bindLong(2, uploading);
        return Maybe.fromCallable(new DraftListQuery(this, query));
    }

    @Override
    public Maybe<Integer> getCountByUserId(String userId) {
        // COUNT(*) always yields one row, so a user with no drafts gives a Maybe of 0 rather than
        // an empty Maybe.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM VideoDraft WHERE userId = ?", 1);
        bindUser(query, 1, userId);
        return Maybe.fromCallable(new DraftCountQuery(this, query));
    }

    @Override
    public Maybe<Integer> getCountByUserId(String userId, int uploading) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM VideoDraft WHERE userId = ? AND uploading = ?", 2);
        bindUser(query, 1, userId);
        query.bindLong(2, uploading);
        return Maybe.fromCallable(new DraftCountQuery(this, query));
    }

    @Override
    public Maybe<List<VideoDraftEntity>> allRoomDraftData() {
        // No placeholders, so the argument count is 0; every user's drafts are returned, and with
        // no ORDER BY the query sets no row order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoDraft", 0);
        return Maybe.fromCallable(new DraftListQuery(this, query));
    }

    /**
     * Null binds SQL NULL, and since userId = NULL is never true, a null user gets no drafts and a
     * count of 0.
     */
    private static void bindUser(RoomSQLiteQuery query, int index, String userId) {
        if (userId == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, userId);
        }
    }
}
