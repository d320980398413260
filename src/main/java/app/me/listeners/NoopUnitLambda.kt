/*
 * Stateless callback that does nothing when invoked.
 */
package app.me.listeners

import com.tencent.matrix.trace.core.AppMethodBeat

object NoopUnitLambda : ()->Unit {
    override fun invoke() {
        AppMethodBeat.i(54313);
        AppMethodBeat.o(54313);
    }
}
