/*
 * Adds up and down drag flags to the shared touch state, derived from the y position recorded at
 * touch-down.
 */
package slideup;

import android.view.MotionEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class VerticalTouchHandler extends TouchHandler {
	public boolean movedUp = false;
	public boolean movedDown = false;

	public VerticalTouchHandler(SlideUpConfig config, TouchCallback controller, SlideAnimator animator) {
		super(config, controller, animator);
	}

	/**
	 * Screen y grows downward, so down at 500 and now at 420 sets movedUp; an unchanged y leaves
	 * both false.
	 */
	public final void updateVerticalDirection(MotionEvent event) {
		AppMethodBeat.i(32060);
		movedUp = downRawY - event.getRawY() > 0;
		movedDown = downRawY - event.getRawY() < 0;
		AppMethodBeat.o(32060);
	}
}
