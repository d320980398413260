/*
 * Chains one animation into another: when the animator it is attached to finishes, it starts the
 * comment item's press animation.
 */
package app.feed.follow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final CommentItemModel model;

    public AnimationEndListener(CommentItemModel commentItemModel) {
        this.model = commentItemModel;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(31225);
        k1.w.c.k.e(animator, "animation");
        // This runs from the end callback, so the press animation starts only after the earlier
        // animation has stopped.
        this.model.playPressAnimation();
        AppMethodBeat.o(31225);
    }
}
