/*
 * A Boolean callback that finishes the hosting activity when given true and does nothing on false.
 */
package app.collage.edit.fragment.callback

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment

class FinishOnTrueCallback(
    private val fragment: CollageVerFragment
) : (Boolean) -> Unit {
    override fun invoke(hide: Boolean) {
        AppMethodBeat.i(45245)
        if (hide) {
            // The safe call skips finishing when the fragment has no activity.
            fragment.getAppCompatActivity()?.finish()
        }
        AppMethodBeat.o(45245)
    }
}
