/*
 * Removes the preview image of VideoGarviRoPreviewFragment from layout when an animation ends;
 * start and repeat events only mark trace points.
 */
package app.garviro.edit

import android.view.View
import android.view.animation.Animation
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoPreviewFragment

// Hides the preview image when the animation ends.
class PreviewFadeOutListener(private val fragment: VideoGarviRoPreviewFragment) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        AppMethodBeat.i(45410);
        AppMethodBeat.o(45410);
    }

    override fun onAnimationEnd(animation: Animation) {
        AppMethodBeat.i(45415);
        // With no previewImage, the end event changes nothing.
        val iv = fragment.previewImage
        iv?.visibility = View.GONE
        AppMethodBeat.o(45415);
    }

    override fun onAnimationRepeat(animation: Animation) {
        AppMethodBeat.i(45420);
        AppMethodBeat.o(45420);
    }
}
