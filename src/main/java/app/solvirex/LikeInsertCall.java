/*
 * Callable that inserts one LikeCache row through the DAO's insertion adapter inside a transaction
 * and returns null as its Void result. If insert throws, setTransactionSuccessful is skipped, so
 * endTransaction in finally rolls the row back and the throwable propagates.
 */
package app.solvirex;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.videoflow.entity.LikeCache;

import java.util.concurrent.Callable;

public class LikeInsertCall implements Callable<Void> {
    public final LikeCacheDao dao;
    public final LikeCache like;

    public LikeInsertCall(LikeCacheDao likeCacheDao, LikeCache likeCache) {
        this.dao = likeCacheDao;
        this.like = likeCache;
    }

    @Override
    public Void call() throws Exception {
        AppMethodBeat.i(24783);
        AppMethodBeat.i(24780);
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.like);
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
            AppMethodBeat.o(24780);
        }
        AppMethodBeat.o(24783);
        return null;
    }
}
