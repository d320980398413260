package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;

import common.net.ConnectionListener;

public final class ForegroundListener implements ConnectionListener {
    public static final ForegroundListener INSTANCE = new ForegroundListener();

    @Override
    public final void onConnectionEvent(int i) {
        AppMethodBeat.i(53354);
        WebResourceManager webResourceManager = WebResourceManager.INSTANCE;
        if (WebResourceManager.initialized) {
            AppMethodBeat.i(53518);
            webResourceManager.checkWebResourceOnNetChanged();
            AppMethodBeat.o(53518);
        }
        AppMethodBeat.o(53354);
    }
}
