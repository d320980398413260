/*
 * Builds the SQL and binding helpers for the RecommendFriend table once on the shared database
 * object and exposes them as fields for the callables in this package: the insertion helper for
 * single and list inserts, the deletion helper for removing one friend, and two fixed statements
 * for trimming and clearing. Each helper pairs b(), which returns its SQL, with d(stmt, o) where
 * it has parameters to bind from an entity.
 */
package app.room.dao;

import app.base.friend.dialog.model.RecommendFriend;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RecommendFriendDaoImpl implements RecommendFriendDao {
    public final l.v.i __db;
    public final l.v.m_2 __preparedStmtOfClear;
    public final l.v.d<RecommendFriend> __deletionAdapterOfRecommendFriend;
    public final l.v.e_2<RecommendFriend> __insertionAdapterOfRecommendFriend;
    public final l.v.m_2 __preparedStmtOfDeleteExcess;

    public RecommendFriendDaoImpl(l.v.i roomDatabase) {
        AppMethodBeat.i(34940);
        this.__db = roomDatabase;
        this.__insertionAdapterOfRecommendFriend = new l.v.e_2(roomDatabase) {
            @Override
            public String b() {
                // Six placeholders in column order userId, ownerId, friendType, followedStatus,
                // friendLabel, insertTime; OR REPLACE overwrites a row that clashes on a key
                // instead of failing.
                return "INSERT OR REPLACE INTO `RecommendFriend` (`userId`,`ownerId`,`friendType`,`followedStatus`,`friendLabel`,`insertTime`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void d(l.x.a.f.f stmt, Object o) {
                AppMethodBeat.i(34893);
                RecommendFriend value = (RecommendFriend) o;
                AppMethodBeat.i(34891);
                // String fields take bindNull when null, while the int and long fields go straight
                // to bindLong.
                if (value.userId == null) {
                    stmt.b.bindNull(1);
                } else {
                    stmt.b.bindString(1, value.userId);
                }
                if (value.ownerId == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.ownerId);
                }
                stmt.b.bindLong(3, value.friendType);
                stmt.b.bindLong(4, value.followedStatus);
                if (value.friendLabel == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, value.friendLabel);
                }
                // insertTime is the column the delete-excess statement sorts on, so it decides
                // which rows survive trimming.
                stmt.b.bindLong(6, value.insertTime);
                AppMethodBeat.o(34891);
                AppMethodBeat.o(34893);
            }
        };
        this.__deletionAdapterOfRecommendFriend = new l.v.d(roomDatabase) {
            @Override
            public String b() {
                // A row goes only when both ownerId and userId match; a row with the same userId
                // under another ownerId stays.
                return "DELETE FROM `RecommendFriend` WHERE `ownerId` = ? AND `userId` = ?";
            }

            @Override
            public void d(l.x.a.f.f stmt, Object o) {
                AppMethodBeat.i(34916);
                RecommendFriend value = (RecommendFriend) o;
                AppMethodBeat.i(34912);
                // Binding order is ownerId then userId to match the WHERE clause, the reverse of
                // the insert column order.
                if (value.ownerId == null) {
                    stmt.b.bindNull(1);
                } else {
                    stmt.b.bindString(1, value.ownerId);
                }
                if (value.userId == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.userId);
                }
                AppMethodBeat.o(34912);
                AppMethodBeat.o(34916);
            }
        };
        this.__preparedStmtOfDeleteExcess = new l.v.m_2(roomDatabase) {
            @Override
            public String b() {
                // LIMIT -1 lifts the row limit, so the subquery selects every row after the first
                // ? newest by insertTime; rows with equal insertTime may fall on either side of
                // the cut.
                return "DELETE FROM RecommendFriend WHERE rowid IN (SELECT rowid FROM RecommendFriend ORDER BY insertTime DESC LIMIT -1 OFFSET ?)";
            }
        };
        this.__preparedStmtOfClear = new l.v.m_2(roomDatabase) {
            @Override
            public String b() {
                // Takes no parameters, so its callable binds nothing before running it.
                return "DELETE FROM RecommendFriend";
            }
        };
        AppMethodBeat.o(34940);
    }
}
