/*
 * When the listened animator ends, starts the item view's scale animation, chaining the two in
 * sequence. Android also calls onAnimationEnd after a cancel, so cancelling the first animation
 * still starts the scale.
 */
package app.norteria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public class ItemViewAnimationEndListener extends AnimatorListenerAdapter {
    public final VideoPagerItemView itemView;

    public ItemViewAnimationEndListener(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(32789);
        AppMethodBeat.i(34034);
        this.itemView.startScaleAnimation();
        AppMethodBeat.o(34034);
        AppMethodBeat.o(32789);
    }
}
