/*
 * Animation listener for a FollowTopButton. When the animation starts it shows the follow-success
 * state, and when it ends it schedules the button's fadeOutRunnable on the main handler after
 * successKeepDuration.
 */
package app.ui.widget;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowTopButton;

import app.trace.util.TraceHelper;
import app.util.MainHandler;

import kotlin.jvm.internal.Intrinsics;

public final class FollowTopEndListener implements Animation.AnimationListener {
    public final FollowTopButton button;

    public FollowTopEndListener(FollowTopButton followTopButton) {
        this.button = followTopButton;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        app.trace.util.TracedHelpers.checkAnimationNonNull(43482, animation, "animation", 43482);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        AppMethodBeat.i(43473);
        Intrinsics.checkNotNullParameter(animation, "animation");
        FollowTopButton followTopButton = this.button;
        ImageView imageView = followTopButton.successView;
        // With the gradient style and a success view present, that view is made visible. Otherwise
        // the success image is set as the followed drawable, and that includes a gradient button
        // that has no success view.
        if (!followTopButton.isGradient || imageView == null) {
            followTopButton.setFollowedDrawable(followTopButton.getMFollowSuccess());
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(43473);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppMethodBeat.i(43477);
        Intrinsics.checkNotNullParameter(animation, "animation");
        FollowTopButton followTopButton = this.button;
        // The delay is successKeepDuration, so the success state stays on screen that long before
        // the fade-out runs.
        MainHandler.postDelayed2(followTopButton.fadeOutRunnable, followTopButton.successKeepDuration);
        AppMethodBeat.o(43477);
    }
}
