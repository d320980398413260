// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// maps between canonical coordinates of the timeline shown in a live window (origin at the
// picture's centre, y up, one unit per timeline pixel) and the window's view coordinates, for the
// window's fill mode.
package com.meicam.sdk;

import android.graphics.PointF;
import android.view.View;

final class NvsViewMapping {
    private final View view;
    NvsTimeline timeline;
    int fillMode;

    NvsViewMapping(View view) {
        this.view = view;
    }

    /** Horizontal and vertical view pixels per canonical unit. */
    private float[] scales() {
        float viewWidth = view.getWidth();
        float viewHeight = view.getHeight();
        if (timeline == null || viewWidth <= 0 || viewHeight <= 0) {
            return new float[] {1f, 1f};
        }
        NvsVideoResolution res = timeline.getVideoRes();
        float sx = viewWidth / res.imageWidth;
        float sy = viewHeight / res.imageHeight;
        switch (fillMode) {
            case NvsLiveWindow.FILLMODE_PRESERVEASPECTFIT:
                return new float[] {Math.min(sx, sy), Math.min(sx, sy)};
            case NvsLiveWindow.FILLMODE_STRETCH:
                return new float[] {sx, sy};
            default:
                return new float[] {Math.max(sx, sy), Math.max(sx, sy)};
        }
    }

    PointF canonicalToView(PointF p) {
        float[] s = scales();
        return new PointF(view.getWidth() / 2f + p.x * s[0], view.getHeight() / 2f - p.y * s[1]);
    }

    PointF viewToCanonical(PointF p) {
        float[] s = scales();
        return new PointF((p.x - view.getWidth() / 2f) / s[0], (view.getHeight() / 2f - p.y) / s[1]);
    }
}
