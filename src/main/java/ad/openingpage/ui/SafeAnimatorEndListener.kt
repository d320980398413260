/*
 * Runs a lambda after the base end handling when an animation ends; unlike AnimationEndCallback,
 * it takes a non-null Animator.
 */
package ad.openingpage.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tencent.matrix.trace.core.AppMethodBeat

class SafeAnimatorEndListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        AppMethodBeat.i(49590)
        super.onAnimationEnd(animation)
        this.callback()
        AppMethodBeat.o(49590)
    }
}
