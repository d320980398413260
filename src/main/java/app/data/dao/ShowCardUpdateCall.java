package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public class ShowCardUpdateCall implements Callable {
    public final String channel;
    public final VideoGuideDao_Impl dao;
    public final String userId;

    public ShowCardUpdateCall(VideoGuideDao_Impl videoGuideDao_Impl, String userId, String channel) {
        this.dao = videoGuideDao_Impl;
        this.userId = userId;
        this.channel = channel;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24724);
        AppMethodBeat.i(24721);
        // Parameters are bound before the transaction opens, in the UPDATE's order: userId, then
        // channel. Null binds NULL, which then matches no row.
        c1.x.a.f.f_2 statement = this.dao.__preparedStmtOfUpdateShowCard.a();
        String userId = this.userId;
        if (userId == null) {
            statement.b.bindNull(1);
        } else {
            statement.b.bindString(1, userId);
        }
        String channel = this.channel;
        if (channel == null) {
            statement.b.bindNull(2);
        } else {
            statement.b.bindString(2, channel);
        }
        c1.v.i database = this.dao.database;
        database.c();
        k1.q unit;
        try {
            statement.b();
            this.dao.database.l();
            unit = k1.q.a;
        } catch (Throwable e) {
            this.dao.database.g();
            this.dao.__preparedStmtOfUpdateShowCard.c(statement);
            AppMethodBeat.o(24721);
            throw e;
        }
        // The success path also runs g() before giving the statement back, the same order as the
        // failure path.
        this.dao.database.g();
        // hand the shared statement back for reuse
        c1.v.m sharedStatement = this.dao.__preparedStmtOfUpdateShowCard;
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
        AppMethodBeat.o(24721);
        AppMethodBeat.o(24724);
        return unit;
    }
}
