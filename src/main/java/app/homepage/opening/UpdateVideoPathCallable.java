package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

/**
 * Sets videoPath on every row carrying the given adId, not just one, and returns the count the
 * statement reports.
 */
public class UpdateVideoPathCallable implements Callable {
    public final String videoPath;
    public final long adId;
    public final OpeningPageDaoImpl dao;

    public UpdateVideoPathCallable(OpeningPageDaoImpl openingPageDaoImpl, String videoPath, long adId) {
        this.dao = openingPageDaoImpl;
        this.videoPath = videoPath;
        this.adId = adId;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(25101);
        AppMethodBeat.i(25096);
        c1.x.a.f.f_2 statement = this.dao.updateVideoPathStatement.a();
        String str = this.videoPath;
        // A null path is bound as SQL NULL. Placeholder 1 is the path and 2 is adId, in the order
        // of the UPDATE text.
        if (str == null) {
            statement.b.bindNull(1);
        } else {
            statement.b.bindString(1, str);
        }
        statement.b.bindLong(2, this.adId);
        this.dao.database.c();
        Integer result;
        try {
            result = Integer.valueOf(statement.b());
            this.dao.database.l();
        } finally {
            this.dao.database.g();
            // hand the shared statement back for reuse
            c1.v.m sharedStatement = this.dao.updateVideoPathStatement;
            // Only a statement that is the one held in the shared field sets its a back to false.
            // Any other instance leaves it untouched.
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
            AppMethodBeat.o(25096);
        }
        AppMethodBeat.o(25101);
        return result;
    }
}
