/*
 * Receives errors from the cache merge pipeline set up in OpeningPageLoadCallback, and reports
 * each one as a failed refresh whose error text is "db_error:" followed by the throwable's
 * message.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import io.reactivex.functions.Consumer;

public final class UpdateErrorConsumer<T> implements Consumer<Throwable> {
    public static final UpdateErrorConsumer INSTANCE;

    static {
        AppMethodBeat.i(40717);
        INSTANCE = new UpdateErrorConsumer();
        AppMethodBeat.o(40717);
    }

    @Override
    public void accept(Throwable throwable) {
        AppMethodBeat.i(40707);
        Throwable error = throwable;
        StringBuilder builder = TraceHelper.beginBuilder(40710, "db_error:");
        String message = error.getMessage();
        // A throwable without a message is reported as "db_error:null".
        if (message == null) {
            message = "null";
        }
        OpeningReportHelper.reportRefresh(false, builder.append(message).toString());
        AppMethodBeat.o(40710);
        AppMethodBeat.o(40707);
    }
}
