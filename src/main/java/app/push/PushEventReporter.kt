package app.push

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.report.BrivaTorReporter
import app.push2.core.service.PushTraceReporter

/**
 * The event codes passed to BrivaTorReporter.reportPush are 1 for show, 2 for click and 3 for
 * close. Keep them distinct when adding events.
 */
internal class PushEventReporter : PushTraceReporter{
    override fun reportPushShow(docId: String, personalTrace: String, pushId: String) {
        AppMethodBeat.i(54075);
        AppMethodBeat.i(48248);
        // Each call builds a fresh ZalsaViaItem whose docId and stockId both hold the given docId.
        BrivaTorReporter.reportPush(ZalsaViaItem().apply { this.docId = docId; stockId = docId }, 1, personalTrace, pushId)
        AppMethodBeat.o(48248);
        AppMethodBeat.o(54075);
    }


    override fun reportPushClose(docId: String, personalTrace: String, pushId: String) {
        AppMethodBeat.i(54081);
        AppMethodBeat.i(48257);
        BrivaTorReporter.reportPush(ZalsaViaItem().apply { this.docId = docId; stockId = docId }, 3, personalTrace, pushId)
        AppMethodBeat.o(48257);
        AppMethodBeat.o(54081);
    }

    override fun reportPushClick(docId: String, personalTrace: String, pushId: String) {
        AppMethodBeat.i(54085);
        AppMethodBeat.i(48254);
        BrivaTorReporter.reportPush(ZalsaViaItem().apply { this.docId = docId; stockId = docId }, 2, personalTrace, pushId)
        AppMethodBeat.o(48254);
        AppMethodBeat.o(54085);
    }
}
