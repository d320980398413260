/*
 * Sets the given View's height to each animated Int frame through the updateHeight extension, so
 * the animator must be built with Int values.
 */
package app.animation.view

import android.animation.ValueAnimator
import android.view.View

import com.tencent.matrix.trace.core.AppMethodBeat

import unnamed.updateHeight

class HeightUpdateListener(val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        AppMethodBeat.i(50558);
        val value = animation.animatedValue as Int
        view.updateHeight(value)
        AppMethodBeat.o(50558);
    }
}
