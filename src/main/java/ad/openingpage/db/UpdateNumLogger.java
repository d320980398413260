/*
 * Receives an Integer count, such as the kept-item total that ListMerger returns. It reports a
 * successful cache result with an empty detail and logs the count at debug level.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class UpdateNumLogger implements p.a.x.d {
    public static final UpdateNumLogger INSTANCE = new UpdateNumLogger();

    @Override
    public final void accept(Object obj) {
        Integer count = (Integer) obj;
        AppMethodBeat.i(49653);
        OpeningPageReportHelper.reportCacheResult(true, "");
        LogRecorder.d(3, "OpeningPageManager", "update num: " + count);
        AppMethodBeat.o(49653);
    }
}
