/*
 * Makes the BaseAtView visible as soon as its animation starts, so the view shows for the whole
 * animation; end and repeat events do nothing.
 */
package app.at.observer

import android.view.View
import android.view.animation.Animation
import com.alnevia.at.view.BaseAtView

/**
 * AtView显示动画监听
 */
class ShowOnAnimStartListener(
    private val view: BaseAtView
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
