/*
 * Exposes a singleton together with NetworkChangeListener.instance, typed as a
 * NetworkMonitor.StateListener, for registration with network monitoring.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import net.syrovel.NetworkMonitor;

public final class ReportHost {
    public static final ReportHost instance;
    public static final NetworkMonitor.StateListener listener;

    static {
        AppMethodBeat.i(38999);
        instance = new ReportHost();
        listener = NetworkChangeListener.instance;
        AppMethodBeat.o(38999);
    }
}
