/*
 * Holds one shared e_2 whose members do nothing: n and d return null, i returns the same object, h
 * returns false, and h0 and cancel ignore their calls.
 */
package app.net.preconnect

import com.tencent.matrix.trace.core.AppMethodBeat
import z.a0_2
import z.e0
import z.e_2
import z.f

object NoopCalls {
    val noopCall = object : e_2 {
        override fun n(): a0_2? {
            return null
        }

        override fun d(): e0? {
            return null
        }

        override fun i(): e_2 {
            return this
        }

        override fun h0(callback: f) {
            AppMethodBeat.i(29501)
            AppMethodBeat.o(29501)
        }

        override fun cancel() {
            // No-op
        }

        override fun h(): Boolean {
            return false
        }
    }
}
