/*
 * Turns a Kotlin lambda into an animator listener that runs it when the animation reports its end.
 */
package ad.openingpage.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tencent.matrix.trace.core.AppMethodBeat

class AnimationEndCallback(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        AppMethodBeat.i(49606)
        callback()
        AppMethodBeat.o(49606)
    }
}
