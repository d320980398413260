package app.cloudconfig

import app.report.BrivaTorReporter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

/**
 * Holds no state; each call forwards the item to BrivaTorReporter with the same fixed arguments.
 */
object CommentActionReporter {
    /**
     * Report the action of commenting
     *
     * @param item comment context
     */
    fun reportCommentAction(item: ZalsaViaItem) {
        AppMethodBeat.i(48650);
        BrivaTorReporter.reportCommentAction(item, 13, null)
        AppMethodBeat.o(48650);
    }
}
