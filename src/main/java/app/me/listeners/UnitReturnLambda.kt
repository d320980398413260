/*
 * Stateless callback that returns Unit when invoked, behaving like NoopUnitLambda.
 */
package app.me.listeners

import com.tencent.matrix.trace.core.AppMethodBeat

object UnitReturnLambda : () -> Unit {
    override fun invoke(): Unit {
        AppMethodBeat.i(54959);
        val unit = Unit
        AppMethodBeat.o(54959);
        return unit
    }
}
