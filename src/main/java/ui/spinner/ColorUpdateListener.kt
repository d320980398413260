/*
 * Copies each animated Int colour into the ring drawable and invalidates its view to redraw.
 */
package ui.spinner

import android.animation.ValueAnimator

class ColorUpdateListener(val spinner: ProgressRingDrawable) :
    ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        spinner.color = (animation.animatedValue as Int);
        spinner.view.invalidate()
    }
}
