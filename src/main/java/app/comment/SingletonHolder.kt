/*
 * Empty singleton object whose initializer only records Matrix method-trace entry and exit
 * markers.
 */
package app.comment

import com.tencent.matrix.trace.core.AppMethodBeat

object SingletonHolder {
    init {
        AppMethodBeat.i(48940)
        AppMethodBeat.o(48940)
    }
}
