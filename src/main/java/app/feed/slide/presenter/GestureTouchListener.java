/*
 * Passes each MotionEvent to the wrapped GestureDetector and returns its result, so a touch counts
 * as consumed only when the detector reports it handled.
 */
package app.feed.slide.presenter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector $detector;

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.$detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(30964);
        boolean onTouchEvent = this.$detector.onTouchEvent(motionEvent);
        AppMethodBeat.o(30964);
        return onTouchEvent;
    }
}
