package e.session.report

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Constants used in Session report
 */
object ReportConstants {
    /**
     * Zero; SessionHelper.DEFAULT_VALUE holds the same value.
     */
    const val DEFAULT_VALUE = 0

    init {
        AppMethodBeat.i(48219)
        AppMethodBeat.o(48219)
    }
}
