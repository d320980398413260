/*
 * Wraps one LottieAnimationView so playAnimation can be posted as a Runnable. The view reference
 * is fixed at construction.
 */
package app.feed.follow;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LottiePlayRunnable implements Runnable {
    public final LottieAnimationView $animView;

    public LottiePlayRunnable(LottieAnimationView lottieAnimationView) {
        this.$animView = lottieAnimationView;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(31026);
        this.$animView.playAnimation();
        AppMethodBeat.o(31026);
    }
}
