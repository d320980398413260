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
     * Returns the value from insertionAdapter.g. l runs only after that returns, and database.g
     * runs on every path, so a failed insert propagates instead of returning.
     */
    @Override
    public Long call() throws Exception {
        AppMethodBeat.i(24278);
        AppMethodBeat.i(24275);
        this.dao.database.c();
        Long result;
        try {
            long id = this.dao.insertionAdapter.g(this.draft);
            this.dao.database.l();
            result = Long.valueOf(id);
        } finally {
            this.dao.database.g();
            AppMethodBeat.o(24275);
        }
        AppMethodBeat.o(24278);
        return result;
    }
}
