package app.video.upload;

import java.util.HashMap;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;

/**
 * Reports of the pages that the upload flow leads through; here the search page's: its impression,
 * each search's results and the clicks on them.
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

    /** A search was answered: where it started, how it was typed, the keyword, the tab, the result types ("user,topic") and their count. */
    public static void saveLog(String source, String way, String keyword, String pageType, String resultType, int resultCount) {
        report("search_result", source, way, keyword, pageType, resultType, resultCount, null);
    }

    /** A click on a search result (its row or its follow button): as saveLog, with what was clicked. */
    public static void reportClickSearch(String source, String way, String keyword, String pageType, String resultType,
            int resultCount, String clickType) {
        report("click_search", source, way, keyword, pageType, resultType, resultCount, clickType);
    }

    private static void report(String name, String source, String way, String keyword, String pageType, String resultType,
            int resultCount, String clickType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("search_way", way);
        params.put("keyword", keyword);
        params.put("page_type", pageType);
        params.put("result_type", resultType);
        params.put("result_count", String.valueOf(resultCount));
        if (clickType != null) {
            params.put("click_type", clickType);
        }
        ReportEvent event = new ReportEvent(name, params, null, null, null, null, null, null, false, false, true,
                SensorsDataWrapper.getInstance().enabled, false, false);
        event.instant = false;
        event.report();
    }
}
