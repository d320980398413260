/*
 * Initializer for AdSdkHolder.providerLazy: creates the AdEventReporter that AdSdkProvider casts
 * to TrackEventListener and hands to the interstitial feed ad.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import slide.ad.report.AdEventReporter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdTrackerProvider extends Lambda implements Function0 {
    public static final AdTrackerProvider INSTANCE;

    static {
        AppMethodBeat.i(32564);
        INSTANCE = new AdTrackerProvider();
        AppMethodBeat.o(32564);
    }

    public AdTrackerProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(32554);
        AppMethodBeat.i(32558);
        // Each call makes a new reporter, but the lazy calls this initializer only once.
        AdEventReporter adEventReporter = new AdEventReporter();
        AppMethodBeat.o(32558);
        AppMethodBeat.o(32554);
        return adEventReporter;
    }
}
