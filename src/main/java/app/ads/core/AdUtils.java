package app.ads.core;

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;

/**
 * How a feed ad is shown: as a still image, or as a video that the ad network plays in its own
 * media view through its MediaController (not in the app's player).
 */
public final class AdUtils {
    private AdUtils() {
    }

    public static boolean isImageAd(AdInfo adInfo) {
        return adInfo != null && !adInfo.isVideoAd();
    }

    public static boolean isMediaViewAd(AdInfo adInfo) {
        return adInfo != null && adInfo.isVideoAd() && adInfo.getMediaController() != null;
    }
}
