package app.ad.slide;

import app.ad.tracking.DownloadAdManager;

/**
 * The slide feed's side of the download ad manager: told when a native ad takes over an ad page
 * (playback there must stop) and when the ad page is left again.
 */
public interface DownloadAdListener extends DownloadAdManager.AdEventListener {
    void showAd();

    void hideAd();
}
