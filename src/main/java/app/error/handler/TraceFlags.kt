/*
 * Holds NONE, a zero flag value; loading the object records one empty trace entry and exit.
 */
package app.error.handler

import com.tencent.matrix.trace.core.AppMethodBeat

object TraceFlags {
    const val NONE = 0x0

    init {
        AppMethodBeat.i(52837)
        AppMethodBeat.o(52837)
    }
}
