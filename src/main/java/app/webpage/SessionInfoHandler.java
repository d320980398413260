/*
 * Returns the current user info string from WebActivity.getUserInfo to a page that passes
 * isTrustedUrl. Other pages get no reply.
 */
package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

public class SessionInfoHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public final WebActivity activity;

    public SessionInfoHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29218);
        boolean trusted = WebActivity.isTrustedUrl(activity);
        if (!trusted) {
            AppMethodBeat.o(29218);
            return;
        }

        //return user info
        String userInfo = WebActivity.getUserInfo();
        // The string is passed on exactly as WebActivity.getUserInfo returned it, with no wrapping
        // object.
        callback.onCallBack(userInfo);
        AppMethodBeat.o(29218);
    }
}
