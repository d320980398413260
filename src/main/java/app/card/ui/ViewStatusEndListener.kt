/*
 * When an animation ends, moves the shared ViewStatus to step 2 and clears its animating flag;
 * start and repeat do nothing.
 */
package app.card.ui

import android.view.animation.Animation

class ViewStatusEndListener(private val viewStatus: CommercialManager.ViewStatus) : Animation.AnimationListener {
    override fun onAnimationRepeat(p0: Animation?) {}
    override fun onAnimationStart(p0: Animation?) {}
    override fun onAnimationEnd(p0: Animation?) {
        viewStatus.step = 2
        viewStatus.isAnimation = false
    }
}
