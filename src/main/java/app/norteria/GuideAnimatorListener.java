package app.norteria;

import android.animation.Animator;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 引导动画监听
 */
public final class GuideAnimatorListener implements Animator.AnimatorListener {
    public final GuideOverlay guide;
    private boolean cancelled;

    public GuideAnimatorListener(GuideOverlay guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        cancelled = false;
    }

    /**
     * End and cancel both hide the overlay and report it. On Android, cancel() is followed by
     * onAnimationEnd, so the end callback skips hideWithReport after a cancel.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(33628);
        if (!cancelled) {
            GuideOverlay.hideWithReport(this.guide);
        }
        AppMethodBeat.o(33628);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        AppMethodBeat.i(33630);
        cancelled = true;
        GuideOverlay.hideWithReport(this.guide);
        AppMethodBeat.o(33630);
    }
}
