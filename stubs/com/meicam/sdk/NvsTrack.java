// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a track of a timeline: clips in time order, each at its own in point (gaps are allowed), and the
// track's volume. Editing a clip's length moves the clips after it ("ripple").
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public abstract class NvsTrack extends NvsObject {
    final NvsTimeline timeline;
    final List<NvsClip> clips = new ArrayList<>();
    private NvsVolume volume = new NvsVolume(1f, 1f);

    NvsTrack(NvsTimeline timeline) {
        this.timeline = timeline;
    }

    /** Makes the clip of this track's kind for a stretch of a file. */
    abstract NvsClip newClip(String filePath, long trimIn, long trimOut);

    public int getClipCount() {
        return clips.size();
    }

    /** End of the last clip. */
    public long getDuration() {
        return clips.isEmpty() ? 0 : clips.get(clips.size() - 1).getOutPoint();
    }

    public void setVolumeGain(float left, float right) {
        volume = new NvsVolume(left, right);
    }

    public NvsVolume getVolumeGain() {
        return new NvsVolume(volume.leftVolume, volume.rightVolume);
    }

    NvsClip clipAt(int index) {
        return index >= 0 && index < clips.size() ? clips.get(index) : null;
    }

    NvsClip clipAtTime(long position) {
        for (NvsClip clip : clips) {
            if (position >= clip.inPoint && position < clip.getOutPoint()) {
                return clip;
            }
        }
        return null;
    }

    /** A clip of the whole file (or the default still length for a picture); null if unusable. */
    NvsClip clipOfFile(String filePath) {
        NvsAVFileInfo info = NvsAVFileInfo.read(timeline.context, filePath);
        if (info == null || info.getDuration() <= 0) {
            return null;
        }
        return newClip(filePath, 0, info.getDuration());
    }

    NvsClip clipOfFile(String filePath, long trimIn, long trimOut) {
        if (trimOut <= trimIn || NvsAVFileInfo.read(timeline.context, filePath) == null) {
            return null;
        }
        return newClip(filePath, Math.max(0, trimIn), trimOut);
    }

    NvsClip append(NvsClip clip) {
        if (clip == null) {
            return null;
        }
        clip.track = this;
        clip.inPoint = getDuration();
        clips.add(clip);
        return clip;
    }

    /** Inserts before the clip now at index (or appends past the end), moving later clips. */
    NvsClip insert(NvsClip clip, int index) {
        if (clip == null) {
            return null;
        }
        if (index < 0) {
            index = 0;
        }
        if (index >= clips.size()) {
            return append(clip);
        }
        clip.track = this;
        clip.inPoint = clips.get(index).inPoint;
        clips.add(index, clip);
        shiftAfter(clip, clip.length());
        return clip;
    }

    /** Places the clip at inPoint, over whatever lay there; later clips do not move. */
    NvsClip add(NvsClip clip, long inPoint) {
        if (clip == null || inPoint < 0) {
            return null;
        }
        removeRange(inPoint, inPoint + clip.length(), true);
        clip.track = this;
        clip.inPoint = inPoint;
        int index = 0;
        while (index < clips.size() && clips.get(index).inPoint < inPoint) {
            index++;
        }
        clips.add(index, clip);
        return clip;
    }

    /** Moves every clip after the given one by delta microseconds. */
    void shiftAfter(NvsClip clip, long delta) {
        if (delta == 0) {
            return;
        }
        for (int i = clips.indexOf(clip) + 1; i < clips.size(); i++) {
            clips.get(i).inPoint += delta;
        }
    }

    public boolean removeClip(int index, boolean keepSpace) {
        NvsClip clip = clipAt(index);
        if (clip == null) {
            return false;
        }
        if (!keepSpace) {
            long gapBefore = clip.inPoint - (index > 0 ? clips.get(index - 1).getOutPoint() : 0);
            shiftAfter(clip, -(clip.length() + Math.max(0, gapBefore)));
        }
        clips.remove(index);
        clip.track = null;
        return true;
    }

    public boolean removeAllClips() {
        for (NvsClip clip : clips) {
            clip.track = null;
        }
        clips.clear();
        return true;
    }

    /** Splits the clip at index in two at a timeline position strictly inside it. */
    public boolean splitClip(int index, long splitPoint) {
        NvsClip clip = clipAt(index);
        if (clip == null || splitPoint <= clip.inPoint || splitPoint >= clip.getOutPoint()) {
            return false;
        }
        long fileSplit = clip.trimIn + Math.round((splitPoint - clip.inPoint) * clip.speed);
        NvsClip second = newClip(clip.filePath, fileSplit, clip.trimOut);
        second.speed = clip.speed;
        NvsVolume gain = clip.getVolumeGain();
        second.setVolumeGain(gain.leftVolume, gain.rightVolume);
        second.track = this;
        clip.trimOut = fileSplit;
        second.inPoint = clip.getOutPoint();
        clips.add(index + 1, second);
        return true;
    }

    /** Removes the content between two timeline positions, splitting clips at the ends. */
    public boolean removeRange(long start, long end, boolean keepSpace) {
        if (start < 0 || end <= start) {
            return false;
        }
        NvsClip atStart = clipAtTime(start);
        if (atStart != null && atStart.inPoint < start) {
            splitClip(clips.indexOf(atStart), start);
        }
        NvsClip atEnd = clipAtTime(end);
        if (atEnd != null && atEnd.inPoint < end) {
            splitClip(clips.indexOf(atEnd), end);
        }
        for (int i = clips.size() - 1; i >= 0; i--) {
            NvsClip clip = clips.get(i);
            if (clip.inPoint >= start && clip.getOutPoint() <= end) {
                clips.remove(i);
                clip.track = null;
            }
        }
        if (!keepSpace) {
            for (NvsClip clip : clips) {
                if (clip.inPoint >= end) {
                    clip.inPoint -= end - start;
                }
            }
        }
        return true;
    }
}
