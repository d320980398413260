/*
 * Handles a trusted page's login request. If the user is already logged in, the account is turned
 * into JSON and returned at once. Otherwise AccountManager2 starts a login with a source and hint
 * text chosen from the payload. WebActivity.LoginCallback wraps the page's callback so the page is
 * answered later. Untrusted pages get no reply.
 */
package app.webpage;

import android.app.Activity;
import android.text.TextUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.account.AccountManager2;
import app.download.task.AppUtils;
import app.message.model.WebLoginBean;
import app.content.JsonUtils2;

public class LoginRequestHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public final WebActivity activity;

    public LoginRequestHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29197);
        boolean trusted = WebActivity.isTrustedUrl(activity);
        if (!trusted) {
            AppMethodBeat.o(29197);
            return;
        }

        // A null bean from missing or malformed data is accepted; it falls back to the "web"
        // source below.
        WebLoginBean webBean = JsonUtils2.fromJson(data, WebLoginBean.class);
        Activity context = activity;
        AppMethodBeat.i(29516);
        AppMethodBeat.i(29358);
        AccountManager2 accountManager = AccountManager2.Holder.INSTANCE;
        if (accountManager.isLoggedIn()) {
            AppMethodBeat.i(29360);
            // The reply is built from the current account at the time of the request.
            String userInfo = AppUtils.toUserJson(accountManager.account).toString();
            AppMethodBeat.o(29360);
            callback.onCallBack(userInfo);
        } else {
            // pick the login hint that matches the page asking for login
            String desc = "";
            String source;
            if (webBean != null && !TextUtils.isEmpty(webBean.getSource())) {
                source = webBean.getSource();
                // Mapping: "alteno" uses its own hint, "original" and "verification" share the
                // creator hint, and "taskcenter" uses the task center tip. Any other source keeps
                // an empty hint but is still passed on unchanged.
                if ("alteno".equals(source)) {
                    desc = context.getString(R.string.login_desc_alteno);
                } else if (!"original".equals(source) && !"verification".equals(source)) {
                    if ("taskcenter".equals(source)) {
                        desc = context.getString(R.string.task_center_login_tips);
                    }
                } else {
                    desc = context.getString(R.string.login_desc_creator);
                }
            } else {
                // With no bean or an empty source, the login is tagged "web" and shows no hint.
                source = "web";
            }
            accountManager.login(context, source, desc, new WebActivity.LoginCallback(callback));
        }
        AppMethodBeat.o(29358);
        AppMethodBeat.o(29516);
        AppMethodBeat.o(29197);
    }
}
