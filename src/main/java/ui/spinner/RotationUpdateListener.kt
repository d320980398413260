/*
 * Stores each animated Float as the spinner's rotation angle, without invalidating the view.
 */
package ui.spinner

import android.animation.ValueAnimator

class RotationUpdateListener(val spinner: SpinnerDrawable) :
    ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        spinner.rotationAngle = (animation.animatedValue as Float);
    }

}
