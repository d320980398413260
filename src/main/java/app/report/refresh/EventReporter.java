/*
 * Builds event parameter maps for the reporting endpoint. buildParams starts from a simple
 * "action" event with the given name, then adds the JSON extras and the app and token fields.
 * reportAd does the same for an "ad_info" event whose extras carry the ad language, stock id, ad
 * location state and city, and the attribution channel. It then wraps the map in a ReportEvent for
 * sending.
 */
package app.report.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.googlelink.GoogleLinkState;
import app.adjust.AdjustWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用上报接口快速上报事件
 */
public final class EventReporter {

    public static final int defaultType;

    static {
        defaultType = 0;
        AppMethodBeat.i(39078);
        AppMethodBeat.o(39078);
    }

    public static final Map<String, String> buildParams(String eventName, JSONObject jsonObject) {
        AppMethodBeat.i(39070);
        // The map is cast to HashMap below, so buildSimpleEvent must return a HashMap or these
        // puts throw ClassCastException.
        Map<String, String> buildSimpleEvent = EventParamBuilder.instance.buildSimpleEvent(eventName, "action");
        // jsonObject must be non-null; its whole text goes under "e_x".
        String jSONObject = jsonObject.toString();
        ((HashMap) buildSimpleEvent).put("e_x", jSONObject);
        ((HashMap) buildSimpleEvent).put("app_id", "YOUR_APP_ID");
        ((HashMap) buildSimpleEvent).put("token_auth", "YOUR_TOKEN_AUTH");
        AppMethodBeat.o(39070);
        return buildSimpleEvent;
    }

    public static final void reportAd(String adLanguage, String adStockId) throws JSONException {
        AppMethodBeat.i(39067);
        Map<String, String> buildSimpleEvent = EventParamBuilder.instance.buildSimpleEvent("ad_info", "action");
        JSONObject adInfo = new JSONObject();
        // In org.json, put with a null value removes the key, so a missing location or channel
        // value is simply absent from e_x.
        adInfo.put("ad_language", adLanguage);
        adInfo.put("ad_stockId", adStockId);
        adInfo.put("ad_location_state", GoogleLinkState.getAdLocationState());
        adInfo.put("ad_location_city", GoogleLinkState.getAdLocationCity());
        adInfo.put("promotion_channel", AdjustWrapper.getAttributionChannel());
        String jsonObject = adInfo.toString();
        HashMap hashMap = (HashMap) buildSimpleEvent;
        hashMap.put("e_x", jsonObject);
        hashMap.put("app_id", "YOUR_APP_ID");
        // TraceHelper.putAndNewMap adds the token field, and its result becomes the event's second
        // argument, while the same map object is passed third.
        ReportEvent reportEvent = new ReportEvent(null, TraceHelper.putAndNewMap(hashMap, "token_auth", "YOUR_TOKEN_AUTH", 24832, 24832, 25261), buildSimpleEvent, null, null, null, null, null, true, false, true, false, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEnd(25261, reportEvent, 39067);
    }
}
