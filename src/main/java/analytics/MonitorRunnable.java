/*
 * Sends one MonitorRequest per URL, in list order, on whichever thread runs it, and logs each send
 * result. The helper argument is not kept.
 */
package analytics;

import analytics.executor.MonitorRequest;
import analytics.logging.AnalyticsLogger;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;
import java.util.List;

public class MonitorRunnable implements Runnable {

    public final List<String> urls;

    public MonitorRunnable(AnalyticsHelper helper, List<String> list) {
        this.urls = list;
        AppMethodBeat.i(15427);
        AppMethodBeat.o(15427);
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(15430);
        // The list reference is stored, not copied, so changes the caller makes before run
        // executes are seen here.
        Iterator<String> it = this.urls.iterator();
        while (it.hasNext()) {
            AnalyticsLogger.info("AnalyticsUtilHelper", "moitor success=" + new MonitorRequest(it.next()).send());
        }
        AppMethodBeat.o(15430);
    }
}
