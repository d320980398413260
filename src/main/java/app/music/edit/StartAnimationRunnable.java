/*
 * Posted by ViewTipAnimator to the view's message queue, so the tip animation starts after
 * messages already queued; it shows the view, then starts the prepared set.
 */
package app.music.edit;

import android.view.View;
import android.view.animation.AnimationSet;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StartAnimationRunnable implements Runnable {
    public final View view;
    public final AnimationSet animationSet;

    public StartAnimationRunnable(View view, AnimationSet animationSet) {
        this.view = view;
        this.animationSet = animationSet;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(34591);
        // This is needed because HideOnAnimationEnd leaves the view GONE after
        // every earlier run.
        this.view.setVisibility(View.VISIBLE);
        // Visibility is set first so the animation's frames are drawn on a visible view.
        this.view.startAnimation(this.animationSet);
        AppMethodBeat.o(34591);
    }
}
