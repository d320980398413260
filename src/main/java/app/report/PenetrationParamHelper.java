/*
 * Builds the JSON parameter string for deep-link events. getParams lazily fills the shared static
 * paramsJson from the deferred-link pref via loadDeferredLink, then stamps the one-shot
 * pendingDocId, the refresh count and the user type onto it before serializing.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.googlelink.GoogleLinkState;
import app.adjust.AdjustWrapper;
import app.report.refresh.RefreshCountManager;
import app.trace.util.TraceHelper;
import app.util.Prefs;
import app.util.UserUtils;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 穿透事件，获得参数
 *
 */
public final class PenetrationParamHelper {
    public static JSONObject paramsJson;
    /**
     * While this is false, getParams retries loadDeferredLink on every call.
     */
    public static boolean paramsLoaded;
    /**
     * Attached to the next getParams result only, then cleared. When there is no pending id the
     * key is removed, so an old id never reappears.
     */
    public static String pendingDocId;

    public static final PenetrationParamHelper INSTANCE;

    static {
        AppMethodBeat.i(39143);
        INSTANCE = new PenetrationParamHelper();
        AppMethodBeat.o(39143);
    }

    public static final String getParams() {
        AppMethodBeat.i(39128);
        try {
            // Example: the pref is false and paramsJson is null, so it stays null and the next
            // step supplies an empty object. The result then holds only refresh_count and
            // user_type.
            if (paramsJson == null || !paramsLoaded) {
                INSTANCE.loadDeferredLink();
            }
            if (paramsJson == null) {
                paramsJson = new JSONObject();
            }
            if (pendingDocId == null || pendingDocId.length() == 0) {
                JSONObject json = paramsJson;
                if (json != null) {
                    json.remove("deeplinkDocId");
                }
            } else {
                JSONObject json = paramsJson;
                if (json != null) {
                    json.put("deeplinkDocId", pendingDocId);
                }
                pendingDocId = null;
            }
            JSONObject refreshJson = paramsJson;
            if (refreshJson != null) {
                refreshJson.put("refresh_count", RefreshCountManager.INSTANCE.getPopularRefreshCount());
            }
            JSONObject userJson = paramsJson;
            if (userJson != null) {
                userJson.put("user_type", UserUtils.getNewUserIn24hText());
            }
        } catch (Exception e) {
            // Failures, including a JSONException from loadDeferredLink, are only logged. An
            // exception thrown before paramsJson exists makes the result "" instead of null.
            LogRecorder.d(6, "PenetrationParamHelper", e.getMessage());
        }
        JSONObject resultJson = paramsJson;
        String result = resultJson != null ? resultJson.toString() : null;
        if (result == null) {
            result = "";
        }
        AppMethodBeat.o(39128);
        return result;
    }

    public final void loadDeferredLink() throws JSONException {
        AppMethodBeat.i(39132);
        Prefs prefs = GoogleLinkState.prefs;
        boolean deferred = prefs.getBoolean("key_go_deferred_link", false);
        paramsLoaded = deferred;
        // When the pref is false, nothing is built and paramsJson keeps its earlier value.
        if (deferred) {
            JSONObject params = new JSONObject();
            params.put("promotion_channel", AdjustWrapper.getAttributionChannel());
            params.put("ad_location_state", GoogleLinkState.getAdLocationState());
            params.put("ad_location_city", GoogleLinkState.getAdLocationCity());
            paramsJson = params;
        }
        AppMethodBeat.o(39132);
    }
}
