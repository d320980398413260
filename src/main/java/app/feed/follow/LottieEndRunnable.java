/*
 * Runnable that starts playback of the Lottie view it was constructed with. It has no other effect
 * apart from the trace calls.
 */
package app.feed.follow;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LottieEndRunnable implements Runnable {
    public final LottieAnimationView $animView;

    public LottieEndRunnable(LottieAnimationView lottieAnimationView) {
        this.$animView = lottieAnimationView;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(31045);
        this.$animView.playAnimation();
        AppMethodBeat.o(31045);
    }
}
