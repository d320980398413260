/*
 * Chains animations on a pager item view: when the watched animator ends, including an end that
 * follows a cancel, the item plays its scale animation. The other animator callbacks keep the
 * adapter's empty defaults.
 */
package app.norteria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public class PagerItemHideAnimatorListener extends AnimatorListenerAdapter {
    public final VideoPagerItemView itemView;

    public PagerItemHideAnimatorListener(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(22769);
        AppMethodBeat.i(27963);
        this.itemView.playScaleAnimation();
        AppMethodBeat.o(27963);
        AppMethodBeat.o(22769);
    }
}
