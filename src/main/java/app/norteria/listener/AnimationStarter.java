/*
 * Holds a View and a ScaleAnimation and, when run, starts that animation on that view, so the
 * start can be handed to anything that executes a Runnable.
 */
package app.norteria.listener;

import android.view.View;
import android.view.animation.ScaleAnimation;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AnimationStarter implements Runnable {
    public final View view;
    public final ScaleAnimation animation;

    public AnimationStarter(View view, ScaleAnimation scaleAnimation) {
        this.view = view;
        this.animation = scaleAnimation;
    }

    @Override
    public final void run() {
        View view = this.view;
        ScaleAnimation scaleAnimation = this.animation;
        AppMethodBeat.i(41937);
        // A null animation throws here, before the view is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scaleAnimation, "$move");
        view.startAnimation(scaleAnimation);
        AppMethodBeat.o(41937);
    }
}
