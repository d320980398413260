package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

/**
 * Sets imagePath on every row carrying the given adId, not just one, and returns the count the
 * statement reports.
 */
public class UpdateImagePathCallable implements Callable {
    public final String imagePath;
    public final long adId;
    public final OpeningPageDaoImpl dao;

    public UpdateImagePathCallable(OpeningPageDaoImpl openingPageDaoImpl, String imagePath, long adId) {
        this.dao = openingPageDaoImpl;
        this.imagePath = imagePath;
        this.adId = adId;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(25209);
        AppMethodBeat.i(25204);
        c1.x.a.f.f_2 statement = this.dao.updateImagePathStatement.a();
        String str = this.imagePath;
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
            c1.v.m sharedStatement = this.dao.updateImagePathStatement;
            // Only a statement that is the one held in the shared field sets its a back to false.
            // Any other instance leaves it untouched.
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
            AppMethodBeat.o(25204);
        }
        AppMethodBeat.o(25209);
        return result;
    }
}
