/*
 * Answers a page bridge call with the status bar height, converted by DisplayUtils.px2dp, as a
 * JSON string.
 */
package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.common.util.DisplayUtils;
import app.util.AppUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusBarHeightBridge implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public static final StatusBarHeightBridge INSTANCE = new StatusBarHeightBridge();

    @Override
    public final void handler(String str, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29458);
        // With no callback there is nowhere to send the answer, so nothing is computed.
        if (callback == null) {
            AppMethodBeat.o(29458);
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            int statusBarHeight = DisplayUtils.px2dp(NewsApplication.getInstance(), AppUtilsKt.getStatusBarHeight(NewsApplication.getInstance()));
            jSONObject.put("statusBarHeight", statusBarHeight);
            // totalHeight adds a fixed 56 to the converted height, so a statusBarHeight of 24
            // gives totalHeight 80.
            jSONObject.put("totalHeight", statusBarHeight + 56);
        } catch (JSONException e) {
            // If a put fails, the callback still receives the object with whatever keys were set,
            // possibly {}.
            e.printStackTrace();
        }
        callback.onCallBack(jSONObject.toString());
        AppMethodBeat.o(29458);
    }
}
