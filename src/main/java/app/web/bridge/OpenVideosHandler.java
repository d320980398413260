package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import common.router.DeepLinkRouter;

public class OpenVideosHandler implements e.m.a.a.a {
    public OpenVideosHandler(WebActivity webActivity) {
    }

    @Override
    public void a(String data, e.m.a.a.c callback) {
        AppMethodBeat.i(39240);
        DeepLinkRouter.openTab("Videos");
        AppMethodBeat.o(39240);
    }
}
