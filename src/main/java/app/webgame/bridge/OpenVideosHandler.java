package app.webgame.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;

import nav.base.core.common.route.DeepLinkRouter;

/**
 * Opens the videos page.
 */
public final class OpenVideosHandler implements e.m.a.a.a {
    
    public static final OpenVideosHandler INSTANCE = new OpenVideosHandler();
    
    @Override
    public final void a(String data, final e.m.a.a.c callback) {
        AppMethodBeat.i(50445);
        DeepLinkRouter.openPage("Videos");
        AppMethodBeat.o(50445);
    }
}
