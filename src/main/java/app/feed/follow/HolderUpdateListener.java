/*
 * Animator listener that finishes the like animation on one SlideAdModel and then refreshes the
 * bound holder's like count and like view from the item.
 */
package app.feed.follow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.util.NumberFormatter;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class HolderUpdateListener extends AnimatorListenerAdapter {
    public final SlideAdModel host;

    public HolderUpdateListener(SlideAdModel slideAdModel) {
        this.host = slideAdModel;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(31119);
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.host.stopLikeAnimation();
        // The count text is rebuilt from item.likeCount after the animation stops. mHolder must
        // still be bound at this point.
        this.host.mHolder.getLikeCount().setText(NumberFormatter.formatCount(this.host.item.likeCount, false));
        this.host.mHolder.getLikeView().setSelected(this.host.item.isLiked);
        AppMethodBeat.o(31119);
    }
}
