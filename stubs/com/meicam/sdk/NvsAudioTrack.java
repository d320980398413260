// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// an audio track: audio clips (music, dubbing, recorded sound).
package com.meicam.sdk;

public class NvsAudioTrack extends NvsTrack {
    NvsAudioTrack(NvsTimeline timeline) {
        super(timeline);
    }

    @Override
    NvsClip newClip(String filePath, long trimIn, long trimOut) {
        return new NvsAudioClip(filePath, trimIn, trimOut);
    }

    public NvsAudioClip appendClip(String filePath) {
        return (NvsAudioClip) append(clipOfFile(filePath));
    }

    public NvsAudioClip appendClip(String filePath, long trimIn, long trimOut) {
        return (NvsAudioClip) append(clipOfFile(filePath, trimIn, trimOut));
    }

    public NvsAudioClip addClip(String filePath, long inPoint) {
        return (NvsAudioClip) add(clipOfFile(filePath), inPoint);
    }

    public NvsAudioClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        return (NvsAudioClip) add(clipOfFile(filePath, trimIn, trimOut), inPoint);
    }

    public NvsAudioClip getClipByIndex(int clipIndex) {
        return (NvsAudioClip) clipAt(clipIndex);
    }
}
