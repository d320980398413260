/*
 * Static helpers for network checks. They cover availability and type queries through
 * NetworkManager, a date format for report timestamps, and startPing, which hands a PingTask to a
 * background runner. lastPingTimes and pinging are state shared with PingTask and
 * PingResultCallback. The map holds the last throttled start per key, and the flag stops ping
 * rounds from overlapping.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import miui.common.network.NetworkManager;

public class NetworkCheckUtil {
    /**
     * Maps a ping key to the elapsedRealtime, in ms, when that key last started a throttled round.
     */
    public static final Map<String, Long> lastPingTimes = new java.util.HashMap<>();
    /**
     * PingTask sets this to true before subscribing. PingResultCallback sets it back to false on
     * success or error.
     */
    public static volatile boolean pinging = false;

    static {
        AppMethodBeat.o(37446);
    }

    public static DateFormat createDateFormat() {
        AppMethodBeat.i(37442);
        AppMethodBeat.i(37433);
        // Each call builds a new SimpleDateFormat, because that class keeps mutable state while
        // formatting. English locale keeps month digits and separators fixed.
        DateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ENGLISH);
        AppMethodBeat.o(37433);
        AppMethodBeat.o(37442);
        return simpleDateFormat;
    }

    public static boolean hasNetwork() {
        AppMethodBeat.i(37407);
        boolean isNetworkAvailable = NetworkManager.getInstance(NewsApplication.getAppContext()).isNetworkAvailable();
        AppMethodBeat.o(37407);
        return isNetworkAvailable;
    }

    public static boolean isSupportedNetwork() {
        AppMethodBeat.i(37420);
        int networkType = NetworkManager.getInstance(NewsApplication.getAppContext()).getNetworkType();
        boolean supported = networkType == 1 || networkType == 3 || networkType == 4;
        AppMethodBeat.o(37420);
        return supported;
    }

    public static void startPing(final String type, final boolean throttle) {
        AppMethodBeat.i(37423);
        // The task runs in the background, so this method returns before any ping is checked or
        // started.
        CoroutineUtils.runInBackground(new PingTask(type, throttle));
        AppMethodBeat.o(37423);
    }
}
