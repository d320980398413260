/*
 * Builds the JSON body for lag log uploads to uploadUrl. access$buildPayload changes the given
 * issue JSON in place: it adds fixed app version fields, the SDK level and device model, and
 * renames cpu_app and mem_free to camelCase keys. The result is wrapped as "data" beside type
 * "android" and the lazily built info object, and returned as a string.
 */
package app.matrix;

import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.UrlConstants;
import app.trace.util.TraceHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class LagLogReporter {
    /**
     * Upload endpoint is the adjust API base URL followed by the lag log path.
     */
    public static final String uploadUrl = TraceHelper.appendTwoStrings(TraceHelper.newStringBuilderTraced(42503), UrlConstants.ADJUST_API_BASE_URL, "/client/detect/lag/log");
    public final Lazy infoLazy;

    static {
        AppMethodBeat.o(42503);
    }

    public LagLogReporter() {
        AppMethodBeat.i(42500);
        this.infoLazy = LazyKt.lazy(LagInfoFactory.INSTANCE);
        AppMethodBeat.o(42500);
    }

    public static final String access$buildPayload(LagLogReporter lagLogReporter, JSONObject issueJson) throws JSONException {
        AppMethodBeat.i(42506);
        AppMethodBeat.i(42497);
        issueJson.put("versionName", "2.37.13.2142");
        issueJson.put("versionCode", 20221117);
        issueJson.put("osVersion", Build.VERSION.SDK_INT);
        String model = Build.MODEL;
        String str2 = "null";
        // A null MODEL is sent as the string "null", not JSON null.
        if (model == null) {
            model = str2;
        }
        issueJson.put("model", model);
        // remove returns the old value or null; a missing key is sent as an empty string, so
        // cpuApp and memFree are always present.
        Object cpuApp = issueJson.remove("cpu_app");
        issueJson.put("cpuApp", cpuApp == null ? "" : cpuApp);
        Object memFree = issueJson.remove("mem_free");
        issueJson.put("memFree", memFree != null ? memFree : "");
        JSONObject payload = new JSONObject();
        payload.put("type", "android");
        AppMethodBeat.i(42489);
        JSONObject info = (JSONObject) lagLogReporter.infoLazy.getValue();
        AppMethodBeat.o(42489);
        payload.put("info", info);
        // putOpt skips a null value instead of throwing, so a null data object is simply left out.
        payload.putOpt("data", issueJson);
        String jSONObject3 = payload.toString();
        AppMethodBeat.o(42497);
        AppMethodBeat.o(42506);
        return jSONObject3;
    }
}
