/*
 * Tracks when the last confirmed single tap and the last double tap were reported by Android's
 * GestureDetector. Callers can then ask whether a new single or double tap should be acted on.
 * Both checks compare System.currentTimeMillis with these timestamps, and a timestamp of 0 means
 * no such tap has been seen yet.
 */
package app.norteria;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DoubleTapDetector extends GestureDetector.SimpleOnGestureListener {
    public final long doubleTapTimeout = 800;
    public long lastDoubleTapTime;
    public long lastSingleTapTime;
    public final long tapInterval = 300;

    public final boolean isSingleTapAllowed() {
        AppMethodBeat.i(32977);
        long currentTime = System.currentTimeMillis();
        // A single tap is allowed when no double tap has been recorded or the last one is more
        // than 300 ms old. For example, a double tap at 1000 blocks single taps until 1301.
        boolean allowed = this.lastDoubleTapTime == 0 || currentTime - this.lastDoubleTapTime > this.tapInterval;
        AppMethodBeat.o(32977);
        return allowed;
    }

    public final boolean isDoubleTapAllowed() {
        AppMethodBeat.i(32980);
        long currentTime = System.currentTimeMillis();
        // A double tap needs more than 300 ms since the last single tap and more than 800 ms since
        // the last double tap. For example, a double tap at 1000 allows the next one from 1801.
        boolean allowed = (this.lastSingleTapTime == 0 || currentTime - this.lastSingleTapTime > this.tapInterval) && (this.lastDoubleTapTime == 0 || currentTime - this.lastDoubleTapTime > this.doubleTapTimeout);
        AppMethodBeat.o(32980);
        return allowed;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        AppMethodBeat.i(32985);
        // The time is stored before delegating, so a check made right after this callback already
        // sees this tap.
        this.lastDoubleTapTime = System.currentTimeMillis();
        boolean onDoubleTap = super.onDoubleTap(e);
        AppMethodBeat.o(32985);
        return onDoubleTap;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        AppMethodBeat.i(32988);
        // GestureDetector calls this only once it has ruled the tap out as the first half of a
        // double tap, so the timestamp lags the touch itself.
        this.lastSingleTapTime = System.currentTimeMillis();
        boolean onSingleTapConfirmed = super.onSingleTapConfirmed(e);
        AppMethodBeat.o(32988);
        return onSingleTapConfirmed;
    }
}
