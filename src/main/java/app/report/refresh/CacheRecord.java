/*
 * Holds one pending report: a JSON payload, the timestamp that serves as its database key, and a
 * count of send attempts. fromRequests builds such a payload by turning each parameter map into a
 * query URL under a configured base address and collecting the URLs in a "requests" array.
 * ReportSaver and ReportRetrier later read and update the timestamp and retry count.
 */
package app.report.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报信息
 */
public final class CacheRecord {

    public static final Companion Companion;
    public int rowId;
    /**
     * Zero means unset; ReportSaver fills in the current time, and deletes use this value as the
     * row key.
     */
    public long timestamp;
    public String reportLog;
    /**
     * ReportRetrier raises this before each resend, and ReportSaver refuses to cache a record once
     * it reaches 3.
     */
    public int retryCount;

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        AppMethodBeat.i(39046);
        Companion = new Companion();
        AppMethodBeat.o(39046);
    }
    {
        // Keeps a record made with the no-arg constructor from ever having a null payload.
        this.reportLog = "";
    }
    public CacheRecord() {
    }

    public CacheRecord(String log) {
        AppMethodBeat.i(39042);
        this.reportLog = "";
        this.reportLog = log;
        AppMethodBeat.o(39042);
    }

    /**
     * 上报信息内部可能包含多个上报的内容，合并到 "requests" 数组中
     */
    public static final CacheRecord fromRequests(List<? extends Map<String, String>> list) {
        JSONObject result;
        Iterator it;
        AppMethodBeat.i(39049);
        AppMethodBeat.i(39055);
        CacheRecord cacheRecord = null;
        // Null or empty input gives a null record rather than an empty "requests" payload.
        if (list != null && !list.isEmpty()) {
            JSONObject jSONObject = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            for (Map request : list) {
                StringBuilder sb = new StringBuilder();
                AppMethodBeat.i(24821);
                AppMethodBeat.i(25071);
                // The base URL is read again for each request; if the key is unset, the prefix is
                // empty and the entry starts with "?".
                String string = KvPrefs.getString("brivator_report_urlIN", "");
                AppMethodBeat.o(25071);
                AppMethodBeat.o(24821);
                sb.append(string);
                sb.append("?");
                it = request.entrySet().iterator();
                // Joins entries as key=value with "&" between them, in the map's iteration order
                // and without URL-encoding; for example, base B with {a=1, b=2} gives "B?a=1&b=2".
                boolean first = true;
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    if (!first) {
                        sb.append("&");
                    }
                    sb.append(key);
                    sb.append("=");
                    sb.append(value);
                    first = false;
                }
                jSONArray.put(sb.toString());
            }
            try {
                // On a JSON failure the error is logged and null is returned, so callers must
                // handle a null record.
                result = jSONObject.put("requests", jSONArray);
            } catch (JSONException e) {
                LogRecorder.e(6, "BrivaTorReportBean", "convertReportParams exception", e);
                result = null;
            }
            if (result != null) {
                String jSONObject2 = jSONObject.toString();
                cacheRecord = new CacheRecord(jSONObject2);
                AppMethodBeat.o(39055);
            } else {
                AppMethodBeat.o(39055);
            }
        } else {
            AppMethodBeat.o(39055);
        }
        AppMethodBeat.o(39049);
        return cacheRecord;
    }
}
