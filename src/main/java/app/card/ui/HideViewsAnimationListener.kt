/*
 * Hides fromView, if given, as soon as the animation starts, and hides toView once it ends;
 * repeats are ignored.
 */
package app.card.ui

import android.view.View
import android.view.animation.Animation

class HideViewsAnimationListener(private val fromView: View?, private val toView: View) : Animation.AnimationListener {
    override fun onAnimationStart(p0: Animation?) {
        fromView?.visibility = View.GONE
    }

    override fun onAnimationRepeat(p0: Animation?) {}
    override fun onAnimationEnd(p0: Animation?) {
        toView.visibility = View.GONE
    }
}
