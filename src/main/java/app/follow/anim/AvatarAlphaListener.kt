/*
 * Fades the avatar's follow-plus view as a ValueAnimator runs, turning each Int frame value into
 * an alpha.
 */
package app.follow.anim

import android.animation.ValueAnimator
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowAvatarView

class AvatarAlphaListener(private val avatarView: FollowAvatarView) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        AppMethodBeat.i(52589);
        avatarView.followPlusView?.apply {
            // The cast needs an Int animator, and 300 is full opacity: a frame value of 150 gives
            // 0.5.
            alpha = (animation.animatedValue as Int) / 300f
        }
        AppMethodBeat.o(52589);
    }
}
