/*
 * Replies with {"passport": flag}, where the flag comes from BossModeFlag.isBossMode(). Unlike the
 * handlers that call isTrustedUrl, it answers any page. A null callback ends the call without
 * doing any work.
 */
package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.cloudconfig.BossModeFlag;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportInfoHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public PassportInfoHandler(WebActivity activity) {
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29177);
        if (callback == null) {
            AppMethodBeat.o(29177);
            return;
        }

        // A new object is built on each call, so the reply shows the mode at the moment of the
        // request.
        JSONObject SessionInfo = new JSONObject();
        try {
            SessionInfo.put("passport", BossModeFlag.isBossMode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = SessionInfo.toString();
        callback.onCallBack(result);
        AppMethodBeat.o(29177);
    }
}
