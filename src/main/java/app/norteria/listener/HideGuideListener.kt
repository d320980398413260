/*
 * Hides the holder's guide once an Animator finishes, then runs the adapter's default end
 * handling.
 */
package app.norteria.listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class HideGuideListener(
    private val holder: SlideUpHolder
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        holder.hideGuide()
        super.onAnimationEnd(animation)
    }
}
