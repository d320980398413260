/*
 * Forwards every touch on the view to the GestureDetector given at construction and returns its
 * result. The touch therefore counts as consumed only when the detector handled it; the feed
 * controller argument is not kept.
 */
package app.norteria;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class PagerGestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public PagerGestureTouchListener(NorteRiaFeedController norteRiaFeedController, GestureDetector gestureDetector2) {
        this.gestureDetector = gestureDetector2;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(32866);
        boolean onTouchEvent = this.gestureDetector.onTouchEvent(motionEvent);
        AppMethodBeat.o(32866);
        return onTouchEvent;
    }
}
