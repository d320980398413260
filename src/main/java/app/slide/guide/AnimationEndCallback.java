/*
 * Adapts a Kotlin no-argument function to Animation.AnimationListener, running the function
 * whenever an animation ends and ignoring start and repeat events.
 */
package app.slide.guide;

import android.view.animation.Animation;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationEndCallback implements Animation.AnimationListener {
    public final Function0<Unit> callback;

    public AnimationEndCallback(Function0<Unit> function0) {
        this.callback = function0;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        AppMethodBeat.i(32845);
        // The Unit returned by the function is discarded; only its side effects matter.
        this.callback.invoke();
        AppMethodBeat.o(32845);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
