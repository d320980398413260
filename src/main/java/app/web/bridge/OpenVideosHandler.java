/*
 * Switches the app to its Videos tab through DeepLinkRouter whenever the page calls this handler.
 * The request data, the callback and the activity are all ignored.
 */
package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import common.router.DeepLinkRouter;

public class OpenVideosHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public OpenVideosHandler(WebActivity webActivity) {
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(39240);
        DeepLinkRouter.openTab("Videos");
        AppMethodBeat.o(39240);
    }
}
