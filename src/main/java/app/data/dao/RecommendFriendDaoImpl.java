/*
 * Implements RecommendFriendDao on a Room database. The constructor builds, once, an insert
 * adapter, a delete adapter and two shared delete statements, and exposes them through public
 * fields to the callables in this package. Each public method wraps one callable and runs it at
 * once on the caller's thread through run, so every call blocks until the database work is done.
 * The query method binds its two arguments into a pooled RoomSQLiteQuery, which
 * QueryRecommendFriendCallable releases after reading.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tencent.matrix.trace.core.AppMethodBeat;
import app.friend.model.RecommendFriend;

import java.util.List;
import java.util.concurrent.Callable;

public final class RecommendFriendDaoImpl implements RecommendFriendDao {
    /**
     * These fields are read directly by the callables, which take the adapter or statement they
     * need from here.
     */
    public final EntityDeletionOrUpdateAdapter<RecommendFriend> deleteAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteOldStatement;
    public final EntityInsertionAdapter<RecommendFriend> insertAdapter;

    public RecommendFriendDaoImpl(RoomDatabase roomDatabase) {
        AppMethodBeat.i(24731);
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a constraint is replaced rather than
                // failing the insert.
                return "INSERT OR REPLACE INTO `RecommendFriend` (`userId`,`ownerId`,`friendType`,`followedStatus`,`friendLabel`,`insertTime`) VALUES (?,?,?,?,?,?)";
            }

            // Binds in the column order of the query above, 1 for userId through 6 for insertTime.
            // Null Strings go through bindNull because bindString does not accept null.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                AppMethodBeat.i(24681);
                RecommendFriend recommendFriend = (RecommendFriend) obj;
                AppMethodBeat.i(24679);
                String str = recommendFriend.userId;
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str);
                }
                str = recommendFriend.ownerId;
                if (str == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str);
                }
                long j = recommendFriend.friendType;
                supportSQLiteStatement.bindLong(3, j);
                j = recommendFriend.followedStatus;
                supportSQLiteStatement.bindLong(4, j);
                str = recommendFriend.friendLabel;
                if (str == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, str);
                }
                j = recommendFriend.insertTime;
                supportSQLiteStatement.bindLong(6, j);
                AppMethodBeat.o(24679);
                AppMethodBeat.o(24681);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // Matching on both ownerId and userId deletes only that owner's row for the user.
                // A null in either field binds NULL, and since NULL = NULL is not true in SQL, no
                // row is deleted.
                return "DELETE FROM `RecommendFriend` WHERE `ownerId` = ? AND `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                AppMethodBeat.i(24707);
                RecommendFriend recommendFriend = (RecommendFriend) obj;
                AppMethodBeat.i(24704);
                // Bind order is ownerId then userId, matching the placeholders, which is the
                // reverse of the insert adapter's column order.
                String str = recommendFriend.ownerId;
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str);
                }
                str = recommendFriend.userId;
                if (str == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str);
                }
                AppMethodBeat.o(24704);
                AppMethodBeat.o(24707);
            }
        };
        this.deleteOldStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Keeps the newest ? rows by insertTime and deletes the rest. LIMIT -1 means no
                // limit, so the subquery yields every rowid after the first ? rows. Example: 25
                // rows with distinct userIds and ? = 20 delete the 5 oldest, and ? = 0 deletes
                // all. The outer match is on rowid, so each row is kept or deleted on its own.
                return "DELETE FROM RecommendFriend WHERE rowid IN (SELECT rowid FROM RecommendFriend ORDER BY insertTime DESC LIMIT -1 OFFSET ?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Deletes every row, with no WHERE clause. It takes no parameters, so
                // ClearRecommendFriendCallable acquires it without binding.
                return "DELETE FROM RecommendFriend";
            }
        };
        AppMethodBeat.o(24731);
    }

    @Override
    public void insertRecommendFriend(RecommendFriend friend) {
        run(new InsertRecommendFriendCallable(this, friend));
    }

    @Override
    public void insertRecommendFriendList(List<RecommendFriend> friends) {
        run(new InsertRecommendFriendListCallable(this, friends));
    }

    @Override
    public void deleteRecommendFriendLimit(int limit) {
        run(new DeleteRecommendFriendLimitCallable(this, limit));
    }

    @Override
    public void deleteRecommendFriend(RecommendFriend friend) {
        run(new DeleteRecommendFriendCallable(this, friend));
    }

    @Override
    public void deleteAllRecommendFriend() {
        run(new ClearRecommendFriendCallable(this));
    }

    @Override
    public RecommendFriend getRecommendFriendByUserId(String ownerId, String userId) {
        // A null ownerId or userId is bound as NULL, and = ? never matches NULL, so the result is
        // null; for example, getRecommendFriendByUserId(null, "u1") finds nothing. The argument
        // count 2 matches the two placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RecommendFriend WHERE ownerId = ? AND userId = ?", 2);
        if (ownerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, ownerId);
        }
        if (userId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, userId);
        }
        return (RecommendFriend) run(new QueryRecommendFriendCallable(this, query));
    }

    /**
     * Calls the callable directly on the current thread. RuntimeExceptions pass through unchanged
     * and checked exceptions are wrapped in a RuntimeException, so the DAO methods declare no
     * checked exceptions.
     */
    private static Object run(Callable<?> callable) {
        try {
            return callable.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
