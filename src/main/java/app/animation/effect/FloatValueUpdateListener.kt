/*
 * Writes each animated Float frame into the owner ScaleEffect's progress. Unlike the alpha
 * listeners, it never invalidates a view itself.
 */
package app.animation.effect

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

import com.tencent.matrix.trace.core.AppMethodBeat

class FloatValueUpdateListener(val owner: ScaleEffect, interpolator: TimeInterpolator)
    : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        AppMethodBeat.i(50606);
        owner.progress = animation.animatedValue as Float
        AppMethodBeat.o(50606);
    }

}
