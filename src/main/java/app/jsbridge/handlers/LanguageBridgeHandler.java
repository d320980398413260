/*
 * Tells a web page its primary video language over the JS bridge, answering with JSON of the form
 * {"language": ...}. A page whose URL the login manager does not trust gets no reply at all.
 */
package app.jsbridge.handlers;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.NestedScrollWebView;

import app.cloudconfig.LanguagePrefs;
import app.util.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class LanguageBridgeHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    /**
     * The URL of this view is read on every request, so the trust check follows the page the view
     * is showing at that moment.
     */
    public final NestedScrollWebView webView;

    public LanguageBridgeHandler(NestedScrollWebView nestedScrollWebView) {
        this.webView = nestedScrollWebView;
    }

    @Override
    public final void handler(String str, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(41392);
        if (!LoginManager.isTrustedUrl(this.webView.getUrl())) {
            AppMethodBeat.o(41392);
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("language", LanguagePrefs.getPrimaryVideoLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onCallBack(jSONObject.toString());
        AppMethodBeat.o(41392);
    }
}
