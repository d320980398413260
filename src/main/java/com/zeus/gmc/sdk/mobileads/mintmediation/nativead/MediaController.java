package com.zeus.gmc.sdk.mobileads.mintmediation.nativead;

import android.view.View;

/**
 * Every method has a default, so a subclass overrides only what its ad source supports.
 */
public abstract class MediaController {
    /**
     * Public, so it can be set directly as well as through the setter. It stays null until one of
     * them runs.
     */
    public MediaControllerCallback mediaControllerCallback;

    /**
     * Returns -1 unless overridden, so a negative value means the position is not reported.
     */
    public float getVideoCurrentTime() {
        return -1;
    }

    /**
     * Same -1 default when the duration is not reported.
     */
    public float getVideoDuration() {
        return -1;
    }

    public void play() {

    }

    public void pause() {

    }

    public void stop() {

    }

    public void bindIconView(View view) {

    }

    public MediaControllerCallback getMediaControllerCallback() {
        return mediaControllerCallback;
    }

    public void setMediaControllerCallback(MediaControllerCallback mediaControllerCallback) {
        this.mediaControllerCallback = mediaControllerCallback;
    }

    public interface MediaControllerCallback {
        /**
         * Call this callback function When the video ends playing.
         */
        void onVideoEnd();

        /**
         * Call this callback function when ad video start.
         */
        void onVideoStart();

        /**
         * Call this callback function when ad video playing.
         */
        void onVideoPlay();

        /**
         * Call this callback function when ad is paused.
         */
        void onVideoPause();

        /**
         * Call this callback function when video muted.
         *
         * @param muted whether muted or not.
         */
        void onVideoMute(boolean muted);
    }

    // Playback events the app reports to the ad network while it plays the ad video itself. Like
    // play/pause above, an ad source that tracks them overrides these.
    public void onVideoStart() {
    }

    public void onVideoEnd() {
    }

    public void onVideoReplay() {
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void onFirstQuartile() {
    }

    public void onMidPoint() {
    }

    public void onThirdQuartile() {
    }
}
