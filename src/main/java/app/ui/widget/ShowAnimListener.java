/*
 * Animation listener for a FollowTopButton's show animation. It makes the button visible as the
 * animation starts and sets its progress state to 1 when it ends; repeats only pass the animation
 * to TraceHelper.checkAnimation.
 */
package app.ui.widget;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowTopButton;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAnimListener implements Animation.AnimationListener {
    public final FollowTopButton button;

    public ShowAnimListener(FollowTopButton followTopButton) {
        this.button = followTopButton;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        TraceHelper.checkAnimation(43357, animation, "animation", 43357);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        AppMethodBeat.i(43350);
        Intrinsics.checkNotNullParameter(animation, "animation");
        // It is set at start so the show animation can be seen.
        this.button.setVisibility(View.VISIBLE);
        AppMethodBeat.o(43350);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppMethodBeat.i(43353);
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Progress state 1 is set only once the animation has ended, not while the button is still
        // animating in.
        this.button.setProgressState(1);
        AppMethodBeat.o(43353);
    }
}
