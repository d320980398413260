/*
 * Animator listener bound to one CommentItemModel. When the animation ends, it hides that model's
 * follow animation and then resets its like state by calling updateLikeState with null.
 */
package app.feed.follow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EndAnimListener extends AnimatorListenerAdapter {
    public final CommentItemModel $feed;

    public EndAnimListener(CommentItemModel commentItemModel) {
        this.$feed = commentItemModel;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(31015);
        super.onAnimationEnd(animator);
        this.$feed.hideFollowAnimation();
        this.$feed.updateLikeState(null);
        AppMethodBeat.o(31015);
    }
}
