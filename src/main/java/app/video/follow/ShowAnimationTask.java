/*
 * Runnable that makes a view visible and then starts the given animation on it, so the animation
 * plays on a shown view.
 */
package app.video.follow;

import android.view.View;
import android.view.animation.AnimationSet;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ShowAnimationTask implements Runnable {
    public final View view;
    public final AnimationSet animation;

    public ShowAnimationTask(View view, AnimationSet animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(34223);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        AppMethodBeat.o(34223);
    }
}
