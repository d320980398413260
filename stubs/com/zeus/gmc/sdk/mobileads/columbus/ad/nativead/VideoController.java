package com.zeus.gmc.sdk.mobileads.columbus.ad.nativead;

/**
 * Stand-in for the Columbus ad network SDK's video controller of a native ad (the SDK is not
 * served by any registry). The stand-in network serves picture ads, which have no length: play,
 * pause and mute only tell the callbacks.
 */
public class VideoController {
    private VideoLifecycleCallbacks callbacks = new VideoLifecycleCallbacks() {
    };
    private boolean canControl;

    /** What becomes of the ad's video; each event does nothing unless overridden. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoStop() {
        }

        public void onVideoComplete() {
        }

        public void onVideoMute(boolean muted) {
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setCanControlsVideoPlay(boolean canControl) {
        this.canControl = canControl;
    }

    public int getVideoDuration() {
        return 0;
    }

    public float getVideoCurrentTime() {
        return 0f;
    }

    public void play() {
        if (canControl) callbacks.onVideoPlay();
    }

    public void pause() {
        if (canControl) callbacks.onVideoPause();
    }

    public void mute(boolean muted) {
        callbacks.onVideoMute(muted);
    }
}
