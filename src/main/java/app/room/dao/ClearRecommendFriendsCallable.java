/*
 * Deletes every RecommendFriend row through the dao's shared clear statement, running stmt.b()
 * after the database's c() call and before g(), and returns t.q_2.a on success; l() is reached
 * only if stmt.b() returns normally.
 */
package app.room.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class ClearRecommendFriendsCallable implements Callable {
    public final RecommendFriendDaoImpl dao;

    public ClearRecommendFriendsCallable(RecommendFriendDaoImpl recommendFriendDaoImpl) {
        this.dao = recommendFriendDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        AppMethodBeat.i(34862);
        AppMethodBeat.i(34858);
        l.x.a.f.f stmt = this.dao.__preparedStmtOfClear.a();
        this.dao.__db.c();
        t.q_2 result;
        try {
            stmt.b();
            this.dao.__db.l();
            result = t.q_2.a;
        } catch (Throwable e) {
            // On failure g() still runs, the statement goes back through c(stmt) instead of the
            // inline check further down, and the exception is rethrown to the caller.
            this.dao.__db.g();
            this.dao.__preparedStmtOfClear.c(stmt);
            AppMethodBeat.o(34858);
            throw e;
        }
        this.dao.__db.g();
        // hands the shared statement back for reuse
        l.v.m_2 statement = this.dao.__preparedStmtOfClear;
        // The flag is cleared only when the shared object's field c still holds the statement
        // taken at the top of this call.
        if (stmt == statement.c) {
            statement.a.set(false);
        }
        AppMethodBeat.o(34858);
        AppMethodBeat.o(34862);
        return result;
    }
}
