/*
 * Holds the settings and state of one slidable view. Defaults are a 300 ms duration, bottom
 * gravity, enabled, a decelerating interpolator and HIDDEN state, plus a right-to-left flag read
 * from the view's resources.
 */
package slideup;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.mancj.slideup.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * SlideAnimator copies duration and interpolator when it is built, so later changes here don't
 * reach an existing animator.
 */
public final class SlideUpConfig {

	public View targetView;
	public int gravity;

	public boolean rightToLeft;
	public boolean enabled;

	public int duration;
	public TimeInterpolator interpolator;
	public View handleView;
	public float slideOffset;
	public List<SlideListeners.SlideListener> stateListeners;

	public SlideListeners.SlideState state;

	public SlideUpConfig(View targetView) {
		AppMethodBeat.i(32076);
		this.state = SlideListeners.SlideState.HIDDEN;
		this.stateListeners = new ArrayList<SlideListeners.SlideListener>();
		// Milliseconds, as passed to ValueAnimator.setDuration.
		this.duration = 300; // can be overwritten
		this.gravity = Gravity.BOTTOM; // default value
		this.enabled = true;
		this.interpolator = new DecelerateInterpolator();
		Rect hitRect = HitTest.hitRect;
		AppMethodBeat.i(32051);
		AppMethodBeat.o(32051);
		this.targetView = targetView;

		float viewDensity = targetView.getResources().getDisplayMetrics().density;

		// Is it right-to-left?
		this.rightToLeft = targetView.getResources().getBoolean(R.bool.is_right_to_left);

		AppMethodBeat.o(32076);
	}
}
