/*
 * Default link-click callback that ignores the link; its body only records trace entry and exit
 * markers.
 */
package app.privacy

import com.tencent.matrix.trace.core.AppMethodBeat

object NoOpLinkCallback : Function1<String, Unit> {
    override fun invoke(linkUrl: String) {
        AppMethodBeat.i(40375)
        AppMethodBeat.i(40373)
        AppMethodBeat.o(40373)
        AppMethodBeat.o(40375)
    }
}
