/*
 * When the animation it listens to ends, it calls super, then hides the owner's like animation and
 * refreshes like state by passing null to updateLikeState, in that order.
 */
package app.feed.follow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ItemAnimationEndListener extends AnimatorListenerAdapter {
    public final CommentItemModel owner;

    public ItemAnimationEndListener(CommentItemModel videoItemEpoxyModel) {
        this.owner = videoItemEpoxyModel;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(31035);
        super.onAnimationEnd(animator);
        this.owner.hideLikeAnimation();
        this.owner.updateLikeState(null);
        AppMethodBeat.o(31035);
    }
}
