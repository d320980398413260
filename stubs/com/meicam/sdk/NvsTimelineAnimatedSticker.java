// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a sticker shown on a timeline from its in point to its out point (microseconds).
package com.meicam.sdk;

public class NvsTimelineAnimatedSticker extends NvsAnimatedSticker {
    long inPoint;
    long outPoint;
    NvsVolume volumeGain = new NvsVolume(1f, 1f);

    NvsTimelineAnimatedSticker(long inPoint, long outPoint) {
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    /** Moves the in point (kept before the out point) and returns the in point now in effect. */
    public long changeInPoint(long newInPoint) {
        inPoint = Math.max(0, Math.min(newInPoint, outPoint - 1));
        return inPoint;
    }

    /** Moves the out point (kept after the in point) and returns the out point now in effect. */
    public long changeOutPoint(long newOutPoint) {
        outPoint = Math.max(newOutPoint, inPoint + 1);
        return outPoint;
    }

    /** Shifts the sticker along the timeline by offset microseconds. */
    public void movePosition(long offset) {
        long shift = Math.max(offset, -inPoint);
        inPoint += shift;
        outPoint += shift;
    }

    /** The sticker's own sound, left and right. */
    public void setVolumeGain(float left, float right) {
        volumeGain = new NvsVolume(left, right);
    }

    public NvsVolume getVolumeGain() {
        return volumeGain;
    }
}
