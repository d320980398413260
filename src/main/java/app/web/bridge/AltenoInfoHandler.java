/*
 * Answers a JavaScript bridge request for a named configuration. The request JSON is parsed into a
 * WebTypeBean, its type picks one config object, and that object is serialized back to the page as
 * JSON through the callback. Requests with no callback get nothing, while unparseable input, an
 * empty type or an unknown type all reply with an empty string.
 */
package app.web.bridge;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.abtest.RemoteConfigHelper;
import app.jsapi.model.WebTypeBean;
import app.alteno.AltenoCalculator;
import app.util4.JsonUtils;

public class AltenoInfoHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public AltenoInfoHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        String result;
        AppMethodBeat.i(39236);
        // Without a callback there is nowhere to send a reply, so the handler returns before
        // parsing and closes its tracing exit on this path too.
        if (callback == null) {
            AppMethodBeat.o(39236);
            return;
        }
        WebTypeBean webTypeBean = JsonUtils.fromJson(data, WebTypeBean.class);
        result = "";
        if (webTypeBean != null && !TextUtils.isEmpty(webTypeBean.getType())) {
            String type = webTypeBean.getType();
            int flag = WebActivity.DEFAULT_FLAG;
            AppMethodBeat.i(39549);
            AppMethodBeat.i(39397);
            switch (type) {
                // Unlike the other three types, follow_shoot is read from RemoteConfigHelper's
                // shared configCache through getOrCreate, keyed by the same string as the type.
                case "follow_shoot": {
                    RemoteConfigHelper remoteConfigHelper = RemoteConfigHelper.INSTANCE;
                    AppMethodBeat.i(41167);
                    RemoteConfigHelper.FollowShootConfig followShootConfig = RemoteConfigHelper.configCache.getOrCreate("follow_shoot", RemoteConfigHelper.FollowShootConfig.class);
                    AppMethodBeat.o(41167);
                    result = JsonUtils.toJson(followShootConfig);
                    break;
                }
                case "alteno_withdraw":
                    result = JsonUtils.toJson(AltenoCalculator.INSTANCE.getAltenoWithDrawStrategy());
                    break;
                case "alteno":
                    result = JsonUtils.toJson(RemoteConfigHelper.getAltenoConfig());
                    break;
                case "task_center":
                    result = JsonUtils.toJson(RemoteConfigHelper.getTaskCenterConfig());
                    break;
                // Unknown types leave result as the empty string, so a request with type "foo" is
                // answered with "".
                default:
                    break;
            }
            AppMethodBeat.o(39397);
            AppMethodBeat.o(39549);
        }
        callback.onCallBack(result);
        AppMethodBeat.o(39236);
    }
}
