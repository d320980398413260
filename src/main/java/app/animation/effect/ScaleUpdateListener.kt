/*
 * Sets the owner ScaleEffect's scale from each animated Float frame, and invalidates its view
 * whenever needsRedraw is set.
 */
package app.animation.effect

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

import com.tencent.matrix.trace.core.AppMethodBeat

class ScaleUpdateListener(val owner: ScaleEffect, interpolator: TimeInterpolator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        AppMethodBeat.i(50609);
        owner.scale = animation.animatedValue as Float
        // Below 5 the flag is forced on and never cleared here, so every later frame also redraws.
        if (owner.scale < 5) {
            owner.needsRedraw = true
        }
        if (owner.needsRedraw) {
            owner.view.invalidate()
        }
        AppMethodBeat.o(50609);
    }
}
