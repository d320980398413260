/*
 * Holds the process-wide interstitial feed ad object and the event reporter it is built with; both
 * are created on first use.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ads.mediation.InterstitialFeedAd;

import kotlin.Lazy;

public final class AdSdkHolder {
    public static final AdSdkHolder INSTANCE;
    public static final Lazy providerLazy;
    /**
     * getSdk forces sdkLazy, whose initializer in turn forces providerLazy, so the reporter always
     * exists before the ad object does.
     */
    public static final Lazy sdkLazy;

    static {
        AppMethodBeat.i(32457);
        INSTANCE = new AdSdkHolder();
        providerLazy = kotlin.LazyKt.lazy(AdTrackerProvider.INSTANCE);
        sdkLazy = kotlin.LazyKt.lazy(AdSdkProvider.INSTANCE);
        AppMethodBeat.o(32457);
    }

    public final InterstitialFeedAd getSdk() {
        AppMethodBeat.i(32440);
        InterstitialFeedAd interstitialFeedAd = (InterstitialFeedAd) sdkLazy.getValue();
        AppMethodBeat.o(32440);
        return interstitialFeedAd;
    }
}
