/*
 * Holds no state; its initialiser just opens and closes one trace marker.
 */
package app.push2

import com.tencent.matrix.trace.core.AppMethodBeat

object PushTraceHolder {
    init {
        AppMethodBeat.i(60635);
        AppMethodBeat.o(60635);
    }
}
