/*
 * Records one view of a stock item into the "ssss_popular" session held by SessionReportManager,
 * then saves that session to Prefs and schedules a flush. run gets or creates the session object,
 * its page action array and the entry for stockId, stamps the entry with the current time,
 * position and item type, writes the whole session back as JSON text, and posts flushTask five
 * seconds later.
 */
package app.session.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import e.session.report.SessionReportManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionReportTask implements Runnable {
    public final SessionReportManager cache;
    public final String key;
    public final String stockId;
    public final Integer position;
    public final String itemType;

    public SessionReportTask(SessionReportManager sessionActionsCache, String key, String stockId, Integer position, String itemType) {
        this.cache = sessionActionsCache;
        this.key = key;
        this.stockId = stockId;
        this.position = position;
        this.itemType = itemType;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(39178);
        int defaultFlag = StockUtils.DEFAULT_FLAG;
        boolean skip = false;
        String stockId = this.stockId;
        // A null or empty stockId ends the run before the cache is touched, so nothing is saved or
        // scheduled.
        if ("ssss_popular".length() == 0 || stockId == null || stockId.length() == 0) {
            skip = true;
        }
        if (skip) {
            // The early return needs its own AppMethodBeat.o so the enter and exit marks stay
            // paired.
            AppMethodBeat.o(39178);
            return;
        }
        SessionReportManager sessionActionsCache = this.cache;
        AppMethodBeat.i(39255);
        JSONObject cacheObject = sessionActionsCache.getOrCreateSession("ssss_popular");
        AppMethodBeat.o(39255);
        AppMethodBeat.i(39252);
        JSONArray items = sessionActionsCache.getOrCreatePageActions(cacheObject);
        AppMethodBeat.o(39252);
        JSONObject item = StockUtils.findOrCreateStock(items, this.stockId);
        try {
            item.put("stock_id", this.stockId);
            item.put("e_t", System.currentTimeMillis());
            // JSONObject.put with a null value removes the key, so a null position or itemType
            // drops any earlier pos or i_t from the entry.
            item.put("pos", this.position);
            item.put("i_t", this.itemType);
        } catch (JSONException e) {
            // A JSON failure is only printed; the session is still saved below with whatever
            // fields were written.
            e.printStackTrace();
        }
        // Persist the updated cache and schedule the report.
        SessionReportManager sessionActionsCache2 = this.cache;
        Prefs prefs = sessionActionsCache2.mHelper;
        JSONObject cache2 = sessionActionsCache2.sessionCache.get("ssss_popular");
        // If the cache holds no "ssss_popular" object, null is stored under that key.
        prefs.putString("ssss_popular", cache2 == null ? null : cache2.toString());
        SessionReportManager sessionActionsCache3 = this.cache;
        // Each run posts another delayed flushTask; nothing here removes one already pending.
        sessionActionsCache3.mainHandler.postDelayed(sessionActionsCache3.flushTask, 5000L);
        AppMethodBeat.o(39178);
    }
}
