/*
 * Sets showCard to 1 on every VideoGuide row that matches one userId and channel. It uses
 * VideoGuideDao_Impl's shared update statement inside a transaction and hands the statement back
 * whether the update succeeds or throws.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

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
        // The acquired statement is shared across calls, so both values are bound fresh on each
        // call, before the transaction starts.
        SupportSQLiteStatement statement = this.dao.__preparedStmtOfUpdateShowCard.acquire();
        String userId = this.userId;
        // A null value binds NULL. No row's userId or channel can equal NULL under SQL comparison,
        // so nothing is updated.
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        String channel = this.channel;
        if (channel == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, channel);
        }
        androidx.room.RoomDatabase database = this.dao.database;
        database.beginTransaction();
        kotlin.Unit unit;
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            unit = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            this.dao.database.endTransaction();
            this.dao.__preparedStmtOfUpdateShowCard.release(statement);
            AppMethodBeat.o(24721);
            throw e;
        }
        // The success path also runs endTransaction() before giving the statement back, the same order as the
        // failure path.
        this.dao.database.endTransaction();
        // hand the shared statement back for reuse
        SharedSQLiteStatement sharedStatement = this.dao.__preparedStmtOfUpdateShowCard;
        sharedStatement.release(statement);
        AppMethodBeat.o(24721);
        AppMethodBeat.o(24724);
        return unit;
    }
}
