/*
 * Keeps the tracking callback and the fixed feed type "interstitial_feed" that
 * InterstitialFeedListener reports interstitial events under, and holds one static listener slot
 * that every instance shares through Companion. getInterstitialListener returns whatever listener
 * currently holds, or null before it is set.
 */
package app.ads.mediation;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.interstitial.InterstitialAdListener;

import app.startup.events.TrackEventListener;

public final class InterstitialFeedAd {
    public static final Companion companion;
    /**
     * Static, so one value is shared by all instances; it is read only through
     * Companion.getListener.
     */
    public static InterstitialAdListener listener;
    public final TrackEventListener callback;
    public final String feedType;

    static {
        AppMethodBeat.i(51091);
        companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
        AppMethodBeat.o(51091);
    }

    public InterstitialFeedAd() {
        // A null callback makes InterstitialFeedListener skip its event reports.
        this((TrackEventListener) null);
        AppMethodBeat.i(51087);
        AppMethodBeat.o(51087);
    }

    public InterstitialFeedAd(TrackEventListener trackEventListener) {
        this.callback = trackEventListener;
        this.feedType = "interstitial_feed";
    }

    /** The interstitial listener set for the feed, or null while none is set. */
    public static InterstitialAdListener getInterstitialListener() {
        return companion.getListener();
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final InterstitialAdListener getListener() {
            AppMethodBeat.i(51057);
            InterstitialAdListener current = InterstitialFeedAd.listener;
            AppMethodBeat.o(51057);
            return current;
        }
    }
}
