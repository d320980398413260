package app.norteria;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tap handling over the video pager: a double tap likes the video and a single tap pauses or
 * resumes it. Right after a handled double tap, further taps are not taken as new gestures, so a
 * quick burst of taps neither unlikes the video again nor pauses it.
 */
public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    /** How long after a double tap further taps are ignored. */
    public static final long TAP_GUARD_MS = 600L;

    /** elapsedRealtime of the last double tap; 0 before the first. */
    public long lastDoubleTapAt;

    public boolean isDoubleTapValid() {
        return lastDoubleTapAt == 0L || SystemClock.elapsedRealtime() - lastDoubleTapAt >= TAP_GUARD_MS;
    }

    public boolean isSingleTapValid() {
        return lastDoubleTapAt == 0L || SystemClock.elapsedRealtime() - lastDoubleTapAt >= TAP_GUARD_MS;
    }

    /** Subclasses check isDoubleTapValid() first and then call this, which starts the guard. */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        lastDoubleTapAt = SystemClock.elapsedRealtime();
        return super.onDoubleTap(event);
    }
}
