/*
 * Receives the page count produced by CacheMergeFunction, reports a successful refresh with an
 * empty error, then logs the count; a count of 0, as when nothing was loaded, is still reported as
 * a success.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class UpdateNumConsumer<T> implements Consumer<Integer> {
    public static final UpdateNumConsumer INSTANCE;

    static {
        AppMethodBeat.i(40645);
        INSTANCE = new UpdateNumConsumer();
        AppMethodBeat.o(40645);
    }

    @Override
    public void accept(Integer num) {
        AppMethodBeat.i(40632);
        Integer count = num;
        AppMethodBeat.i(40638);
        OpeningReportHelper.reportRefresh(true, "");
        LogRecorder.d(3, "OpeningPageManager", "update num: " + count);
        AppMethodBeat.o(40638);
        AppMethodBeat.o(40632);
    }
}
