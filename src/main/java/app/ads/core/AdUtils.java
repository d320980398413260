package app.ads.core;

import android.text.TextUtils;

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;

/**
 * How a feed ad is shown: as a still image, or as a video that the ad network plays in its own
 * media view (the app's player has no file for it).
 */
public final class AdUtils {
    private AdUtils() {
    }

    public static boolean isImageAd(AdInfo adInfo) {
        return adInfo != null && !adInfo.isVideoAd();
    }

    public static boolean isMediaViewAd(AdInfo adInfo) {
        return adInfo != null && adInfo.isVideoAd() && TextUtils.isEmpty(adInfo.getFilePath());
    }
}
