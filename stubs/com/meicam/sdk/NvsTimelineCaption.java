// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a caption shown on a timeline from its in point to its out point (microseconds). Captions the
// app adds are of the default category; theme captions (category 2) come only with a theme.
package com.meicam.sdk;

public class NvsTimelineCaption extends NvsCaption {
    long inPoint;
    long outPoint;
    private final int category;

    NvsTimelineCaption(long inPoint, long outPoint, int category) {
        this.inPoint = inPoint;
        this.outPoint = outPoint;
        this.category = category;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public int getCategory() {
        return category;
    }

    /** Role of a theme caption (title, trailer ...); 0 for every other caption. */
    public int getRoleInTheme() {
        return 0;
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

    /** Shifts the caption along the timeline by offset microseconds. */
    public void movePosition(long offset) {
        long shift = Math.max(offset, -inPoint);
        inPoint += shift;
        outPoint += shift;
    }
}
