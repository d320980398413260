/*
 * When the fade-out animation ends, a user-locked player view only gets its ad button holder back
 * to full opacity. Otherwise the view slides the ad button in.
 */
package app.player.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.playerimpl.BaseAdPlayerView;

public class AdFadeOutListener extends AnimatorListenerAdapter{

    public final BaseAdPlayerView playerView;

    public AdFadeOutListener(BaseAdPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // Matrix tracing markers: o is called with the same id before each return.
        AppMethodBeat.i(59607);
        if (playerView.userLocked) {
            playerView.adButtonParent.setAlpha(1.0f);
            AppMethodBeat.o(59607);
            return;
        }
        playerView.slideInAdButton();
        AppMethodBeat.o(59607);
    }
}
