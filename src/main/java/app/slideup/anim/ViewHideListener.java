/*
 * Animator listener that calls hide on its TextOverlayHolder when the animation ends, before
 * passing the event to the base adapter.
 */
package app.slideup.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ViewHideListener extends AnimatorListenerAdapter {
    public final TextOverlayHolder holder;

    public ViewHideListener(TextOverlayHolder textOverlayHolder) {
        this.holder = textOverlayHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(31346);
        this.holder.hide();
        super.onAnimationEnd(animator);
        AppMethodBeat.o(31346);
    }
}
