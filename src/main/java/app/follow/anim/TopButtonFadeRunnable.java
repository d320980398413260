/*
 * Deferred fade-out for a FollowTopButton. When run, it clears any running animation and plays a
 * fully opaque to fully transparent AlphaAnimation on the button, and also on its icon when
 * fadeIcon is set. The animation is built on the first run and kept in the button's fadeAnimation
 * field; later runs reset and reuse it.
 */
package app.follow.anim;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowTopButton;

import kotlin.jvm.internal.Intrinsics;

public final class TopButtonFadeRunnable implements Runnable {
    public final FollowTopButton topButton;

    public TopButtonFadeRunnable(FollowTopButton followTopButton) {
        this.topButton = followTopButton;
    }

    @Override
    public final void run() {
        FollowTopButton followTopButton = this.topButton;
        int i = FollowTopButton.DEFAULT_FLAGS;
        AppMethodBeat.i(52320);
        Intrinsics.checkNotNullParameter(followTopButton, "this$0");
        AppMethodBeat.i(52231);
        // Clearing first stops any animation already running on the button, so the fade does not
        // start on top of it.
        followTopButton.clearAnimation();
        AlphaAnimation alphaAnimation = followTopButton.fadeAnimation;
        // First run: the animation is built with the button's fadeDuration, keeps its transparent
        // end state after finishing and gets a TopButtonFollowListener.
        if (alphaAnimation == null) {
            (followTopButton.fadeAnimation = new AlphaAnimation(1.0f, 0.0f)).setDuration(followTopButton.fadeDuration);
            AlphaAnimation alphaAnimation3 = followTopButton.fadeAnimation;
            if (alphaAnimation3 != null) {
                alphaAnimation3.setFillAfter(true);
            }
            AlphaAnimation alphaAnimation4 = followTopButton.fadeAnimation;
            if (alphaAnimation4 != null) {
                alphaAnimation4.setAnimationListener(new TopButtonFollowListener(followTopButton));
            }
        } else {
            // Later runs rewind the shared animation so it plays again from full opacity.
            alphaAnimation.reset();
        }
        followTopButton.startAnimation(followTopButton.fadeAnimation);
        if (followTopButton.fadeIcon) {
            ImageView imageView = followTopButton.iconView;
            if (imageView != null) {
                // The icon reuses the button's own animation object, so both fade on the same
                // timeline.
                imageView.startAnimation(followTopButton.fadeAnimation);
            }
        }
        AppMethodBeat.o(52231);
        AppMethodBeat.o(52320);
    }
}
