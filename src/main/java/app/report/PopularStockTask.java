/*
 * Records one stock shown in the popular list into the ssss_popular session of a
 * SessionActionsRecorder, then saves that session to preferences. run does nothing when sourceId
 * or stockId is null or empty. Otherwise it calls ensureSession, gets or creates the JSON entry
 * for the stock among the page actions, and sets the stock id, the current time in milliseconds,
 * the position and the item type. The session JSON from sessionCache is then written as a string
 * under the same key in sessionPrefs.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

import e.session.report.SessionHelper;

public final class PopularStockTask implements Runnable {
    public final String sourceId;
    public final String stockId;
    public final SessionActionsRecorder recorder;
    public final String label;
    public final Integer position;
    public final String itemType;

    public PopularStockTask(String sourceId, String stockId, SessionActionsRecorder sessionActionsRecorder, String label, Integer position, String itemType) {
        this.sourceId = sourceId;
        this.stockId = stockId;
        this.recorder = sessionActionsRecorder;
        this.label = label;
        this.position = position;
        this.itemType = itemType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(48454);
        String source = this.sourceId;
        String stock = this.stockId;
        SessionActionsRecorder sessionActionsRecorder = this.recorder;
        Integer pos = this.position;
        String type = this.itemType;
        // sourceId only decides whether the task runs; it is not written into the entry.
        if (source == null || source.length() == 0) {
            AppMethodBeat.o(48454);
        } else if (stock == null || stock.length() == 0) {
            AppMethodBeat.o(48454);
        } else {
            sessionActionsRecorder.ensureSession("ssss_popular");
            JSONObject findOrCreateStock = SessionHelper.findOrCreateStock(sessionActionsRecorder.getPageActions("ssss_popular"), stock);
            try {
                findOrCreateStock.put("stock_id", stock);
                findOrCreateStock.put("e_t", System.currentTimeMillis());
                // org.json's put removes the key when the value is null, so a null position leaves
                // no pos field.
                findOrCreateStock.put("pos", pos);
                findOrCreateStock.put("i_t", type);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            JSONObject jSONObject = sessionActionsRecorder.sessionCache.get("ssss_popular");
            AppMethodBeat.i(48353);
            sessionActionsRecorder.sessionPrefs.putString("ssss_popular", String.valueOf(jSONObject));
            AppMethodBeat.o(48353);
            AppMethodBeat.o(48454);
        }
    }
}
