/*
 * Sets the given View's width to each animated Int frame through the updateWidth extension; an
 * animated value that is not an Int makes the cast throw.
 */
package app.animation.view

import android.animation.ValueAnimator
import android.view.View

import com.tencent.matrix.trace.core.AppMethodBeat

import unnamed.updateWidth

class WidthUpdateListener(val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        AppMethodBeat.i(50555);
        val value = animation.animatedValue as Int
        view.updateWidth(value)
        AppMethodBeat.o(50555);
    }
}
