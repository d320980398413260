/*
 * Animator listener that hides an OverlayHolder when the animation ends. The null check rejects a
 * null animator before anything else runs.
 */
package app.slideup.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final OverlayHolder holder;

    public HideAnimatorListener(OverlayHolder overlayHolder) {
        this.holder = overlayHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(31339);
        Intrinsics.checkNotNullParameter(animator, "animation");
        // hide runs before the base adapter's callback, so the overlay is already hidden by the
        // time super returns.
        this.holder.hide();
        super.onAnimationEnd(animator);
        AppMethodBeat.o(31339);
    }
}
