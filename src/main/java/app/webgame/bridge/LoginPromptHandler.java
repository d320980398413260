/*
 * Handles a login request from the web page, but only after the owner's web view URL passes
 * UrlUtils2.isTrustedUrl. If the user is already logged in, the callback gets UrlUtils2's user
 * info at once. Otherwise login starts with a source string and an optional description chosen
 * from it, and receives a JsManager.LoginCallback that wraps the page's callback. Nothing happens
 * when the owner has no activity, and a rejected URL leaves the callback unanswered.
 */
package app.webgame.bridge;

import android.app.Activity;
import android.webkit.WebView;

import com.app.account.UserInfoStore;
import app.official.message.WebLoginBean;
import app.util.UrlUtils2;
import com.funnypuri.client.R;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util4.JsonUtils;

public final class LoginPromptHandler implements BridgeHandler {
    public final JsManager owner;

    public LoginPromptHandler(JsManager owner) {
        this.owner = owner;
    }

    @Override
    public final void handler(String str, CallBackFunction function) {
        JsManager owner = this.owner;
        AppMethodBeat.i(50404);
        WebView webView = owner.webView;
        String desc = null;
        if (!UrlUtils2.isTrustedUrl(webView != null ? webView.getUrl() : null)) {
            AppMethodBeat.o(50404);
        } else {
            // fromJson may return null, and every later read of bean checks for that before use.
            WebLoginBean bean = JsonUtils.fromJson(str, WebLoginBean.class);
            AppMethodBeat.i(50358);
            Activity activity = owner.activity;
            if (activity != null) {
                UserInfoStore store = UserInfoStore.Holder.INSTANCE;
                if (store.isLogin()) {
                    function.onCallBack(UrlUtils2.INSTANCE.getUserInfo());
                } else {
                    String source;
                    if (bean != null) {
                        source = bean.getSource();
                    } else {
                        source = null;
                    }
                    String from;
                    // A missing or empty source falls back to "web", so {} gives from = "web". A
                    // non-empty source is read from the bean again.
                    if (source == null || source.length() == 0) {
                        from = "web";
                    } else if (bean != null) {
                        from = bean.getSource();
                    } else {
                        from = null;
                    }
                    if (from != null) {
                        // Only four values pick a description: "verification" and "original" share
                        // the creator text. Any other value, "web" included, leaves desc null for
                        // the login call.
                        switch (from) {
                            case "verification":
                                desc = activity.getString(R.string.login_desc_creator);
                                break;
                            case "alteno":
                                desc = activity.getString(R.string.login_desc_alteno);
                                break;
                            case "original":
                                desc = activity.getString(R.string.login_desc_creator);
                                break;
                            case "taskcenter":
                                desc = activity.getString(R.string.task_center_login_tips);
                                break;
                            default:
                                break;
                        }
                    }
                    store.login(activity, from == null ? "" : from, desc, new JsManager.LoginCallback(function));
                }
            }
            AppMethodBeat.o(50358);
            AppMethodBeat.o(50404);
        }
    }
}
