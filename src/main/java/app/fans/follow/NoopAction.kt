/*
 * Supplies followUser's default callback, which only records trace entry and exit.
 */
package app.fans.follow

import com.tencent.matrix.trace.core.AppMethodBeat

internal object NoopAction : () -> Unit {
    override fun invoke() {
        AppMethodBeat.i(51700)
        AppMethodBeat.o(51700)
    }
}
