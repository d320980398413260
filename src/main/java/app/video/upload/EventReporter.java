package app.video.upload;

import java.util.HashMap;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;

/**
 * Reports of the pages that the upload flow leads through; here the search page's impression.
 */
public final class EventReporter {
    public static final EventReporter instance = new EventReporter();

    /**
     * The search page was shown: its entry source and how many history keywords it lists. A null
     * count (no history read) is sent as "null".
     */
    public final void searchImp(String source, Integer historyCount) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("history", String.valueOf(historyCount));
        ReportEvent event = new ReportEvent("imp_search", params, null, null, null, null, null, null, false, false, true,
                SensorsDataWrapper.getInstance().enabled, false, false);
        event.instant = false;
        event.report();
    }
}
