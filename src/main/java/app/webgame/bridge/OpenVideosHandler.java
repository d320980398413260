/*
 * Opens the "Videos" page through DeepLinkRouter whenever it is called, ignoring data and never
 * answering callback.
 */
package app.webgame.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;

import nav.base.core.common.route.DeepLinkRouter;

/**
 * Opens the videos page.
 */
public final class OpenVideosHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    
    public static final OpenVideosHandler INSTANCE = new OpenVideosHandler();
    
    @Override
    public final void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(50445);
        DeepLinkRouter.openPage("Videos");
        AppMethodBeat.o(50445);
    }
}
