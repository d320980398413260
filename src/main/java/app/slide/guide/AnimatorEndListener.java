/*
 * Animator callback that hides the owning SlideLeftController's Lottie guide and title when an
 * animation ends, then runs the adapter's default end handling.
 */
package app.slide.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final SlideLeftController owner;

    public AnimatorEndListener(SlideLeftController slideLeftController) {
        this.owner = slideLeftController;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(32937);
        this.owner.hideGuideViews();
        super.onAnimationEnd(animator);
        AppMethodBeat.o(32937);
    }
}
