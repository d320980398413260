/*
 * For pages whose WebView URL passes UrlUtils2.isAllowedUrl, replies with the app's user agent
 * string; others get nothing.
 */
package app.webgame.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.UrlUtils2;

/**
 * Sends the user agent to pages with an allowed URL.
 */
public final class UserAgentHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
 
    public final JsManager host;
    
    public UserAgentHandler(JsManager host) {
        this.host = host;
    }
    
    @Override
    public final void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        JsManager host = this.host;
        AppMethodBeat.i(50400);
        if (!UrlUtils2.isAllowedUrl(host.webView == null ? null : host.webView.getUrl())) {
            AppMethodBeat.o(50400);
            return;
        }
        // Unlike most handlers here, callback is used without a null check, so the caller must
        // supply one.
        callback.onCallBack(UrlUtils2.INSTANCE.getUserAgent());
        AppMethodBeat.o(50400);
    }
}
