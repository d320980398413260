/*
 * Chains two animator sets: when the watched animator ends, cancel included, it starts the stored
 * next set. HeartAnimationHelper uses it to run the float-away phase after the pop.
 */
package app.norteria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StartNextAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatorSet nextSet;

    public StartNextAnimatorListener(AnimatorSet animatorSet) {
        this.nextSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(33495);
        super.onAnimationEnd(animator);
        this.nextSet.start();
        AppMethodBeat.o(33495);
    }
}
