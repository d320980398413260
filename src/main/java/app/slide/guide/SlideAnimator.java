/*
 * Wraps a float ValueAnimator that runs for 300 ms and reports frames to the update listener and
 * lifecycle events to the listener, both given at construction. animateTo records the requested
 * endpoints and starts a run between them, and isAnimating reports whether a run is in progress.
 * release detaches both listeners, cancels the animator and drops it; after that every method
 * still returns normally but nothing animates.
 */
package app.slide.guide;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class SlideAnimator {
    /**
     * fromValue and toValue hold the endpoints of the last animateTo call and are stored even when
     * that call starts nothing.
     */
    public float fromValue;
    public ValueAnimator animator;
    public float toValue;

    static {
        AppMethodBeat.i(32928);
        AppMethodBeat.o(32928);
    }

    public SlideAnimator(ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Animator.AnimatorListener animatorListener) {
        Intrinsics.checkNotNullParameter(animatorUpdateListener, "updateListener");
        Intrinsics.checkNotNullParameter(animatorListener, "listener");
        AppMethodBeat.i(32924);
        AppMethodBeat.i(32899);
        // The animator starts with no values; animateTo supplies them through setFloatValues
        // before each start.
        this.animator = ValueAnimator.ofFloat(new float[0]);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.setDuration(300L);
        }
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 != null) {
            valueAnimator2.addUpdateListener(animatorUpdateListener);
        }
        ValueAnimator valueAnimator3 = this.animator;
        if (valueAnimator3 != null) {
            valueAnimator3.addListener(animatorListener);
        }
        AppMethodBeat.o(32899);
        AppMethodBeat.o(32924);
    }

    public final boolean isAnimating() {
        AppMethodBeat.i(32919);
        ValueAnimator valueAnimator = this.animator;
        boolean running = valueAnimator != null && valueAnimator.isRunning();
        AppMethodBeat.o(32919);
        return running;
    }

    /**
     * Listeners are removed before cancel, so cancelling delivers no cancel or end callback to
     * them.
     */
    public final void release() {
        AppMethodBeat.i(32916);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
        }
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 != null) {
            valueAnimator2.removeAllListeners();
        }
        ValueAnimator valueAnimator3 = this.animator;
        if (valueAnimator3 != null) {
            valueAnimator3.cancel();
        }
        this.animator = null;
        AppMethodBeat.o(32916);
    }

    public final void animateTo(float from, float to) {
        AppMethodBeat.i(32903);
        this.fromValue = from;
        this.toValue = to;
        // Equal endpoints start nothing and fire no callbacks; the trace mark is closed here
        // because this exit skips the one at the end. Example: animateTo(0f, 1f) feeds values from
        // 0 to 1 to the update listener over 300 ms, while animateTo(1f, 1f) only updates the two
        // fields.
        if (from == to) {
            AppMethodBeat.o(32903);
            return;
        }
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.setFloatValues(from, to);
        }
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 != null) {
            valueAnimator2.start();
        }
        AppMethodBeat.o(32903);
    }
}
