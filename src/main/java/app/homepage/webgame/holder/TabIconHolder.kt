package app.homepage.webgame.holder

import ui.binding.Attachable
import ui.binding.api.AttachTarget
import com.tencent.matrix.trace.core.AppMethodBeat

// The constructor argument is not used.
class TabIconHolder(value: Int) : Attachable() {

    override fun attach(t: AttachTarget) {
        AppMethodBeat.i(49247)
        // The cast throws ClassCastException unless the target implements Payload.
        target = t as Payload
        AppMethodBeat.o(49247)
    }

    interface Payload : AttachTarget {
    }

}
