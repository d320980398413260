/*
 * On each network type change, re-reads through NetworkCheckUtil.hasNetwork whether any network is
 * reachable and registers the result as the net_available property on the SensorsDataWrapper
 * instance, logging the new value. The type number passed in is not used; only the fresh
 * availability check sets the value.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.NetworkCheckUtil;
import miui.common.log.LogRecorder;
import app.network.impl.NetworkImpl.ConnectionEventListener;

public final class NetworkChangeListener implements ConnectionEventListener {
    public static final NetworkChangeListener INSTANCE = new NetworkChangeListener();

    @Override // NetworkImpl.ConnectionEventListener
    public final void onNetworkTypeChanged(int i) {
        AppMethodBeat.i(47992);
        AppMethodBeat.i(47989);
        boolean available = NetworkCheckUtil.hasNetwork();
        SensorsDataWrapper.Companion.getInstance().registerProperty("net_available", available);
        LogRecorder.d(3, "ReportNetworkChangedHelper", "refresh net_avail: " + available);
        AppMethodBeat.o(47989);
        AppMethodBeat.o(47992);
    }
}
