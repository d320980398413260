/*
 * Replies to own-domain pages with WebActivity's configuration string, while pages on other
 * domains receive no reply.
 */
package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

public class LoginCheckHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public LoginCheckHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(39256);
        // The domain check runs first, so the config string is read only for own-domain pages.
        if (!WebActivity.isOwnDomain(this.activity)) {
            AppMethodBeat.o(39256);
            return;
        }
        callback.onCallBack(WebActivity.getConfigString());
        AppMethodBeat.o(39256);
    }
}
