/*
 * Writes each animated Int frame into the owner AlphaEffect's value and invalidates its view. The
 * animator must produce Int values, or the cast throws.
 */
package app.animation.effect

import android.animation.ValueAnimator

import com.tencent.matrix.trace.core.AppMethodBeat

class IntValueUpdateListener(val owner: AlphaEffect) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        AppMethodBeat.i(50634);
        owner.value = animation.animatedValue as Int
        owner.view.invalidate()
        AppMethodBeat.o(50634);
    }

}
