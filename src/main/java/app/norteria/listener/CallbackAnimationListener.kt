/*
 * Adapts a view Animation's end event to a plain callback and ignores start and repeat events.
 */
package app.norteria.listener

import android.view.animation.Animation

class CallbackAnimationListener(
    private val onEnd: () -> Unit
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        onEnd()
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
