package app.ui.widget

import android.animation.ValueAnimator
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowTopButton

/**
 * Applies the animated width to the button and switches its follow status
 * once the animation reaches the target value.
 */
class FollowTopButtonWidthUpdater(private val button: FollowTopButton) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        AppMethodBeat.i(43345)
        val layoutParams = button.layoutParams
        // This cast throws unless the animator produces Int values.
        layoutParams.width = animation.animatedValue as Int
        // Reassigning the params makes the view request a new layout; editing them in place alone
        // would not.
        button.layoutParams = layoutParams
        // Status changes only on a frame whose width exactly equals originalHeight.
        if (animation.animatedValue as Int == button.endWidth) {
            button.followStatus = 4
        }
        AppMethodBeat.o(43345)
    }

}
