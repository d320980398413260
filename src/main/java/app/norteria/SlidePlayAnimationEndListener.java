/*
 * When the listened animation ends, calls finishSlideAnimation on the slide play view, then the
 * empty superclass method. Android also calls onAnimationEnd after a cancel, so a cancelled slide
 * still finishes.
 */
package app.norteria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlidePlayView;

public class SlidePlayAnimationEndListener extends AnimatorListenerAdapter {
    public final SlidePlayView slidePlayView;

    public SlidePlayAnimationEndListener(SlidePlayView view) {
        this.slidePlayView = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(32725);
        this.slidePlayView.finishSlideAnimation();
        super.onAnimationEnd(animator);
        AppMethodBeat.o(32725);
    }
}
