package app.main.video.slide.ad;

import android.app.Activity;

import app.ad.slide.SlideAdLoadManager;
import app.main.video.slide.AdPreloadListener;

/**
 * Gets the slide feed's ads ready while its page starts: the ad SDK is set up for the activity,
 * so that the first ad slot can be filled without waiting.
 */
public final class AdPreloader {
    public final Activity activity;
    public final AdPreloadListener listener;

    public AdPreloader(Activity activity, AdPreloadListener listener) {
        this.activity = activity;
        this.listener = listener;
        SlideAdLoadManager.getInstance().initAdSdk(activity);
    }
}
