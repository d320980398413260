/*
 * Replies {"passport": true|false} taken from BossModeHelper.isBossMode(), ignoring data; a null
 * callback gets nothing.
 */
package app.webgame.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.status.BossModeHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the passport value to the page.
 */
public final class PassportHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public static final PassportHandler INSTANCE = new PassportHandler();

    @Override
    public final void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(50431);
        if (callback == null) {
            AppMethodBeat.o(50431);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // The value is stored as a JSON boolean, not a string.
            object.put("passport", BossModeHelper.isBossMode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onCallBack(object.toString());
        AppMethodBeat.o(50431);
    }
}
