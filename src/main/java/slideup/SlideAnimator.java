/*
 * Wraps a single ValueAnimator set up from the config's duration and interpolator, and passes each
 * frame and lifecycle event to the listeners given at construction.
 */
package slideup;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 
 * Animator used internally to animate the target view of a
 * {@link SlideUpConfig} between two values.
 */
public class SlideAnimator {
	public ValueAnimator animator;
	public float currentValue;
	public SlideUpConfig config;

	public SlideAnimator(SlideUpConfig config, ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener animatorListener) {
		AppMethodBeat.i(32057);
		this.config = config;
		AppMethodBeat.i(32071);
		// With no values given, getValues returns null until animateTo supplies them, which cancel
		// checks for.
		animator = ValueAnimator.ofFloat();
		animator.setDuration(config.duration);
		animator.setInterpolator(config.interpolator);
		animator.addUpdateListener(updateListener);
		animator.addListener(animatorListener);
		AppMethodBeat.o(32071);
		AppMethodBeat.o(32057);
	}

	public void cancel() {
		AppMethodBeat.i(32058);
		if (animator != null && animator.getValues() != null && animator.isRunning()) {
			// end() jumps to the final value and fires onAnimationEnd, unlike cancel().
			animator.end();
		}
		AppMethodBeat.o(32058);
	}

	public void animateTo(float from, float to) {
		AppMethodBeat.i(32067);
		// Records the target before any frame runs, so it already reads as the end value during
		// the animation.
		this.currentValue = to;
		animator.setFloatValues(from, to);
		animator.start();
		AppMethodBeat.o(32067);
	}

}
