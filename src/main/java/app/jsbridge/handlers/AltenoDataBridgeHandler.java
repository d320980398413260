/*
 * Serves remote configuration to web pages over the JS bridge. A page sends JSON naming a key and
 * gets the matching config object back, serialized to JSON. Four keys are recognised, and each is
 * read from its own config source. When there is no callback, nothing is sent; a blank, missing or
 * unknown key is answered with an empty string.
 */
package app.jsbridge.handlers;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig;
import app.content.JsonUtils2;
import app.message.model.WebAbBean;
import app.util.LoginManager;
import app.alteno.PointsCoeHelper;

import java.util.Objects;

public final class AltenoDataBridgeHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public static final AltenoDataBridgeHandler INSTANCE;

    static {
        AppMethodBeat.i(41426);
        INSTANCE = new AltenoDataBridgeHandler();
        AppMethodBeat.o(41426);
    }

    // Answers with the JSON config chosen by the requested key, or an empty string.
    @Override
    public final void handler(String str, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(41421);
        if (callback == null) {
            AppMethodBeat.o(41421);
            return;
        }
        WebAbBean webAbBean = JsonUtils2.fromJson(str, WebAbBean.class);
        String key = null;
        // If parsing yields no bean, the key counts as missing and the blank check below sends the
        // empty answer.
        CharSequence charSequence = webAbBean != null ? webAbBean.getKey() : null;
        boolean z = charSequence == null || charSequence.length() == 0;
        // Defaults to the empty string so that every path that finds no config still answers the
        // page; for example, the key "unknown" falls through to default and sends "".
        String result = "";
        if (!z) {
            LoginManager loginManager = LoginManager.INSTANCE;
            if (webAbBean != null) {
                key = webAbBean.getKey();
            }
            Objects.requireNonNull(loginManager);
            // This inner trace pair, closed after the switch, brackets the key lookup apart from
            // the outer handler pair.
            AppMethodBeat.i(44015);
            if (key != null) {
                switch (key) {
                    case "follow_shoot":
                        result = JsonUtils2.toJson(app.abtest.RemoteConfigHelper.getFollowShootConfig());
                        break;
                    case "alteno_withdraw":
                        result = JsonUtils2.toJson(PointsCoeHelper.INSTANCE.getWithdrawStrategy());
                        break;
                    case "alteno":
                        result = JsonUtils2.toJson(app.abtest.RemoteConfigHelper.getAltenoConfig());
                        break;
                    case "task_center":
                        result = JsonUtils2.toJson(RemoteConfig.getTaskCenterConfig());
                        break;
                    default:
                        break;
                }
            }
            AppMethodBeat.o(44015);
        }
        callback.onCallBack(result);
        AppMethodBeat.o(41421);
    }
}
