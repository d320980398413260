/*
 * Forwards push log events to the report sender, with one method per level. Each method checks its
 * three arguments for null, wraps the document id in a new ZalsaViaItem and calls reportPush with
 * a fixed level code, the trace string and the push id. The methods differ only in that code.
 */
package app.push.service;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.push.api.PushReporter;
import app.report.ReportSender;

import kotlin.jvm.internal.Intrinsics;

public final class TraceReporter implements PushReporter {
    @Override
    public void logInfo(String docId, String personalTrace, String pushId) {
        AppMethodBeat.i(45026);
        // A null argument throws before any item is built or reported.
        Intrinsics.checkNotNullParameter(docId, "docId");
        Intrinsics.checkNotNullParameter(personalTrace, "personalTrace");
        Intrinsics.checkNotNullParameter(pushId, "pushId");
        ReportSender sender = ReportSender.INSTANCE;
        AppMethodBeat.i(46124);
        Intrinsics.checkNotNullParameter(personalTrace, "pushTrace");
        ZalsaViaItem item = new ZalsaViaItem();
        // The same id fills both docId and stockId, so the item names the document under either
        // field.
        item.docId = docId;
        item.stockId = docId;
        // logInfo sends code 3, logWarning sends 1 and logError sends 2, so the codes do not
        // follow the order of the methods.
        ReportSender.INSTANCE.reportPush(item, 3, personalTrace, pushId);
        AppMethodBeat.o(46124);
        AppMethodBeat.o(45026);
    }

    @Override
    public void logWarning(String docId, String personalTrace, String pushId) {
        AppMethodBeat.i(45021);
        Intrinsics.checkNotNullParameter(docId, "docId");
        Intrinsics.checkNotNullParameter(personalTrace, "personalTrace");
        Intrinsics.checkNotNullParameter(pushId, "pushId");
        ReportSender sender = ReportSender.INSTANCE;
        AppMethodBeat.i(46122);
        Intrinsics.checkNotNullParameter(personalTrace, "pushTrace");
        ZalsaViaItem item = new ZalsaViaItem();
        item.docId = docId;
        item.stockId = docId;
        ReportSender.INSTANCE.reportPush(item, 1, personalTrace, pushId);
        AppMethodBeat.o(46122);
        AppMethodBeat.o(45021);
    }

    @Override
    public void logError(String docId, String personalTrace, String pushId) {
        AppMethodBeat.i(45031);
        Intrinsics.checkNotNullParameter(docId, "docId");
        Intrinsics.checkNotNullParameter(personalTrace, "personalTrace");
        Intrinsics.checkNotNullParameter(pushId, "pushId");
        ReportSender sender = ReportSender.INSTANCE;
        AppMethodBeat.i(46123);
        Intrinsics.checkNotNullParameter(personalTrace, "pushTrace");
        ZalsaViaItem item = new ZalsaViaItem();
        item.docId = docId;
        item.stockId = docId;
        ReportSender.INSTANCE.reportPush(item, 2, personalTrace, pushId);
        AppMethodBeat.o(46123);
        AppMethodBeat.o(45031);
    }
}
