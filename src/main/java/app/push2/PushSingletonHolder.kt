/*
 * Holds no state; its initialiser only records an empty pair of trace markers.
 */
package app.push2

import com.tencent.matrix.trace.core.AppMethodBeat

object PushSingletonHolder {
    init {
        AppMethodBeat.i(40514);
        AppMethodBeat.o(40514);
    }
}
