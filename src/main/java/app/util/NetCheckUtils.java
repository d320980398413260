package app.util;

import com.alnevia.NewsApplication;

import java.util.Map;

import miui.common.network.NetworkManager;

/**
 * Network state as the feed and player ask it: through NetworkManager, like NetworkCheckUtil.
 */
public final class NetCheckUtils {
    /** When each kind of network check last ran (the same map NetworkCheckUtil keeps). */
    public static final Map<String, Long> pendingTimes = NetworkCheckUtil.lastPingTimes;

    private NetCheckUtils() {
    }

    /** Connected through Wi-Fi (NetworkManager's type 1). */
    public static boolean isWifi() {
        return NetworkManager.getInstance(NewsApplication.getAppContext()).getNetworkType() == 1;
    }

    public static boolean isNetworkAvailable() {
        return NetworkCheckUtil.hasNetwork();
    }
}
