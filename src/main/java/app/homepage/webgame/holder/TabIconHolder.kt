/*
 * Keeps the payload passed to attach as its target, with the assignment wrapped in matching
 * AppMethodBeat enter and exit calls.
 */
package app.homepage.webgame.holder

import ui.binding.Attachable
import ui.binding.api.AttachTarget
import com.tencent.matrix.trace.core.AppMethodBeat

// The constructor argument is not used.
class TabIconHolder(value: Int) : Attachable<TabIconHolder.Payload>() {

    override fun attach(t: Payload) {
        AppMethodBeat.i(49247)
        target = t
        AppMethodBeat.o(49247)
    }

    interface Payload : AttachTarget {
    }

}
