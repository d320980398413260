/*
 * Wraps a view and a scale animation so that running this Runnable starts the animation on that
 * view.
 */
package app.slide.guide;

import android.view.View;
import android.view.animation.ScaleAnimation;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ViewAnimationStarter implements Runnable {
    public final ScaleAnimation animation;
    public final View view;

    public ViewAnimationStarter(View view, ScaleAnimation scaleAnimation) {
        this.view = view;
        this.animation = scaleAnimation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(32858);
        // The same animation object is used on every run.
        this.view.startAnimation(this.animation);
        AppMethodBeat.o(32858);
    }
}
