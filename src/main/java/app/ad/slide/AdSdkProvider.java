/*
 * Builds the InterstitialFeedAd for AdSdkHolder.sdkLazy, wiring in the shared reporter from
 * providerLazy and installing a listener bound to the new instance.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ads.mediation.InterstitialFeedAd;
import app.ads.mediation.InterstitialFeedListener;
import app.startup.events.TrackEventListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdSdkProvider extends Lambda implements Function0 {
    public static final AdSdkProvider INSTANCE;

    static {
        AppMethodBeat.i(32739);
        INSTANCE = new AdSdkProvider();
        AppMethodBeat.o(32739);
    }

    public AdSdkProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(32731);
        AppMethodBeat.i(32735);
        AppMethodBeat.i(32461);
        AppMethodBeat.i(32435);
        // The reporter is cast to TrackEventListener, so the object AdTrackerProvider creates must
        // implement that interface or this line throws ClassCastException.
        TrackEventListener trackEventListener = (TrackEventListener) AdSdkHolder.providerLazy.getValue();
        AppMethodBeat.o(32435);
        AppMethodBeat.o(32461);
        InterstitialFeedAd interstitialFeedAd = new InterstitialFeedAd(trackEventListener);
        AppMethodBeat.i(51075);
        // listener is a static field shared by the whole class; because the lazy runs this
        // initializer only once, the listener stays bound to the single instance the holder
        // returns.
        InterstitialFeedAd.listener = new InterstitialFeedListener(interstitialFeedAd);
        AppMethodBeat.o(51075);
        AppMethodBeat.o(32735);
        AppMethodBeat.o(32731);
        return interstitialFeedAd;
    }
}
