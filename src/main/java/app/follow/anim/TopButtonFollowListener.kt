/*
 * When a follow animation on a FollowTopButton ends, sets follow status 0 and tells any listener
 * that the user is now followed.
 */
package app.follow.anim

import android.view.animation.Animation
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowTopButton

class TopButtonFollowListener(private val topButton: FollowTopButton) :
    Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
        AppMethodBeat.i(52187);
        AppMethodBeat.o(52187);
    }

    override fun onAnimationStart(animation: Animation) {
        AppMethodBeat.i(52179);
        AppMethodBeat.o(52179);
    }

    override fun onAnimationEnd(animation: Animation) {
        AppMethodBeat.i(52183);
        // The status is set before the listener runs, so the callback already sees the updated
        // state.
        topButton.setFollowStatus(0)
        topButton.followListener?.onFollowChanged(true, topButton.userId)
        AppMethodBeat.o(52183);
    }
}
