package app.video.upload.effects.record

import android.content.Context
import android.view.OrientationEventListener
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity

internal class OrientationListener constructor(
    private val host: RecordFragmentHolder,
    context: Context,
    rate: Int
) : OrientationEventListener(context, rate) {

    override fun onOrientationChanged(orientation: Int) {
        AppMethodBeat.i(34770)
        // ORIENTATION_UNKNOWN comes in when the device lies flat, so skip the relayout. The exit
        // marker must run before returning so trace markers stay paired.
        if (orientation == ORIENTATION_UNKNOWN) {
            AppMethodBeat.o(34770)
            return
        }
        val fragment = host.fragment
        RecordLayoutHelper.onOrientationChanged(
            fragment.timeline,
            fragment.demoFloatLayout,
            fragment.demoLiveWindow,
            fragment.streamingContext,
            fragment.demoHeight.toInt(),
            fragment.demoWidth.toInt(),
            fragment.recordedPositionUs,
            fragment.activity.let { it as? VideoEffectTeltaLioActivity }?.stateReady ?: false
        )
        AppMethodBeat.o(34770)
    }

}
