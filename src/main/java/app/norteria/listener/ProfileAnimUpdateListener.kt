/*
 * Passes each ValueAnimator frame's float to the profile controller as a margin, truncated toward
 * zero, so 12.9 becomes 12.
 */
package app.norteria.listener

import android.animation.ValueAnimator
import com.alnevia.video.norteria.slideleft.SlideProfileController

class ProfileAnimUpdateListener(
    private val profile: SlideProfileController
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val param = animator.animatedValue as Float
        profile.setProfileMargin(param.toInt())
    }
}
