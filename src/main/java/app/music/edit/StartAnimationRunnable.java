package app.music.edit;

import android.view.View;
import android.view.animation.AnimationSet;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StartAnimationRunnable implements Runnable {
    public final View view;
    public final AnimationSet animationSet;

    public StartAnimationRunnable(View view2, AnimationSet animationSet2) {
        this.view = view2;
        this.animationSet = animationSet2;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(34591);
        // 0 is View.VISIBLE. This is needed because HideOnAnimationEnd leaves the view GONE after
        // every earlier run.
        this.view.setVisibility(View.VISIBLE);
        this.view.startAnimation(this.animationSet);
        AppMethodBeat.o(34591);
    }
}
