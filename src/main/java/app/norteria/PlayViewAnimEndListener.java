/*
 * Animator listener that hides the play view's loading indicator when the attached animation ends.
 */
package app.norteria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.SlidePlayView;

/**
 * 播放动画监听，播放动画执行完后隐藏进度条
 */
public class PlayViewAnimEndListener extends AnimatorListenerAdapter {
    public final SlidePlayView playView;

    public PlayViewAnimEndListener(SlidePlayView playView) {
        super();
        this.playView = playView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppMethodBeat.i(22720);
        // The indicator is hidden before the base adapter's callback runs;
        // AnimatorListenerAdapter's own onAnimationEnd does nothing, so the order changes nothing.
        playView.hideLoading();
        super.onAnimationEnd(animation);
        AppMethodBeat.o(22720);
    }
}
