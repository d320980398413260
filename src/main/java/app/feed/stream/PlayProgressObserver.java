/*
 * Reports the stay time for the item on screen: when a posted comment-show info names the current
 * item's document, its duration is sent to the report sender.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.playvideo.viewmodel.PlayVideoEventHandler;

import app.comment.gif.CommentShowInfo;
import app.report.ReportSender;

import common.core.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class PlayProgressObserver implements EventBus.ChangeListener {
    public final PlayVideoEventHandler handler;

    public PlayProgressObserver(PlayVideoEventHandler handler) {
        this.handler = handler;
    }

    @Override // base.common.event.EventBus.ChangeListener
    public void onChanged(Object value) {
        AppMethodBeat.i(31561);
        CommentShowInfo commentShowInfo = (CommentShowInfo) value;
        AppMethodBeat.i(31557);
        String str = commentShowInfo != null ? commentShowInfo.docId : null;
        ZalsaViaItem item = this.handler.viewModel.getCurrentItem();
        // areEqual is also true when both sides are null. For example, a null event while no item
        // is current still calls the reporter, with a null item and a duration of 0.
        if (Intrinsics.areEqual(str, item != null ? item.docId : null)) {
            ReportSender.reportStockTime(this.handler.viewModel.getCurrentItem(), commentShowInfo != null ? commentShowInfo.duration : 0L);
        }
        AppMethodBeat.o(31557);
        AppMethodBeat.o(31561);
    }
}
