package app.ads.mint;

import android.net.Uri;
import android.text.TextUtils;

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView;

/**
 * Helpers for a mediation native ad shown in a player view: binding the ad to its view, freeing
 * it, and its icon address.
 */
public final class AdHelper {
    /** Set when the user restarts a finished ad video, so the next plays count as replays. */
    public static boolean isReplay;

    private AdHelper() {
    }

    private static NativeAd nativeAdOf(AdInfo adInfo) {
        if (adInfo == null) return null;
        if (adInfo instanceof NativeAd) return (NativeAd) adInfo;
        Object adObject = adInfo.getAdObject();
        return adObject instanceof NativeAd ? (NativeAd) adObject : null;
    }

    /** Registers the view that shows this ad, so impressions and clicks are counted on it. */
    public static void registerView(AdInfo adInfo, NativeAdView view) {
        NativeAd nativeAd = nativeAdOf(adInfo);
        if (nativeAd != null && view != null) {
            nativeAd.registerNativeAdView(view);
        }
    }

    /** Frees the ad once its view is gone. */
    public static void destroy(AdInfo adInfo) {
        NativeAd nativeAd = nativeAdOf(adInfo);
        if (nativeAd != null && !nativeAd.isDestroyed()) {
            nativeAd.destroy();
        }
    }

    /** The advertiser icon: its URL, else its local URI, else "". */
    public static String getIconUrl(AdInfo adInfo) {
        if (adInfo == null) return "";
        if (!TextUtils.isEmpty(adInfo.getAdIconUrl())) return adInfo.getAdIconUrl();
        Uri uri = adInfo.getAdIconUri();
        return uri != null ? uri.toString() : "";
    }
}
