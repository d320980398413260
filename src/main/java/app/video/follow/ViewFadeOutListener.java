/*
 * Hides a view with GONE when an animation on it ends; the start and repeat callbacks only pass
 * the animation to a trace check.
 */
package app.video.follow;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

import app.trace.util.TraceHelper;

public final class ViewFadeOutListener implements Animation.AnimationListener {
    public final View view;

    public ViewFadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation anim) {
        TraceHelper.checkAnimation(34279, anim, "animation", 34279);
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        AppMethodBeat.i(34283);
        Intrinsics.checkNotNullParameter(anim, "animation");
        // GONE, unlike INVISIBLE, also gives up the view's layout space once the animation
        // finishes.
        view.setVisibility(View.GONE);
        AppMethodBeat.o(34283);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
        TraceHelper.checkAnimation(34287, anim, "animation", 34287);
    }
}
