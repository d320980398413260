/*
 * Reports over the JS bridge whether boss mode is on, replying with JSON of the form {"passport":
 * true} or {"passport": false}. A request that comes without a callback is dropped.
 */
package app.jsbridge.handlers;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.BossModeFlag;

import org.json.JSONException;
import org.json.JSONObject;

public final class PassportBridgeHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public static final PassportBridgeHandler INSTANCE;

    static {
        AppMethodBeat.i(41407);
        INSTANCE = new PassportBridgeHandler();
        AppMethodBeat.o(41407);
    }

    @Override
    public final void handler(String str, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(41401);
        if (callback == null) {
            AppMethodBeat.o(41401);
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // The flag is read again on each request, so the page sees the current setting rather
            // than one captured when the handler was registered.
            jSONObject.put("passport", BossModeFlag.isBossMode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onCallBack(jSONObject.toString());
        AppMethodBeat.o(41401);
    }
}
