package app.feed.follow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Animator listener for a SlideAdModel. On end it stops the unlike animation and then calls
 * updateLikeState with null, in that order.
 */
public final class SwitchEndListener extends AnimatorListenerAdapter {
    public final SlideAdModel host;

    public SwitchEndListener(SlideAdModel slideAdModel) {
        this.host = slideAdModel;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(31226);
        this.host.stopUnlikeAnimation();
        this.host.updateLikeState(null);
        AppMethodBeat.o(31226);
    }
}
