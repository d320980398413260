/*
 * Sets the given view to GONE, taking it out of layout, once the attached view animation ends;
 * start and repeat callbacks only record trace points.
 */
package app.video.edit.follow.guide

import android.view.View
import android.view.animation.Animation
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Animation listener that hides the view when the animation ends.
 */
class FadeOutAnimationListener(
    private val view: View
) : Animation.AnimationListener {
    
    override fun onAnimationStart(animation: Animation) {
        AppMethodBeat.i(43281)
        AppMethodBeat.o(43281)
    }

    override fun onAnimationRepeat(animation: Animation) {
        AppMethodBeat.i(43293)
        AppMethodBeat.o(43293)
    }
    
    /**
     * Fires once per animation, not per repeat, so a repeating animation hides the view only after
     * its last cycle.
     */
    override fun onAnimationEnd(animation: Animation) {
        AppMethodBeat.i(43288)
        view.visibility = View.GONE
        AppMethodBeat.o(43288)
    }
}
