/*
 * Records one popular-stock event into the "ssss_popular" session kept by a
 * SessionActionsRecorder, then persists that session as a string. The run method ensures the
 * session exists, finds or creates the stock's entry in the session's actions, stamps it with
 * position, interval and the current time, and writes the whole session JSON back to sessionPrefs
 * under the same key.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import app.session.report.StockUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PopularReportTask implements Runnable {
    public final SessionActionsRecorder owner;
    public final String stockId;
    public final String market;
    public final Integer position;
    public final String tag;
    public final String intervalTime;

    /**
     * Arguments map as str to tag, str2 to stockId, str3 to market, num to position and str4 to
     * intervalTime, which is not the order of the field declarations.
     */
    public PopularReportTask(SessionActionsRecorder sessionActionsRecorder, String str, String str2, String str3, Integer num, String str4) {
        this.owner = sessionActionsRecorder;
        this.tag = str;
        this.stockId = str2;
        this.market = str3;
        this.position = num;
        this.intervalTime = str4;
    }

    @Override
    public final void run() {
        boolean z;
        AppMethodBeat.i(39392);
        String str = this.tag;
        // An empty or null tag ends the task before the session is touched.
        if (str == null || str.length() == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            AppMethodBeat.o(39392);
            return;
        }
        int defaultFlag = StockUtils.DEFAULT_FLAG;
        if ("ssss_popular".length() == 0) {
            AppMethodBeat.o(39392);
            return;
        }
        String str2 = this.stockId;
        if (str2 == null || str2.length() == 0) {
            AppMethodBeat.o(39392);
            return;
        }
        AppMethodBeat.i(39976);
        Objects.requireNonNull(this.owner);
        AppMethodBeat.o(39976);
        SessionActionsRecorder sessionActionsRecorder2 = this.owner;
        AppMethodBeat.i(39979);
        // The session must exist before getPageActions reads its actions, and the stock entry is
        // created inside that array.
        sessionActionsRecorder2.ensureSession("ssss_popular");
        AppMethodBeat.o(39979);
        SessionActionsRecorder sessionActionsRecorder3 = this.owner;
        AppMethodBeat.i(39981);
        JSONArray actionsOfCurrentSession = sessionActionsRecorder3.getPageActions("ssss_popular");
        AppMethodBeat.o(39981);
        JSONObject findOrCreateStock = StockUtils.findOrCreateStock(actionsOfCurrentSession, this.stockId);
        try {
            findOrCreateStock.put("stock_id", this.stockId);
            // "e_t" is overwritten on each run, so a repeated event for the same stock keeps only
            // the latest time.
            findOrCreateStock.put("e_t", System.currentTimeMillis());
            findOrCreateStock.put("pos", this.position);
            findOrCreateStock.put("i_t", this.intervalTime);
        } catch (JSONException e) {
            // A JSONException is only printed, so the entry may hold some fields and not others,
            // and the session is still persisted below.
            e.printStackTrace();
        }
        SessionActionsRecorder sessionActionsRecorder4 = this.owner;
        JSONObject orCreateSession = sessionActionsRecorder4.sessionCache.get("ssss_popular");
        AppMethodBeat.i(39986);
        Objects.requireNonNull(sessionActionsRecorder4);
        AppMethodBeat.i(39288);
        // The session is stored as its string form under "ssss_popular", replacing any earlier
        // copy.
        sessionActionsRecorder4.sessionPrefs.putString("ssss_popular", String.valueOf(orCreateSession));
        AppMethodBeat.o(39288);
        AppMethodBeat.o(39986);
        AppMethodBeat.o(39392);
    }
}
