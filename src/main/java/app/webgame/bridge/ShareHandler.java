/*
 * Reads the title and shareUrl fields of the bridge message and passes them, with the callback, to
 * JsManager.share. Unlike the other handlers, it makes no URL check.
 */
package app.webgame.bridge;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareHandler implements BridgeHandler {
    public final JsManager owner;

    public ShareHandler(JsManager owner) {
        this.owner = owner;
    }

    @Override
    public final void handler(String str, CallBackFunction function) {
        JsManager owner = this.owner;
        AppMethodBeat.i(50409);
        try {
            JSONObject object = new JSONObject(str);
            // optString never returns null, so a missing field arrives as an empty string.
            owner.share(object.optString("title"), object.optString("shareUrl"), function);
        } catch (JSONException e) {
            // A message that is not a JSON object is only logged; share is not called and the
            // callback never fires.
            e.printStackTrace();
        }
        AppMethodBeat.o(50409);
    }
}
