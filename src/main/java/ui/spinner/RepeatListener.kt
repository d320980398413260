package ui.spinner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RepeatListener(val spinner: SpinnerDrawable) :
    AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animation: Animator) {
        // Every second repeat moves the start angle on by 100 degrees.
        spinner.flipped = !spinner.flipped
        if (spinner.flipped) {
            spinner.angleOffset = (spinner.angleOffset + 100f) % 360
        }
        // Redraws pause until progress drops below 5 again.
        spinner.shouldInvalidate = false
    }
}
