/*
 * RxJava consumer that, for each emitted h value, drops the "ssss_popular" entry from the object
 * returned by SessionActionsCache.holder.get(); the emitted value itself is not read.
 */
package app.session.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;
import app.model.h;

public final class PopularReportConsumer<T> implements Consumer<h> {
    public static final PopularReportConsumer INSTANCE;

    static {
        AppMethodBeat.i(39206);
        INSTANCE = new PopularReportConsumer();
        AppMethodBeat.o(39206);
    }

    @Override
    public void accept(h result) {
        AppMethodBeat.i(39195);
        h response = result;
        AppMethodBeat.i(39199);
        SessionActionsCache.holder.get().remove("ssss_popular");
        AppMethodBeat.o(39199);
        AppMethodBeat.o(39195);
    }
}
