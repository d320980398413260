/*
 * Answers a bridge request with a JSON object holding a fixed app name and version code. It
 * answers only when UrlUtils2.isTrustedUrl accepts the URL currently shown in the web view. If the
 * check fails, the callback is never called, and the incoming string is not read on either path.
 */
package app.webgame.bridge;

import android.webkit.WebView;

import app.util.UrlUtils2;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import app.trace.util.TracedHelpers;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.NestedScrollWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoHandler implements BridgeHandler {
    public final NestedScrollWebView webView;

    public AppInfoHandler(NestedScrollWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void handler(String str, CallBackFunction function) {
        WebView webView = this.webView;
        AppMethodBeat.i(50393);
        if (!UrlUtils2.isTrustedUrl(webView != null ? webView.getUrl() : null)) {
            AppMethodBeat.o(50393);
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("app", "zili");
                object.put("versionCode", 20230112);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The trace id 50393 opened above is handed over here together with the callback,
            // instead of being closed with AppMethodBeat.o directly.
            TracedHelpers.sendJsonAndEnd(object, function, 50393);
        }
    }
}
