/*
 * Forwards each animation frame's fraction for a fixed position to the parent's
 * scrollViewPagerByFraction.
 */
package playvideo.slide

import android.animation.ValueAnimator
import com.alnevia.video.playvideo.view.FrameSlideParent

class SlideAnimatorUpdateListener(private val parent: FrameSlideParent, private val position: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, as ofFloat does; other values fail this cast.
        val fraction: Float = animation.animatedValue as Float
        parent.scrollViewPagerByFraction(position, fraction)
    }
}
