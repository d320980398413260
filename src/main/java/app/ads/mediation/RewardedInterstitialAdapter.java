/*
 * Translates rewarded interstitial events from the mediation SDK into calls on a
 * StartupEventListener: a show goes to onStartPause, a show failure to onStartTask with error code
 * and message, a close to onStartEnd, a click to onStartBegin, a reward to onStartCancel, and
 * availability becoming true to onStartResume. Each event is also logged.
 */
package app.ads.mediation;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.interstitial.RewardedInterstitialListener;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Scene;

import app.startup.events.StartupEventListener;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class RewardedInterstitialAdapter implements RewardedInterstitialListener {
    /**
     * Never null, since the constructor checks it, so the handlers call it without a guard.
     */
    public final StartupEventListener callback;

    static {
        AppMethodBeat.i(51077);
        AppMethodBeat.o(51077);
    }

    public RewardedInterstitialAdapter(StartupEventListener startupEventListener) {
        // Throws if the listener is null, reporting the name mRewardedAdListener.
        Intrinsics.checkNotNullParameter(startupEventListener, "mRewardedAdListener");
        AppMethodBeat.i(51074);
        this.callback = startupEventListener;
        AppMethodBeat.o(51074);
    }

    /**
     * Only checks that scene is non-null; nothing else is done with it.
     */
    public void checkScene(String scene) {
        AppMethodBeat.i(51051);
        Intrinsics.checkNotNullParameter(scene, "scene");
        AppMethodBeat.o(51051);
    }

    @Override
    public void onRewardedInterstitialAdShowed(Scene scene) {
        AppMethodBeat.i(51065);
        // Like the other handlers, this ignores the scene it receives.
        LogRecorder.d(3, "RewardedAd", "onRewardedInterstitialAdShowed");
        this.callback.onStartPause();
        AppMethodBeat.o(51065);
    }

    @Override
    public void onRewardedInterstitialAdShowFailed(Scene scene, com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error error) {
        AppMethodBeat.i(51067);
        LogRecorder.d(3, "RewardedAd", "onRewardedInterstitialAdShowFailed");
        StartupEventListener startupEventListener = this.callback;
        // A null error sends null for both the code and the message.
        startupEventListener.onStartTask(error != null ? Integer.valueOf(error.getErrorCode()) : null, error != null ? error.getErrorMessage() : null);
        AppMethodBeat.o(51067);
    }

    @Override
    public void onRewardedInterstitialAdClosed(Scene scene) {
        AppMethodBeat.i(51069);
        LogRecorder.d(3, "RewardedAd", "onRewardedInterstitialAdClosed");
        this.callback.onStartEnd();
        AppMethodBeat.o(51069);
    }

    @Override
    public void onRewardedInterstitialAdClicked(Scene scene) {
        AppMethodBeat.i(51070);
        LogRecorder.d(3, "RewardedAd", "onRewardedInterstitialAdClicked");
        this.callback.onStartBegin();
        AppMethodBeat.o(51070);
    }

    @Override
    public void onRewardedInterstitialAdRewarded(Scene scene) {
        AppMethodBeat.i(51072);
        LogRecorder.d(3, "RewardedAd", "onRewardedInterstitialAdRewarded");
        this.callback.onStartCancel();
        AppMethodBeat.o(51072);
    }

    @Override
    public void onRewardedInterstitialAdAvailabilityChanged(boolean available) {
        AppMethodBeat.i(51062);
        LogRecorder.d(3, "RewardedAd", "onAdAvailabilityChanged, available: " + available);
        // Only a change to available is forwarded; losing availability is only logged.
        if (available) {
            this.callback.onStartResume();
        }
        AppMethodBeat.o(51062);
    }
}
