/*
 * Hands one GameEntity to GameHistoryDao_Impl's insertionAdapter through its f method and returns
 * Unit.INSTANCE. On the DAO's database, c runs before f and l runs after it. g runs in the finally
 * block, so g follows c on every exit, including when f or l throws.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import app.cache.model.GameEntity;
import com.tencent.matrix.trace.core.AppMethodBeat;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class InsertEntityCallable implements Callable {
    public final GameEntity entity;
    public final GameHistoryDao_Impl dao;

    public InsertEntityCallable(GameHistoryDao_Impl gameHistoryDao_Impl, GameEntity gameEntity) {
        this.dao = gameHistoryDao_Impl;
        this.entity = gameEntity;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24699);
        GameHistoryDao_Impl gameHistoryDao_Impl = this.dao;
        RoomDatabase roomDatabase = gameHistoryDao_Impl.database;
        AppMethodBeat.i(24698);
        roomDatabase.c();
        Unit unit;
        try {
            gameHistoryDao_Impl.insertionAdapter.f(this.entity);
            roomDatabase.l();
            unit = Unit.INSTANCE;
        } finally {
            roomDatabase.g();
            AppMethodBeat.o(24698);
        }
        AppMethodBeat.o(24699);
        return unit;
    }
}
