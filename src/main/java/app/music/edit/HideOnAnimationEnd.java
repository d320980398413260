/*
 * Animation listener that hides its view once the animation finishes. ViewTipAnimator attaches one
 * to each tip animation set, and StartAnimationRunnable makes the view visible again before the
 * next start.
 */
package app.music.edit;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class HideOnAnimationEnd implements Animation.AnimationListener {
    public final View view;

    public HideOnAnimationEnd(View view) {
        this.view = view;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // Start and repeat only pass the argument to TraceHelper.checkAnimation and leave the view
        // untouched.
        TraceHelper.checkAnimation(34380, animation, "animation", 34380);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        AppMethodBeat.i(34384);
        // A null animation throws here before the view's visibility changes.
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The hidden tip also stops taking layout space until it is shown
        // again.
        this.view.setVisibility(View.GONE);
        AppMethodBeat.o(34384);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
        TraceHelper.checkAnimation(34387, animation, "animation", 34387);
    }
}
