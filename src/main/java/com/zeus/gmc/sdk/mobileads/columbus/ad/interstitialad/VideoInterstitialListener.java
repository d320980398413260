/*
 * Bridges the video player's listener interface to InterstitialAdCallback. Errors are converted
 * through VideoInterstitialAd.convertError and forwarded. Video events are mapped through a lookup
 * table to switch cases; the loaded, impression, clicked and closed cases reach the callback, and
 * the rest are only logged.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.VideoAdEvent;
import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;

import app.trace.util.TraceHelper;

public class VideoInterstitialListener implements VideoAdEvent.VideoEventListener {

    public final VideoInterstitialAd videoInterstitial;
    public final InterstitialAdCallback listener;

    public VideoInterstitialListener(VideoInterstitialAd videoInterstitial, InterstitialAdCallback listener) {
        this.videoInterstitial = videoInterstitial;
        this.listener = listener;
        AppMethodBeat.i(66939);
        AppMethodBeat.o(66939);
    }

    @Override
    public void onAdError(NativeAdError nativeAdError) {
        AppMethodBeat.i(66948);
        // A null error is ignored. convertError runs twice, once for the log line and once for the
        // callback.
        if (nativeAdError != null) {
            MLog.e("VideoInterstitial", TraceHelper.newStringBuilderFrom("onLoadFailed, errorMsg = ").append(VideoInterstitialAd.convertError(videoInterstitial, nativeAdError)).toString());
            listener.onAdError(VideoInterstitialAd.convertError(videoInterstitial, nativeAdError));
        }
        AppMethodBeat.o(66948);
    }

    @Override
    public void onVideoEvent(VideoAdEvent event) {
        MLog.d("VideoInterstitial", TraceHelper.newStringBuilderAppend(66945, "").append(event.getType()).toString());
        // The case numbers come from a lookup table indexed by the event type's ordinal, and the
        // log text names what each case handles. A value with no matching case only gets the debug
        // log above. The started, completed and replay cases produce log lines only.
        switch (VideoAdEventSwitchMap.$SwitchMap$com$zeus$gmc$sdk$mobileads$columbus$ad$videoads$VideoAdEvent$VideoAdEventType[event.getType().ordinal()]) {
            case 1:
                MLog.i("VideoInterstitial", "VideoAd onLoadSuccess");
                listener.onAdLoaded();
                break;
            case 2:
                MLog.i("VideoInterstitial", "VideoAd onAdImpression");
                listener.onLoggingImpression();
                break;
            case 3:
                MLog.i("VideoInterstitial", "VideoAd onStarted");
                break;
            case 4:
                MLog.i("VideoInterstitial", "VideoAd onAdClicked");
                listener.onAdClicked();
                break;
            case 5:
                MLog.i("VideoInterstitial", "VideoAd onAdCompleted");
                break;
            case 6:
                MLog.i("VideoInterstitial", "VideoAd onAdReplay");
                break;
            case 7:
                // For close, the callback runs before the log line, unlike the other cases.
                listener.onAdClosed();
                MLog.i("VideoInterstitial", "VideoAd closed");
                break;
        }
        AppMethodBeat.o(66945);
    }
}
