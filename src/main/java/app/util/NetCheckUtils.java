package app.util;


import java.util.Map;


/**
 * Network state as the feed and player ask it: through NetworkManager, like NetworkCheckUtil.
 */
public final class NetCheckUtils {
    /** When each kind of network check last ran (the same map NetworkCheckUtil keeps). */
    public static final Map<String, Long> pendingTimes = NetworkCheckUtil.lastPingTimes;

    private NetCheckUtils() {
    }

    /**
     * Whether a network is connected: every caller but the feedback label treats false as "no
     * network" (a no-network toast, NoNetworkException), so the name's Wi-Fi is not checked.
     */
    public static boolean isWifi() {
        return NetworkCheckUtil.hasNetwork();
    }

    public static boolean isNetworkAvailable() {
        return NetworkCheckUtil.hasNetwork();
    }
}
