/*
 * Tells the page whether boss mode is on, replying with {"passport": true} or {"passport": false}.
 * The reply goes through TracedHelpers.sendJsonString with this method's trace id.
 */
package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.cloudconfig.BossModeFlag;
import app.trace.util.TracedHelpers;

public class PassportHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public PassportHandler(WebActivity webActivity) {
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(39219);
        // Requests without a callback return early, before the boss mode flag is read.
        if (callback == null) {
            AppMethodBeat.o(39219);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("passport", BossModeFlag.isBossMode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TracedHelpers.sendJsonString(jsonObject, callback, 39219);
    }
}
