/*
 * Receives a document id and brings the feed's page for that id up to date. The page index comes
 * from NorteRiaController.findIndexByDocId. When an index is found, the visible page view's
 * comment count is updated and a CommentActionReporter coroutine is launched on the app dispatcher
 * scope for the item at that index. A "comment" page event is reported only when the id matches
 * the one currently shown.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.cloudconfig.CommentActionReporter;
import app.util.CoroutineUtils;

import app.coroutine.AppDispatchers;
import core.event.EventBus;

public class CommentSelectListener implements EventBus.Listener {
    public final NorteRiaController controller;

    public CommentSelectListener(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(32871);
        String docId = (String) o;
        AppMethodBeat.i(32868);
        int index = NorteRiaController.findIndexByDocId(this.controller, docId);
        // A negative index ends the handling, with nothing updated, launched or reported.
        if (index < 0) {
            AppMethodBeat.o(32868);
        } else {
            VideoPagerItemView view = this.controller.viewPager.findPageView(index);
            // A missing page view skips only the count update; the report and the page event still
            // run.
            if (view != null) {
                AppMethodBeat.i(33364);
                view.updateCommentCount(true, false, 1);
                AppMethodBeat.o(33364);
            }
            NorteRiaController controller = this.controller;
            // The report uses the item matching docId.
            ZalsaViaItem item = NorteRiaController.getItemAt(controller, index);
            if (item != null) {
                AppMethodBeat.i(48714);
                CoroutineUtils.launch(AppDispatchers.INSTANCE.getScope(), null, null,
                        new CommentActionReporter(item, null), 3);
                AppMethodBeat.o(48714);
            }
            // TextUtils.equals treats two nulls as equal and a null against a non-null as unequal.
            if (TextUtils.equals(docId, this.controller.feedDataHolder.getCurrentDocId())) {
                this.controller.reportPageEvent("comment");
            }
            AppMethodBeat.o(32868);
        }
        AppMethodBeat.o(32871);
    }
}
