/*
 * Animates a FollowTopButton's width frame by frame and sets follow status 4 once the width
 * reaches targetWidth.
 */
package app.follow.anim

import android.animation.ValueAnimator
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowTopButton

class TopButtonWidthListener(private val topButton: FollowTopButton) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        AppMethodBeat.i(52328);
        val params = topButton.layoutParams
        params.width = animation.animatedValue as Int
        // Reassigning layoutParams requests a new layout; changing the width field alone would
        // not.
        topButton.layoutParams = params

        // The comparison is exact, so status 4 is set only when some frame's value equals
        // targetWidth, for example a final frame that ends there.
        if (animation.animatedValue as Int == topButton.targetWidth) {
            topButton.setFollowStatus(4)

        }
        AppMethodBeat.o(52328);
    }
}
