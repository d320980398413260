/*
 * Handles a page's login request for own-domain pages. If the user is already logged in, the built
 * user info is returned at once. Otherwise the request's source picks a login prompt text, and
 * AccountManager2.login is started with the bridge callback wrapped in a ResultCallbackAdapter.
 */
package app.web.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.account.AccountManager2;
import app.official.message.WebLoginBean;
import app.util4.JsonUtils;
import common.router.DeepLinkRouter;

public class LoginHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public LoginHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(39235);
        // Pages on other domains get no reply and no login prompt.
        if (!WebActivity.isOwnDomain(this.activity)) {
            AppMethodBeat.o(39235);
            return;
        }
        WebLoginBean webLoginBean = JsonUtils.fromJson(data, WebLoginBean.class);
        Activity hostActivity = this.activity;
        AppMethodBeat.i(39548);
        AppMethodBeat.i(39411);
        AccountManager2 instance = AccountManager2.getInstance();
        if (instance.isLogin()) {
            AppMethodBeat.i(39413);
            // The user info is built with a null argument here, whereas WebLoadConsumer passes the
            // page start time.
            String userInfo = AccountManager2.buildUserInfo(null);
            AppMethodBeat.o(39413);
            callback.onCallBack(userInfo);
        } else {
            String description = "";
            String source;
            // Sources map to texts as follows: alteno uses the alteno text, original and
            // verification use the creator text, and taskcenter uses the task center tip. Any
            // other given source keeps an empty description. A missing or empty source becomes
            // "web", also with an empty description.
            if (webLoginBean != null && !TextUtils.isEmpty(webLoginBean.getSource())) {
                source = webLoginBean.getSource();
                if ("alteno".equals(source)) {
                    description = hostActivity.getString(R.string.login_desc_alteno);
                } else if (!"original".equals(source) && !"verification".equals(source)) {
                    if ("taskcenter".equals(source)) {
                        description = hostActivity.getString(R.string.task_center_login_tips);
                    }
                } else {
                    description = hostActivity.getString(R.string.login_desc_creator);
                }
            } else {
                source = "web";
            }
            instance.login(hostActivity, source, description, new WebActivity.ResultCallbackAdapter(callback));
        }
        AppMethodBeat.o(39411);
        AppMethodBeat.o(39548);
        AppMethodBeat.o(39235);
    }
}
