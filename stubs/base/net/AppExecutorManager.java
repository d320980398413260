// Stand-in for the QUIC network SDK (not served by any registry). It keeps the hosts it was set up
// with and whether QUIC is wanted; with no QUIC engine here, requests to them go over plain HTTP.
package base.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AppExecutorManager {
    private static final AppExecutorManager INSTANCE = new AppExecutorManager();

    private final List<QuicHost> hosts = new ArrayList<>();
    private Context context;
    private boolean useQuic;

    public static AppExecutorManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setup(Context context, List<QuicHost> hosts, boolean useQuic) {
        this.context = context.getApplicationContext();
        this.hosts.clear();
        this.hosts.addAll(hosts);
        this.useQuic = useQuic;
    }
}
