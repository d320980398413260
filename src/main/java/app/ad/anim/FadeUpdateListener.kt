/*
 * On each animation frame, copies the animator's current value into the alpha of every non-null
 * view.
 */
package app.ad.anim

import android.animation.ValueAnimator
import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat

internal class FadeUpdateListener(
    private val views: Array<View?>,
    private val endCallback: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        AppMethodBeat.i(40693)
        for (view in views) {
            // Throws ClassCastException unless the animator produces Float values.
            view?.alpha = animation.animatedValue as Float
        }
        AppMethodBeat.o(40693)
    }
}
