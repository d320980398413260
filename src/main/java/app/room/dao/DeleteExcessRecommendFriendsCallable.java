/*
 * Trims the RecommendFriend table to its keepCount newest rows by insertTime, using the dao's
 * shared delete-excess statement between the database's c() and g() calls, and returns t.q_2.a.
 */
package app.room.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class DeleteExcessRecommendFriendsCallable implements Callable {
    public final int keepCount;
    public final RecommendFriendDaoImpl dao;

    public DeleteExcessRecommendFriendsCallable(RecommendFriendDaoImpl recommendFriendDaoImpl, int i) {
        this.dao = recommendFriendDaoImpl;
        this.keepCount = i;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        AppMethodBeat.i(34894);
        AppMethodBeat.i(34892);
        l.x.a.f.f stmt = this.dao.__preparedStmtOfDeleteExcess.a();
        // keepCount fills the OFFSET placeholder: with 10 rows and keepCount 3, the 3 newest are
        // skipped and the other 7 deleted; a keepCount of 0 deletes every row.
        stmt.b.bindLong(1, this.keepCount);
        this.dao.__db.c();
        t.q_2 result;
        try {
            stmt.b();
            this.dao.__db.l();
            result = t.q_2.a;
        } finally {
            this.dao.__db.g();
            // hands the shared statement back for reuse
            l.v.m_2 statement = this.dao.__preparedStmtOfDeleteExcess;
            if (stmt == statement.c) {
                statement.a.set(false);
            }
            AppMethodBeat.o(34892);
        }
        AppMethodBeat.o(34894);
        return result;
    }
}
