/*
 * Handles native-ad events from the Mint SDK for a load started by MintWrapper, and updates
 * MintWrapper's shared static state. Ready and failed both clear the loading flag and end the
 * first-load phase. On success the loaded NativeAd is stored in MintWrapper.nativeAds under a
 * fresh id, then wrapped in a WrappedAdInfo for the caller's callback. The callback may be null,
 * in which case events are only logged.
 */
package ads.mint;

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdListener;

import app.ads.WrappedAdInfo;
import app.util3.AppUtils;

public class MintNativeAdListener implements NativeAdListener {

    public final MintWrapper.NativeAdCallback2 listener;

    public MintNativeAdListener(MintWrapper.NativeAdCallback2 l) {
        this.listener = l;
    }

    @Override
    public void onAdReady() {
        MintWrapper.loading = false;

        // The id is taken before the null check, so a null ad still uses up one id. Ids count up
        // from 0 and key nativeAds, which MintWrapper.destroyAd later searches by the
        // WrappedAdInfo's position.
        int adId = MintWrapper.adCounter++;
        // Reads from whichever loader MintWrapper holds now, which the activity form of loadAd
        // replaces on each accepted call.
        NativeAd nativeAd = MintWrapper.adLoader.getNativeAd();
        if (nativeAd == null) {
            AppUtils.logWarning(MintWrapper.logTag, "adInfo is null");
        } else {
            AppUtils.logDebug(MintWrapper.logTag, "NativeAd onAdReady, title = " + nativeAd.getTitle()
                    + ",adType" + nativeAd.getType() + ",adIconUrl = " + nativeAd.getAdIconUrl());

            // Clearing firstLoad makes later loads in MintWrapper.loadAd build their loader with
            // "255" instead of "300".
            if (MintWrapper.firstLoad) {
                MintWrapper.firstLoad = false;
            }

            MintWrapper.nativeAds.put(adId, nativeAd);
            if (listener != null) {
                WrappedAdInfo adIf = new WrappedAdInfo(nativeAd, adId);
                listener.onAdLoaded(adIf);
            }
        }
    }

    @Override
    public void onAdFailed(String errorMsg) {
        AppUtils.logWarning(MintWrapper.logTag, "NativeAd onAdFailed, errorMsg = " + errorMsg);
        if (MintWrapper.firstLoad) {
            MintWrapper.firstLoad = false;
        }
        if (listener != null) {
            listener.onAdFailed(errorMsg);
        }
        // Unlike onAdReady, the loading flag is cleared only after the callback has run.
        MintWrapper.loading = false;
    }

    @Override
    public void onAdClicked() {
        AppUtils.logDebug(MintWrapper.logTag, "NativeAd onAdClicked");
        if (listener != null) {
            // Clicks always report style 0.
            listener.onAdClicked(0);
        }
    }
}
