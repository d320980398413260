/*
 * Mutable settings for one URL request: the ad info, timeouts, jump type and redirect limit. The
 * constructor fills them with defaults, and callers may change them afterward.
 */
package app.melrafen;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.melrafen.support.AdInfo2;

public class MelraFenParams {
    public AdInfo2 adInfo;
    public int connectTimeout;
    public int jumpType;
    public int readTimeout;
    public int redirectLimit;
    /**
     * The constructor never sets status, so it starts at 0.
     */
    public int status;

    public MelraFenParams(AdInfo2 adInfo) {
        AppMethodBeat.i(15307);
        this.connectTimeout = 15000;
        this.readTimeout = 20000;
        this.jumpType = 1;
        this.redirectLimit = 15;
        this.adInfo = adInfo;
        AppMethodBeat.o(15307);
    }
}
