/*
 * Answers a bridge call by parsing data into an OfficialMessage, choosing a configuration by its
 * action and sending it back as JSON text. A missing, empty or unknown action gets the empty
 * string back. The handler keeps no state, so one shared instance serves all calls.
 */
package app.webgame.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest.RemoteConfigHelper;
import app.alteno.AltenoCalculator;
import app.main.flow.bean.OfficialMessage;
import app.util4.JsonUtils;

/**
 * Returns the configuration for the requested action as JSON.
 */
public final class AlteNoRouteHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    
    public static final AlteNoRouteHandler INSTANCE = new AlteNoRouteHandler();
    
    @Override
    public final void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(50435);
        // With no callback nothing is parsed and nothing is answered.
        if (callback == null) {
            AppMethodBeat.o(50435);
            return;
        }
        OfficialMessage message = JsonUtils.fromJson(data, OfficialMessage.class);
        // When fromJson yields null the action is null and the reply stays "".
        String action = message == null ? null : message.getAction();
        String raw = "";
        if (!(action == null || action.length() == 0)) {
            String targetAction = message == null ? null : message.getAction();
            AppMethodBeat.i(53050);
            if (targetAction != null) {
                // For example "task_center" returns the JSON of the task center config, while an
                // unlisted action such as "other" leaves raw as "".
                switch (targetAction) {
                    case "alteno":
                        raw = JsonUtils.toJson(RemoteConfigHelper.getAltenoConfig());
                        break;
                    case "task_center":
                        raw = JsonUtils.toJson(RemoteConfigHelper.getTaskCenterConfig());
                        break;
                    case "follow_shoot":
                        raw = JsonUtils.toJson(RemoteConfigHelper.getFollowShootConfig());
                        break;
                    case "alteno_withdraw":
                        // This one key takes its value from AltenoCalculator rather than
                        // RemoteConfigHelper.
                        raw = JsonUtils.toJson(AltenoCalculator.INSTANCE.getAltenoWithdrawStrategy());
                        break;
                }
            }
            AppMethodBeat.o(53050);
        }
        // Reached on every path once a callback exists, so the page always gets exactly one reply.
        callback.onCallBack(raw);
        AppMethodBeat.o(50435);
    }
}
