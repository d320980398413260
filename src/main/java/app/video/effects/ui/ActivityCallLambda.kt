/*
 * Deferred no-argument callback that, when invoked, asks the given activity to refresh its sticker
 * red-dot, wrapped in method-beat trace markers.
 */
package app.video.effects.ui

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity
import kotlin.jvm.internal.Lambda

internal class ActivityCallLambda(private val activity: VideoEffectTeltaLioActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        AppMethodBeat.i(44073)
        activity.updateStickerRedDot()
        AppMethodBeat.o(44073)
    }
}
