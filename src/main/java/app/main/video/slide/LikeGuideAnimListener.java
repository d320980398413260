/*
 * A listener for the like guide's animator; when the animation ends it calls hideLikeGuide on the
 * play view it holds.
 */
package app.main.video.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alnevia.video.norteria.SlidePlayView;

/**
 * Hides the like guide when its animation has played through.
 */
public final class LikeGuideAnimListener extends AnimatorListenerAdapter {
    public final SlidePlayView playView;

    public LikeGuideAnimListener(SlidePlayView playView) {
        this.playView = playView;
    }

    /**
     * Android also calls this after a cancel, so a cancelled guide is hidden as well.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        playView.hideLikeGuide();
    }
}
