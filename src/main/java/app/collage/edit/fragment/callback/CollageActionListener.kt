/*
 * Bridges a StateListener's three callbacks to CollageVerFragment. The show and hide callbacks
 * reopen the item at the stored position, and every callback reports the fragment's collage id to
 * StatsReporter under its own label.
 */
package app.collage.edit.fragment.callback

import app.ui.listener.StateListener
import app.video.upload.StatsReporter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment

class CollageActionListener(
    private val fragment: CollageVerFragment,
    private val position: Int
) : StateListener {
    override fun onShow() {
        AppMethodBeat.i(45250)
        // Only this path passes expand = true; onHide uses the parameter's default.
        fragment.openItemAtOrDefault(position, expand = true)
        StatsReporter.report(fragment.collageBean?.id, "random")
        AppMethodBeat.o(45250)
    }

    override fun onHide() {
        AppMethodBeat.i(45256)
        fragment.openItemAtOrDefault(position)
        StatsReporter.report(fragment.collageBean?.id, "ok")
        AppMethodBeat.o(45256)
    }

    override fun onError() {
        AppMethodBeat.i(45260)
        // An error only reports; the item at position is left as it is.
        StatsReporter.report(fragment.collageBean?.id, "close")
        AppMethodBeat.o(45260)
    }
}
