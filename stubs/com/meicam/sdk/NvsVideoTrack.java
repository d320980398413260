// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a video track: video clips and the transitions between neighbouring clips.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsVideoTrack extends NvsTrack {
    /** Transition after the clip at each index (built-in name or package id). */
    private final Map<Integer, String> transitions = new HashMap<>();

    NvsVideoTrack(NvsTimeline timeline) {
        super(timeline);
    }

    @Override
    NvsClip newClip(String filePath, long trimIn, long trimOut) {
        return new NvsVideoClip(filePath, trimIn, trimOut);
    }

    public NvsVideoClip appendClip(String filePath) {
        return (NvsVideoClip) append(clipOfFile(filePath));
    }

    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        return (NvsVideoClip) append(clipOfFile(filePath, trimIn, trimOut));
    }

    public NvsVideoClip insertClip(String filePath, int clipIndex) {
        return (NvsVideoClip) insert(clipOfFile(filePath), clipIndex);
    }

    public NvsVideoClip insertClip(String filePath, long trimIn, long trimOut, int clipIndex) {
        return (NvsVideoClip) insert(clipOfFile(filePath, trimIn, trimOut), clipIndex);
    }

    public NvsVideoClip addClip(String filePath, long inPoint) {
        return (NvsVideoClip) add(clipOfFile(filePath), inPoint);
    }

    public NvsVideoClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        return (NvsVideoClip) add(clipOfFile(filePath, trimIn, trimOut), inPoint);
    }

    public NvsVideoClip getClipByIndex(int clipIndex) {
        return (NvsVideoClip) clipAt(clipIndex);
    }

    public NvsVideoClip getClipByTimelinePosition(long timelinePos) {
        return (NvsVideoClip) clipAtTime(timelinePos);
    }

    /** Sets the built-in transition after the clip at srcClipIndex; null or "" removes it. */
    public void setBuiltinTransition(int srcClipIndex, String transitionName) {
        setTransition(srcClipIndex, transitionName);
    }

    public void setPackagedTransition(int srcClipIndex, String packageId) {
        setTransition(srcClipIndex, packageId);
    }

    private void setTransition(int srcClipIndex, String name) {
        if (srcClipIndex < 0 || srcClipIndex >= getClipCount() - 1) {
            return;
        }
        if (name == null || name.isEmpty()) {
            transitions.remove(srcClipIndex);
        } else {
            transitions.put(srcClipIndex, name);
        }
    }
}
