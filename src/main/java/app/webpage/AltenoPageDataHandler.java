/*
 * Answers a page's request for a block of remote configuration. The payload is parsed as a
 * WebAbBean, and its key picks one of four configs. The chosen config is serialized back to JSON
 * with JsonUtils2 and sent through the callback. A missing bean, an empty key or an unknown key
 * all produce an empty string reply.
 */
package app.webpage;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.abtest2.RemoteConfig;
import app.content.JsonUtils2;
import app.message.model.WebAbBean;
import app.alteno.withdraw.AltenoWithdrawHelper;

public class AltenoPageDataHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public final WebActivity activity;

    public AltenoPageDataHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29199);
        // Without a callback there is nowhere to send the config, so the handler leaves early and
        // still closes its trace section.
        if (callback == null) {
            AppMethodBeat.o(29199);
            return;
        }

        WebAbBean bean = JsonUtils2.fromJson(data, WebAbBean.class);
        String result = "";
        if (bean != null && !TextUtils.isEmpty(bean.getKey())) {
            String key = bean.getKey();
            AppMethodBeat.i(29519);
            AppMethodBeat.i(29346);
            // hand the page the config that belongs to the requested key
            switch (key) {
                case "follow_shoot": {
                    AppMethodBeat.i(33216);
                    // Unlike the other keys, which use helper getters, follow_shoot is read
                    // straight from the config store by name and class.
                    RemoteConfig.FollowShootConfig config = RemoteConfig.configStore.getConfig("follow_shoot", RemoteConfig.FollowShootConfig.class);
                    AppMethodBeat.o(33216);
                    result = JsonUtils2.toJson(config);
                    break;
                }
                case "alteno_withdraw":
                    result = JsonUtils2.toJson(AltenoWithdrawHelper.getWithdrawConfig());
                    break;
                case "alteno":
                    result = JsonUtils2.toJson(RemoteConfig.getAltenoConfig());
                    break;
                case "task_center":
                    result = JsonUtils2.toJson(RemoteConfig.getTaskCenterConfig());
                    break;
                // An unknown key falls through and leaves result as the empty string set above.
                default:
                    break;
            }
            AppMethodBeat.o(29346);
            AppMethodBeat.o(29519);
        }
        // This runs on every path past the null check, so a page that passed a callback always
        // gets a reply.
        callback.onCallBack(result);
        AppMethodBeat.o(29199);
    }
}
