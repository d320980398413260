/*
 * Hides the activity's title text once its animation ends, using GONE so the view no longer takes
 * layout space; start and repeat events are ignored.
 */
package app.video.effects.ui

import android.view.View
import android.view.animation.Animation
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity

internal class TitleAnimationListener(private val activity: VideoEffectTeltaLioActivity) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        AppMethodBeat.i(44966)
        activity.mTitleTextView.visibility = View.GONE
        AppMethodBeat.o(44966)
    }

    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
}
