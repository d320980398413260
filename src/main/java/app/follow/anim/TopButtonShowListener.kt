/*
 * Makes a FollowTopButton visible as its show animation begins, and switches it to status 1 when
 * the animation ends.
 */
package app.follow.anim

import android.view.View
import android.view.animation.Animation
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowTopButton

class TopButtonShowListener(private val topButton: FollowTopButton) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        AppMethodBeat.i(52259);
        // Visibility is set at the start, so the button is on screen for the whole animation
        // rather than appearing only after it.
        topButton.visibility = View.VISIBLE
        AppMethodBeat.o(52259);
    }

    override fun onAnimationEnd(animation: Animation) {
        AppMethodBeat.i(52265);
        topButton.switchStatus(1)
        AppMethodBeat.o(52265);
    }

    override fun onAnimationRepeat(animation: Animation) {
        AppMethodBeat.i(52270);
        AppMethodBeat.o(52270);
    }
}
