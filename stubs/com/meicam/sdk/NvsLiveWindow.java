// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// the view that shows a timeline or the camera preview. With no renderer it shows nothing of its
// own; it keeps its fill mode and maps points between the picture and the view.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class NvsLiveWindow extends SurfaceView {
    public static final int FILLMODE_PRESERVEASPECTCROP = 0;
    public static final int FILLMODE_PRESERVEASPECTFIT = 1;
    public static final int FILLMODE_STRETCH = 2;

    final NvsViewMapping mapping = new NvsViewMapping(this);

    public NvsLiveWindow(Context context) {
        super(context);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFillMode(int fillMode) {
        mapping.fillMode = fillMode;
        invalidate();
    }

    public int getFillMode() {
        return mapping.fillMode;
    }

    /** Clears the last frame shown. */
    public void clearVideoFrame() {
        invalidate();
    }

    public PointF mapCanonicalToView(PointF canonical) {
        return mapping.canonicalToView(canonical);
    }

    public PointF mapViewToCanonical(PointF viewPoint) {
        return mapping.viewToCanonical(viewPoint);
    }
}
