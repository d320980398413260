/*
 * Animator listener that hands the parent fraction 0 for one position when the slide animation
 * ends or is cancelled; start and repeat do nothing.
 */
package playvideo.slide

import android.animation.Animator
import com.alnevia.video.playvideo.view.FrameSlideParent

class SlideAnimatorListener(
    private val parent: FrameSlideParent,
    private val position: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        parent.scrollViewPagerByFraction(position, 0f)
    }

    /**
     * A cancel resets the parent the same way as a normal end.
     */
    override fun onAnimationCancel(animation: Animator) {
        parent.scrollViewPagerByFraction(position, 0f)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
