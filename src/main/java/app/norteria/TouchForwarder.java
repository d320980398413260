/*
 * Touch listener that hands every touch event to the given GestureDetector and returns its result,
 * so the event counts as consumed only when the detector handled it.
 */
package app.norteria;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TouchForwarder implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public TouchForwarder(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AppMethodBeat.i(33207);
        boolean handled = this.gestureDetector.onTouchEvent(event);
        AppMethodBeat.o(33207);
        return handled;
    }
}
