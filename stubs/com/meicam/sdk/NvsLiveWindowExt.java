// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// the TextureView form of NvsLiveWindow (it can be moved and faded like other views).
package com.meicam.sdk;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.TextureView;

public class NvsLiveWindowExt extends TextureView {
    final NvsViewMapping mapping = new NvsViewMapping(this);

    public NvsLiveWindowExt(Context context) {
        super(context);
    }

    public NvsLiveWindowExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NvsLiveWindowExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** One of NvsLiveWindow's FILLMODE constants. */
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
