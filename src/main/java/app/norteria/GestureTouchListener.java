/*
 * Feeds each touch on a view into the given GestureDetector and returns the detector's own result.
 * The view consumes an event only when the detector handled it.
 */
package app.norteria;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(42355);
        boolean handled = this.gestureDetector.onTouchEvent(motionEvent);
        AppMethodBeat.o(42355);
        // If this returns false for ACTION_DOWN, Android stops sending the rest of that gesture to
        // this listener.
        return handled;
    }
}
