/*
 * Frames PromptFragment's animator set: the prompt is shown at full opacity when the set starts
 * and removed from layout when it ends.
 */
package video.upload.effects.prompt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat

class PromptAnimatorListener(
    private val fragment: PromptFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        AppMethodBeat.i(43346);
        fragment.promptView?.visibility = View.VISIBLE
        fragment.promptView?.alpha = 1f
        AppMethodBeat.o(43346);
    }

    /**
     * Android also calls this after cancel(), so a cancelled prompt is hidden as well.
     */
    override fun onAnimationEnd(animation: Animator) {
        AppMethodBeat.i(43354);
        fragment.promptView?.visibility = View.GONE
        AppMethodBeat.o(43354);
    }
}
