package app.video.ad.host;

import app.ad.nativecommon.NativeAdLoadManager;

/**
 * A screen (activity) that keeps the NativeAdLoadManager its feed's native ads are loaded through.
 */
public interface NativeAdLoadManagerOwner {
    NativeAdLoadManager getNativeAdLoadManager();
}
