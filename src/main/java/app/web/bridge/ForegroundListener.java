/*
 * Singleton network listener that, on every network type change, calls
 * WebResourceManager.onNetChanged, but only while the H5 optimize flag reports available. The new
 * type value passed in is not used.
 */
package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.network.impl.NetworkImpl;

public final class ForegroundListener implements NetworkImpl.ConnectionEventListener {
    public static final ForegroundListener INSTANCE = new ForegroundListener();

    @Override
    public final void onNetworkTypeChanged(int i) {
        AppMethodBeat.i(53354);
        WebResourceManager webResourceManager = WebResourceManager.INSTANCE;
        if (webResourceManager.getH5OptimizeFlag().available) {
            AppMethodBeat.i(53518);
            WebResourceManager.onNetChanged();
            AppMethodBeat.o(53518);
        }
        AppMethodBeat.o(53354);
    }
}
