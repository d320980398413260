/*
 * Hands out the game-history DAO from the shared video database, which is opened with the context
 * held by the application. getDao takes the provider only to null-check it. It caches nothing, so
 * each call asks the database companion for the database and then its DAO again.
 */
package app.data.provider;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import app.data.dao.GameHistoryDao;

import java.util.Objects;

public final class VideoDaoProvider {
    public static final VideoDaoProvider INSTANCE;

    static {
        AppMethodBeat.i(41468);
        INSTANCE = new VideoDaoProvider();
        AppMethodBeat.o(41468);
    }

    /**
     * The nested trace pair brackets the database lookup inside the outer enter/exit markers of
     * this method.
     */
    public static final GameHistoryDao getDao(VideoDaoProvider videoDaoProvider) {
        AppMethodBeat.i(41473);
        Objects.requireNonNull(videoDaoProvider);
        AppMethodBeat.i(41456);
        VideoDatabase.Companion companion = VideoDatabase.Companion;
        NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
        GameHistoryDao solviRexDao = companion.getDatabase(NewsApplication.ApplicationContextHolder.getContext()).gameHistoryDao();
        AppMethodBeat.o(41456);
        AppMethodBeat.o(41473);
        return solviRexDao;
    }
}
