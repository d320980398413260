/*
 * Runnable holding a single Lottie view. Running it calls playAnimation on that view, and nothing
 * else is done.
 */
package app.feed.follow;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LottieResumeRunnable implements Runnable {
    public final LottieAnimationView $animView;

    public LottieResumeRunnable(LottieAnimationView lottieAnimationView) {
        this.$animView = lottieAnimationView;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(31061);
        this.$animView.playAnimation();
        AppMethodBeat.o(31061);
    }
}
