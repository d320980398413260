/*
 * Copies the animated progress into the spinner and redraws its view while shouldInvalidate is
 * set.
 */
package ui.spinner

import android.animation.ValueAnimator

class ProgressUpdateListener(val spinner: SpinnerDrawable) :
    ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animation: ValueAnimator) {
        spinner.progress = (animation.animatedValue as Float);
        // Progress below 5 switches redrawing back on after RepeatListener cleared it.
        if(spinner.progress < 5) spinner.shouldInvalidate = true

        if (spinner.shouldInvalidate) {
            spinner.view.invalidate();
        }
    }

}
