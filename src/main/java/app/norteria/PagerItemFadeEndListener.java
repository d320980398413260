/*
 * After the base handling, it hides the item view's image cover and then refreshes its like state
 * once the animation ends. Only onAnimationEnd is overridden, and Android also calls it after a
 * cancel, so a cancelled animation still hides the cover.
 */
package app.norteria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public class PagerItemFadeEndListener extends AnimatorListenerAdapter {
    public final VideoPagerItemView view;

    public PagerItemFadeEndListener(VideoPagerItemView videoPagerItemView) {
        this.view = videoPagerItemView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(32776);
        super.onAnimationEnd(animator);
        AppMethodBeat.i(33990);
        this.view.hideImageCover();
        AppMethodBeat.o(33990);
        AppMethodBeat.i(33992);
        this.view.refreshLike();
        AppMethodBeat.o(33992);
        AppMethodBeat.o(32776);
    }
}
