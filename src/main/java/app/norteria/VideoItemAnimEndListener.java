/*
 * Once an animation ends, hides the unlike animation on the given video pager item and then
 * refreshes that item's like state.
 */
package app.norteria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

public class VideoItemAnimEndListener extends AnimatorListenerAdapter {
    public final VideoPagerItemView itemView;

    public VideoItemAnimEndListener(VideoPagerItemView videoPagerItemView) {
        this.itemView = videoPagerItemView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The i and o calls bracket this method with the same id for Matrix method tracing, so
        // they must stay paired.
        AppMethodBeat.i(22484);
        super.onAnimationEnd(animator);
        this.itemView.hideUnlikeAnimation();
        this.itemView.refreshLikeState();
        AppMethodBeat.o(22484);
    }
}
