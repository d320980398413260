/*
 * Receives interstitial callbacks from the mediation SDK and forwards two of them to the feed's
 * TrackEventListener under the feed's type: a shown ad goes to onEventError and a click to
 * onEventEnd, each with the scene name. Availability changes, show failures and closes are only
 * logged.
 */
package app.ads.mediation;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.interstitial.InterstitialAdListener;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Scene;

import app.startup.events.TrackEventListener;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class InterstitialFeedListener implements InterstitialAdListener {
    public final InterstitialFeedAd feed;

    public InterstitialFeedListener(InterstitialFeedAd interstitialFeedAd) {
        this.feed = interstitialFeedAd;
    }

    @Override
    public void onInterstitialAdAvailabilityChanged(boolean available) {
        AppMethodBeat.i(51082);
        LogRecorder.d(3, "InsertAd", "initAd, onInterstitialAdAvailabilityChanged, available: " + available);
        AppMethodBeat.o(51082);
    }

    @Override
    public void onInterstitialAdShowed(Scene scene) {
        AppMethodBeat.i(51086);
        LogRecorder.d(3, "InsertAd", "initAd, onInterstitialAdShowed, scene: " + scene);
        // Reporting needs both a scene and a callback; a null scene name is sent as an empty
        // string, so the callback never receives null here.
        if (!(scene == null || this.feed.callback == null)) {
            String name = scene.getN();
            this.feed.callback.onEventError(this.feed.feedType, name == null ? "" : name);
        }
        AppMethodBeat.o(51086);
    }

    @Override
    public void onInterstitialAdShowFailed(Scene scene, com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error error) {
        AppMethodBeat.i(51088);
        // Throws if error is null, before anything is logged; the scene may be null and is then
        // logged as "null".
        Intrinsics.checkNotNullParameter(error, "error");
        LogRecorder.d(6, "InsertAd", "initAd, onInterstitialAdShowFailed, scene: " + scene + ", " + "error： " + error);
        AppMethodBeat.o(51088);
    }

    @Override
    public void onInterstitialAdClosed(Scene scene) {
        AppMethodBeat.i(51090);
        LogRecorder.d(3, "InsertAd", "initAd, onInterstitialAdClosed, scene: " + scene);
        AppMethodBeat.o(51090);
    }

    @Override
    public void onInterstitialAdClicked(Scene scene) {
        AppMethodBeat.i(51093);
        LogRecorder.d(3, "InsertAd", "initAd, onInterstitialAdClicked, scene: " + scene);
        // Same guard and empty-string fallback as the shown callback, but a click is reported
        // through onEventEnd.
        if (!(scene == null || this.feed.callback == null)) {
            TrackEventListener callback = this.feed.callback;
            String feedType = this.feed.feedType;
            String n = scene.getN();
            callback.onEventEnd(feedType, n == null ? "" : n);
        }
        AppMethodBeat.o(51093);
    }
}
