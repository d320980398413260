/*
 * Holds no state, and its initializer only opens and closes one trace pair.
 */
package app.brivator.report

import com.tencent.matrix.trace.core.AppMethodBeat

object ReportHolder {
    init {
        AppMethodBeat.i(47999)
        AppMethodBeat.o(47999)
    }
}
