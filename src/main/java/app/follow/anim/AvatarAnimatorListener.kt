/*
 * Hides the avatar's follow-plus view once its animator stops, whether it finishes or is
 * cancelled. Start and repeat only record trace entry and exit.
 */
package app.follow.anim

import android.animation.Animator
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowAvatarView

class AvatarAnimatorListener(private val avatarView: FollowAvatarView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        AppMethodBeat.i(52249);

        AppMethodBeat.o(52249);
    }

    override fun onAnimationEnd(animation: Animator) {
        AppMethodBeat.i(52254);
        avatarView.hideFollowPlus()
        AppMethodBeat.o(52254);
    }

    override fun onAnimationCancel(animation: Animator) {
        AppMethodBeat.i(52260);
        // Cancel takes the same step as end, so an interrupted animation still hides the plus
        // view.
        avatarView.hideFollowPlus()
        AppMethodBeat.o(52260);
    }

    override fun onAnimationRepeat(animation: Animator) {
        AppMethodBeat.i(52266);

        AppMethodBeat.o(52266);
    }
}
