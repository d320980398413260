/*
 * Answers the "alteno_manage_share" action with {"enable": true|false} from AltenoShareManager and
 * keeps host.sharing in step with that answer. An impression is tracked only when the entry turns
 * from hidden to shown. Any other non-null action gets "{}", and a null action gets "".
 */
package app.webgame.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.alteno.share.AltenoShareManager;
import app.alteno.share.AltenoTracker;
import app.main.flow.bean.OfficialMessage;
import app.util4.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the page whether the alteno share entry may be shown.
 */
public final class AlteNoShareHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    
    /**
     * Owns the sharing flag that persists between calls and decides whether an impression is
     * tracked.
     */
    public final JsManager host;
    
    public AlteNoShareHandler(JsManager host) {
        this.host = host;
    }
    
    @Override
    public final void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        JsManager host = this.host;
        AppMethodBeat.i(50449);
        if (callback == null) {
            AppMethodBeat.o(50449);
            return;
        }
        String raw = "";
        OfficialMessage message = JsonUtils.fromJson(data, OfficialMessage.class);
        String action = message == null ? null : message.getAction();
        // A null action, including one from unparseable data, skips building JSON and replies "".
        if (action != null) {
            AppMethodBeat.i(50366);
            JSONObject object = new JSONObject();
            if ("alteno_manage_share".equals(action)) {
                boolean enable = AltenoShareManager.INSTANCE.canShowShareEntry();
                try {
                    object.put("enable", enable);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a change of state acts: the calls enable, enable, disable, enable track two
                // impressions, because the second enable finds sharing already true.
                if (enable && !host.sharing) {
                    AltenoTracker.INSTANCE.trackManagementImpression();
                    host.sharing = true;
                } else if (!enable && host.sharing) {
                    host.sharing = false;
                }
            }
            // Actions other than "alteno_manage_share" reach here with an empty object and reply
            // "{}".
            raw = object.toString();
            AppMethodBeat.o(50366);
        }
        callback.onCallBack(raw);
        AppMethodBeat.o(50449);
    }
}
