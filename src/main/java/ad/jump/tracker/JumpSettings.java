/*
 * Mutable per-ad settings whose constructor stores the ad and sets defaults: timeouts 15000 and
 * 20000, jump type 1, and a 15-second track interval.
 */
package ad.jump.tracker;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ad.jump.tracker.common.AdInfo2;

public class JumpSettings {
    public AdInfo2 adInfo;
    /**
     * The constructor never sets this, so it stays 0 unless a caller assigns it.
     */
    public int retryLimit;
    public int connectTimeout;
    public int readTimeout;
    public int jumpType;
    public int trackIntervalSeconds;

    public JumpSettings(AdInfo2 adInfo) {
        AppMethodBeat.i(61709);
        this.adInfo = adInfo;
        connectTimeout = 15000;
        readTimeout = 20000;
        jumpType = 1;
        trackIntervalSeconds = 15;

        AppMethodBeat.o(61709);
    }
}
