/*
 * Adds left and right drag flags to the shared touch state, derived from the x position recorded
 * at touch-down.
 */
package slideup;

import android.view.MotionEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class HorizontalTouchHandler extends TouchHandler {
	public boolean movedLeft = false;
	public boolean movedRight = false;
	public HorizontalTouchHandler(SlideUpConfig config, TouchCallback controller, SlideAnimator animator) {
		super(config, controller, animator);
	}
	/**
	 * E.g. down at 300 and now at 250 sets movedLeft; an unchanged x leaves both flags false.
	 */
	public final void updateHorizontalDirection(MotionEvent event) {
		AppMethodBeat.i(32073);
		movedLeft = downRawX - event.getRawX() > 0;
		movedRight = downRawX - event.getRawX() < 0;
		AppMethodBeat.o(32073);
	}
}
