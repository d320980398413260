/*
 * Shows the card and starts its title scroll when the animation starts, then marks the shared
 * ViewStatus as step 3 and not animating.
 */
package app.card.ui

import android.view.View
import android.view.animation.Animation

class ShowCardAnimationListener(
    private val view: View,
    private val status: CommercialManager.ViewStatus
) : Animation.AnimationListener {
    override fun onAnimationRepeat(p0: Animation?) {}

    override fun onAnimationStart(p0: Animation?) {
        view.visibility = View.VISIBLE
        CommercialManager.startTitleScroll(view)
    }

    override fun onAnimationEnd(p0: Animation?) {
        status.step = 3
        status.isAnimation = false
    }
}
