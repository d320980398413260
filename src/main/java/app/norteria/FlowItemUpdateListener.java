/*
 * Turns a comment-show event into a play report for the item on screen. The event is ignored
 * unless it is non-null, the controller has a current item, and that item's docId equals the
 * event's docId. When all three hold, the event's duration is wrapped in an OptBeanItems and
 * reported through CloudReporter for the current item with type 11.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

import app.comment2.CommentShowInfo;
import app.report.CloudReporter;
import common.core.event.EventBus;

public class FlowItemUpdateListener implements EventBus.Observer {
    public final NorteRiaController controller;

    public FlowItemUpdateListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(32618);
        CommentShowInfo commentShowInfo = (CommentShowInfo) o;
        AppMethodBeat.i(32613);
        ZalsaViaItem zalsaViaItem;
        if (commentShowInfo == null
                || (zalsaViaItem = controller.currentItem2) == null
                || !TextUtils.equals(zalsaViaItem.docId, commentShowInfo.docId)) {
            AppMethodBeat.o(32613);
        } else {
            // currentItem2 is read again here rather than reusing zalsaViaItem, and the null check
            // below guards this second read.
            ZalsaViaItem currentItem = controller.currentItem2;
            long duration = commentShowInfo.duration;
            AppMethodBeat.i(48230);
            if (currentItem != null) {
                // Only the duration slot carries a value; every other field is left null or false.
                CloudReporter.OptBeanItems optBeanItems = new CloudReporter.OptBeanItems(null, Long.valueOf(duration), null, null, false, null, null, null, false, 504);
                CloudReporter.reportPlayWithDefaults(CloudReporter.INSTANCE, currentItem, 11, optBeanItems, false, 8);
            }
            AppMethodBeat.o(48230);
            AppMethodBeat.o(32613);
        }
        AppMethodBeat.o(32618);
    }
}
