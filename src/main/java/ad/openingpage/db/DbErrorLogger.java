/*
 * Reports a failed cache result built from a thrown error's message, through the single shared
 * INSTANCE.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

public final class DbErrorLogger implements p.a.x.d {
    public static final DbErrorLogger INSTANCE = new DbErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        // A null message is appended as the literal text null, so the reported detail is a string
        // in every case.
        StringBuilder builder = TracedHelpers.newBuilder(49660, "db_error:");
        String message = th.getMessage();
        OpeningPageReportHelper.reportCacheResult(false, builder.append(message == null ? "null" : message).toString());
        AppMethodBeat.o(49660);
    }
}
