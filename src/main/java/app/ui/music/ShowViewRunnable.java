/*
 * Makes a view visible and then starts the given animation set on it when run.
 */
package app.ui.music;

import android.view.View;
import android.view.animation.AnimationSet;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ShowViewRunnable implements Runnable {

    public final View targetView;
    public final AnimationSet animationSet;

    public ShowViewRunnable(View view, AnimationSet animationSet) {
        this.targetView = view;
        this.animationSet = animationSet;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(43670);
        // Visibility is set before the animation starts, so the animation plays on a shown view.
        targetView.setVisibility(View.VISIBLE);
        targetView.startAnimation(animationSet);
        AppMethodBeat.o(43670);
    }
}
