// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a clip on an audio track, with fades and looping.
package com.meicam.sdk;

public class NvsAudioClip extends NvsClip {
    private long fadeInDuration;
    private long fadeOutDuration;
    private boolean loopAudio;

    NvsAudioClip(String filePath, long trimIn, long trimOut) {
        super(filePath, trimIn, trimOut);
    }

    public void setFadeInDuration(long duration) {
        fadeInDuration = Math.max(0, duration);
    }

    public void setFadeOutDuration(long duration) {
        fadeOutDuration = Math.max(0, duration);
    }

    /** Whether the file repeats to fill the clip when the clip is longer than the file. */
    public void setLoopAudio(boolean loop) {
        loopAudio = loop;
    }
}
