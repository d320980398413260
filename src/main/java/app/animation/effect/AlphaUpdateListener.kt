/*
 * Copies each animated Float frame into the owner AlphaEffect's alpha, then invalidates its view
 * so the next draw uses the new alpha.
 */
package app.animation.effect

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

import com.tencent.matrix.trace.core.AppMethodBeat

class AlphaUpdateListener(val owner: AlphaEffect, interpolator: TimeInterpolator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        AppMethodBeat.i(50599);
        owner.alpha = animation.animatedValue as Float
        owner.view.invalidate()
        AppMethodBeat.o(50599);
    }

}
