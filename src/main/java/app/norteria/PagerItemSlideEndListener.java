/*
 * After the base handling, it hides the item view's cover view and then refreshes its like state
 * once the animation ends. Android also calls onAnimationEnd after a cancel, so a cancelled slide
 * still hides the cover.
 */
package app.norteria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public class PagerItemSlideEndListener extends AnimatorListenerAdapter {
    public final VideoPagerItemView view;

    public PagerItemSlideEndListener(VideoPagerItemView videoPagerItemView) {
        this.view = videoPagerItemView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(32629);
        super.onAnimationEnd(animator);
        AppMethodBeat.i(33996);
        this.view.hideCoverView();
        AppMethodBeat.o(33996);
        AppMethodBeat.i(33992);
        this.view.refreshLike();
        AppMethodBeat.o(33992);
        AppMethodBeat.o(32629);
    }
}
