/*
 * Animation listener for a FollowTopButton that does its work when the animation ends: it puts the
 * button back to follow status 0, then tells the button's optional listener that following
 * finished, passing true and the button's user id.
 */
package app.ui.widget;

import android.view.animation.Animation;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowTopButton;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class FollowStatusAnimListener implements Animation.AnimationListener {
    public final FollowTopButton button;

    public FollowStatusAnimListener(FollowTopButton followTopButton) {
        this.button = followTopButton;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Repeat and start hand the animation to TracedHelpers.checkAnimationNonNull and do
        // nothing else here.
        app.trace.util.TracedHelpers.checkAnimationNonNull(43256, animation, "animation", 43256);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        app.trace.util.TracedHelpers.checkAnimationNonNull(43249, animation, "animation", 43249);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppMethodBeat.i(43251);
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The status is reset before the listener runs, so the callback already sees status 0.
        this.button.setFollowStatus(0);
        FollowTopButton followTopButton = this.button;
        FollowTopButton.FollowStatusListener followStatusListener = followTopButton.followStatusListener;
        if (followStatusListener != null) {
            followStatusListener.onFollowFinished(true, followTopButton.getUserId());
        }
        AppMethodBeat.o(43251);
    }
}
