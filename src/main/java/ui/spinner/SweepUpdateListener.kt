/*
 * Stores each animated Float as the ring's sweep angle and invalidates its view to redraw.
 */
package ui.spinner

import android.animation.ValueAnimator

class SweepUpdateListener(val spinner: ProgressRingDrawable) :
    ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        spinner.sweepAngle = (animation.animatedValue as Float);
        spinner.view.invalidate();
    }
}
