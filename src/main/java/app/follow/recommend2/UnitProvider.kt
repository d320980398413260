/*
 * A no-op function object whose call only opens and closes one trace id.
 */
package app.follow.recommend2

import com.tencent.matrix.trace.core.AppMethodBeat

object UnitProvider : () -> Unit {
    override fun invoke() {
        AppMethodBeat.i(52083)
        AppMethodBeat.o(52083)
    }
}
