package app.solvirex;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.VideoDraftEntity;

import java.util.concurrent.Callable;

public class DraftInsertCall implements Callable<Long> {
    public final DraftDaoImpl dao;
    public final VideoDraftEntity draft;

    public DraftInsertCall(DraftDaoImpl draftDaoImpl, VideoDraftEntity videoDraftEntity) {
        this.dao = draftDaoImpl;
        this.draft = videoDraftEntity;
    }

    /**
     * Returns the value from insertAndReturnId. setTransactionSuccessful runs only after that returns, and endTransaction
     * runs on every path, so a failed insert propagates instead of returning.
     */
    @Override
    public Long call() throws Exception {
        AppMethodBeat.i(24278);
        AppMethodBeat.i(24275);
        this.dao.database.beginTransaction();
        Long result;
        try {
            long id = this.dao.insertionAdapter.insertAndReturnId(this.draft);
            this.dao.database.setTransactionSuccessful();
            result = Long.valueOf(id);
        } finally {
            this.dao.database.endTransaction();
            AppMethodBeat.o(24275);
        }
        AppMethodBeat.o(24278);
        return result;
    }
}
