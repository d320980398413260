/*
 * Implements OpeningPageDao on Room. The constructor builds one insert adapter, one delete adapter
 * and five reusable update statements against the given database, and each DAO method wraps a
 * small Callable that uses them. Methods taking a Continuation run through CoroutinesRoom.execute
 * as suspend calls. save, getAll, the two path updates and delete instead return lazy RxJava Maybe
 * or Completable values, so no SQL runs until they are subscribed. The Callables reach back into
 * this object's public fields, so every call made through one instance shares them.
 */
package app.homepage.opening;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class OpeningPageDaoImpl implements OpeningPageDao {
    /**
     * The database every callable queries and runs its transactions on.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<OpeningPage> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<OpeningPage> deletionAdapter;
    /**
     * Each SharedSQLiteStatement compiles its SQL once and is lent out by acquire and given back
     * by release. The callables rebind every placeholder after each acquire, so no value from an
     * earlier call is carried over.
     */
    public final SharedSQLiteStatement updateImagePathStatement;
    public final SharedSQLiteStatement updateVideoPathStatement;
    public final SharedSQLiteStatement updateFollowStatusStatement;
    public final SharedSQLiteStatement updateShowStatsStatement;
    public final SharedSQLiteStatement incrementClickCountStatement;

    public OpeningPageDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(25090);
        this.database = roomDatabase;
        // Used by save. It binds 23 columns from an OpeningPage, in the order that createQuery
        // lists them.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 (the OpeningPage default) as NULL and any other id
                // as it is. OR REPLACE then replaces a row that clashes on a unique or primary key
                // instead of failing. Example: saving a page with id 7 over an existing row 7
                // replaces that row.
                return "INSERT OR REPLACE INTO `OpeningPage` (`id`,`adId`,`imageUrl`,`imagePath`,`title`,`url`,`lastShowTime`,`pattern`,`form`,`switchTime`,`adSetting`,`adButtonText`,`adClickLink`,`adTrackLink`,`videoUrl`,`videoPath`,`userId`,`followStatus`,`videoInfoJson`,`showCount`,`showLimit`,`clickCount`,`clickLimit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                AppMethodBeat.i(25171);
                OpeningPage openingPage = (OpeningPage) obj;
                AppMethodBeat.i(25166);
                // Placeholder numbers follow the column list in createQuery one to one. Adding a
                // column means changing this SQL, this bind and both query callables together.
                statement.bindLong(1, openingPage.id);
                statement.bindLong(2, openingPage.adId);
                String imageUrl = openingPage.imageUrl;
                // Every nullable string field goes through this same check and gets bindNull,
                // because the statement rejects bindString with a null value.
                if (imageUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, imageUrl);
                }
                String imagePath = openingPage.imagePath;
                if (imagePath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, imagePath);
                }
                String title = openingPage.title;
                if (title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, title);
                }
                String url = openingPage.url;
                if (url == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, url);
                }
                statement.bindLong(7, openingPage.lastShowTime);
                // int fields are widened here because the statement binds integers only as long.
                statement.bindLong(8, (long) openingPage.pattern);
                statement.bindLong(9, (long) openingPage.form);
                statement.bindLong(10, (long) openingPage.switchTime);
                statement.bindLong(11, (long) openingPage.adSetting);
                String adButtonText = openingPage.adButtonText;
                if (adButtonText == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, adButtonText);
                }
                String adClickLink = openingPage.adClickLink;
                if (adClickLink == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, adClickLink);
                }
                String adTrackLink = openingPage.adTrackLink;
                if (adTrackLink == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, adTrackLink);
                }
                String videoUrl = openingPage.videoUrl;
                if (videoUrl == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, videoUrl);
                }
                String videoPath = openingPage.videoPath;
                if (videoPath == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, videoPath);
                }
                String userId = openingPage.userId;
                if (userId == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, userId);
                }
                statement.bindLong(18, (long) openingPage.followStatus);
                String videoInfoJson = openingPage.videoInfoJson;
                if (videoInfoJson == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, videoInfoJson);
                }
                statement.bindLong(20, (long) openingPage.showCount);
                statement.bindLong(21, openingPage.showLimit);
                statement.bindLong(22, (long) openingPage.clickCount);
                statement.bindLong(23, openingPage.clickLimit);
                AppMethodBeat.o(25166);
                AppMethodBeat.o(25171);
            }
        };
        // Used by delete. Only the id placeholder is bound, so every other field of the passed
        // page is ignored.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `OpeningPage` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                AppMethodBeat.i(25147);
                OpeningPage openingPage = (OpeningPage) obj;
                AppMethodBeat.i(25141);
                statement.bindLong(1, openingPage.id);
                AppMethodBeat.o(25141);
                AppMethodBeat.o(25147);
            }
        };
        // The update statements below are keyed by adId, except follow status, which is keyed by
        // userId. One call can therefore change several rows that share the key.
        this.updateImagePathStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OpeningPage SET imagePath=? WHERE adId=?";
            }
        };
        this.updateVideoPathStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OpeningPage SET videoPath=? WHERE adId=?";
            }
        };
        this.updateFollowStatusStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OpeningPage SET followStatus=? WHERE userId=?";
            }
        };
        // showCount is raised inside SQL, so the increment needs no prior read of the row, and two
        // calls with the same adId add two.
        this.updateShowStatsStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OpeningPage SET lastShowTime=?, showCount=showCount+1 WHERE adId=?";
            }
        };
        this.incrementClickCountStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OpeningPage SET clickCount=clickCount+1 WHERE adId=?";
            }
        };
        AppMethodBeat.o(25090);
    }

    @Override
    public Object queryOpeningPages(Continuation<? super List<OpeningPage>> continuation) {
        // The query is released by the callable once its cursor has been read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OpeningPage", 0);
        // false selects CoroutinesRoom's query path rather than the transaction one. The result is
        // a new list of OpeningPage objects on each call.
        return CoroutinesRoom.execute(this.database, false, new QueryOpeningPagesAndReleaseCallable(this, query), continuation);
    }

    @Override
    public Object updateShowStats(long lastShowTime, long adId, Continuation<? super Unit> continuation) {
        // true selects Room's transaction dispatcher. The transaction itself is begun and ended by
        // the callable.
        return CoroutinesRoom.execute(this.database, true, new UpdateShowStatsCallable(this, lastShowTime, adId), continuation);
    }

    @Override
    public Object incrementClickCount(long adId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new IncrementClickCountCallable(this, adId), continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Maybe<List<Long>> save(List<OpeningPage> pages) {
        // Maybe.fromCallable is lazy: nothing is inserted until subscription, and each
        // subscription inserts the list again with the same callable.
        return Maybe.fromCallable(new InsertOpeningPagesCallable(this, pages));
    }

    @Override
    public Completable updateImagePathSync(String imagePath, long adId) {
        // Completable.fromCallable discards the Integer row count, so subscribers learn only of
        // success or the thrown error.
        return Completable.fromCallable(new UpdateImagePathCallable(this, imagePath, adId));
    }

    @Override
    public Completable updateVideoPathSync(String videoPath, long adId) {
        return Completable.fromCallable(new UpdateVideoPathCallable(this, videoPath, adId));
    }

    @Override
    public Completable delete(OpeningPage page) {
        // The deleted-row count is dropped too. Deleting a page whose id has no row still
        // completes normally.
        return Completable.fromCallable(new DeleteOpeningPageCallable(this, page));
    }

    @Override
    public Object updateFollowStatus(String userId, int followStatus, Continuation<? super Integer> continuation) {
        // Resolves to the number of rows whose userId equals the given one. A null userId is bound
        // as NULL, which matches no row under SQL's = comparison.
        return CoroutinesRoom.execute(this.database, true, new UpdateFollowStatusByUserIdCallable(this, followStatus, userId), continuation);
    }

    @Override
    public Object updateFollowStatusForUsers(List<String> userIds, int followStatus, Continuation<? super Integer> continuation) {
        // Gives the same kind of count for a whole list of user ids in one statement. The SQL is
        // built on each call because the number of placeholders depends on the list size.
        return CoroutinesRoom.execute(this.database, true, new UpdateFollowStatusForUsersCallable(this, userIds, followStatus), continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Maybe<List<OpeningPage>> getAll() {
        // The query is released when the callable is finalized, so the Maybe can be subscribed again.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OpeningPage", 0);
        // getAll and queryOpeningPages run the same SELECT and fill pages the same way. They
        // differ only in when the query object is given back.
        return Maybe.fromCallable(new QueryOpeningPagesFinalizeCallable(this, query));
    }
}
